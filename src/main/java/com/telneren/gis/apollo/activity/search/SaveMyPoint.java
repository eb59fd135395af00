/*
 * Lets the user review and edit a point of interest passed in the launching intent's "POIItem"
 * extra, then store it in the my-point database. onCreate derives the point type, builds five rows
 * (name, road address, district address, telephone, point type) into a ListView and opens a name
 * prompt. The adapter's edit icons open dialogs that write changes back into both the row and
 * mPOIItem. Saving, either from the name prompt or from the save button after a confirmation
 * dialog, goes through saveOk, which calls saveMyPoint and finishes the activity on success. Row 0
 * must stay the name row, since the save check and ChangePointIcon read it by index.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.dialog.DialogDudeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaveMyPoint extends BaseSearchActivity 
{
	/**
	 * Builder of the name prompt; it is non-null once namePopUp has run, which reContentView takes
	 * as the sign that editContents and mContent hold that prompt's state.
	 */
	private AlertDialog.Builder aDlg;
	
	/**
	 * Builder of the most recent row-edit or type dialog; with editContents2 and mContent2 it lets
	 * reContentView restore the edit text after a configuration change.
	 */
	private AlertDialog.Builder aDlg2;
	private String mContent2;
	private EditText editContents2;
	private POIItem mPOIItem;
	
	/**
	 * Rows in display order: name, road address, district address, telephone, point type. The
	 * adapter uses this same list as its source, so changes here show after notifyDataSetChanged.
	 */
	ArrayList<RowItem> listItem = new ArrayList<RowItem>();
	SaveMyPointAdapter mListAdapter;
	
	/**
	 * One list row: localized label, value text, and drawable ids for the left icon and the edit
	 * icon, where 0 hides that icon.
	 */
	class RowItem
	{
		String mLabel;
		String mContents;
		int mImgIcon;
		int mImgEdit;
		
		RowItem(String lb, String ct, int img, int edit)
		{
			this.mLabel = lb;
			this.mContents = ct;
			this.mImgIcon = img;
			this.mImgEdit = edit;
		}
	}

	/**
	 * Caches a row's child views on first lookup so recycled rows skip findViewById; the typeface
	 * is applied once, when a view is first found (style 1 for the label, 0 for the contents).
	 */
	class ViewWrapper 
	{
		View base;
		DisplayLangMan mdlman = TalMap.GetCtrlMan().GetDLMan();
		ViewWrapper(View base) {
			this.base = base;
		}

		ImageView imgIcon = null;
		TextView label = null;
		TextView contents = null;
		ImageView imgEdit = null;

		ImageView getImgIcon() {
			if (imgIcon == null) {
				imgIcon = (ImageView) base.findViewById(R.id.img_icon);
			}
			return imgIcon;
		}

		TextView getLabel() {
			if (label == null) {
				label = (TextView) base.findViewById(R.id.txt_subject);
				mdlman.SetTypeFace(label, 1);
			}
			return label;
		}

		TextView getContents() {
			if (contents == null) {
				contents = (TextView) base.findViewById(R.id.txt_contents);
				mdlman.SetTypeFace(contents, 0);
			}
			return contents;
		}

		ImageView getImgEdit() {
			if (imgEdit == null) {
				imgEdit = (ImageView) base.findViewById(R.id.img_edit);
			}
			return imgEdit;
		}
	}
	
	class SaveMyPointAdapter extends BaseAdapter
	{
		Context mContext;
		int mLayout;
		ArrayList<RowItem> mArSrc;
		ViewWrapper wrapper = null;

		public SaveMyPointAdapter(Context c, int layout, ArrayList<RowItem> list) 
		{
			this.mContext = c;
			this.mArSrc = list;
			this.mLayout = layout;
		}
		
		public int getCount() 
		{
			return mArSrc.size();
		}
		
		public RowItem getItem(int position) 
		{
			return mArSrc.get(position);
		}
		
		public long getItemId(int position) 
		{
			return position;
		}
		
		/**
		 * Reuses convertView when given, taking its ViewWrapper from the tag, then rebinds every
		 * shown property because a recycled view may still carry another row's state.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			if(convertView == null) 
			{
				convertView = ((Activity)mContext).getLayoutInflater().inflate(mLayout, null);
				wrapper = new ViewWrapper(convertView);
				convertView.setTag(wrapper);
			}
			else 
			{
				wrapper = (ViewWrapper) convertView.getTag();
			}

			final RowItem rowItem = mArSrc.get(position);
			wrapper.getLabel().setText(rowItem.mLabel);
			wrapper.getContents().setText(rowItem.mContents);
			
			if (rowItem.mImgIcon != 0) 
			{
				wrapper.getImgIcon().setVisibility(View.VISIBLE);
				wrapper.getImgIcon().setImageResource(rowItem.mImgIcon);

				// Only the telephone row's icon dials, found by matching its localized label, and
				// an empty number does nothing. Other rows set clickable false so a view recycled
				// from the telephone row stops responding.
				if(dlman.GetRString(getApplicationContext(), "savemypoint_list_tel").equals(rowItem.mLabel))
				{
					wrapper.getImgIcon().setClickable(true);
					wrapper.getImgIcon().setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							if (rowItem.mContents.length() != 0) 
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel: "+rowItem.mContents)));
						}
					});
				}
				else
				{
						wrapper.getImgIcon().setClickable(false);
				}
			}
			else
			{
				wrapper.getImgIcon().setVisibility(View.GONE);
			}

			if (rowItem.mImgEdit != 0) 
			{
				wrapper.getImgEdit().setVisibility(View.VISIBLE);
				wrapper.getImgEdit().setImageResource(rowItem.mImgEdit);
				wrapper.getImgEdit().setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
							// The dialog is chosen by comparing the row label to the same
							// localized strings setContentData used: the point-type row gets a
							// single-choice list, every other editable row a text field.
							if(rowItem.mLabel.equals(dlman.GetRString(mContext, "savemypoint_list_mypointtype")))
							{
								aDlg2 =  new AlertDialog.Builder(SaveMyPoint.this);
								
								View customTitle = ((Activity)mContext).getLayoutInflater().inflate(R.layout.txt_customdialog_title, null);
								TextView titleMain = (TextView)customTitle.findViewById(R.id.txt_dialog_title);
								titleMain.setText(rowItem.mLabel);
								dlman.SetTypeFace(titleMain, 0);
								TextView underbar = (TextView)customTitle.findViewById(R.id.txt_dialog_title_underbar);
								underbar.setVisibility(View.GONE);			

								aDlg2.setCustomTitle(customTitle); 
								final ArrayList<DialogDudeType.DudeTypeItem> arrMyPoint = ApolloCode.POIType.getArrDudeType(SaveMyPoint.this);
								DialogDudeType dateAdapter = new DialogDudeType(SaveMyPoint.this, android.R.layout.simple_list_item_single_choice, arrMyPoint);
								
								// Preselects the entry matching the current point type;
								// getTypeIndex maps the type value to its position in arrMyPoint.
								int selections = ApolloCode.POIType.getTypeIndex(mPOIItem.getMypointtype(), arrMyPoint);
								aDlg2.setSingleChoiceItems(dateAdapter, selections, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) 
									{
										// The chosen item's type is stored as the point type;
										// list positions and type values differ from 28 on.
										mPOIItem.mypointtype = arrMyPoint.get(which).getType();
										int order = which;
										String strCnt = arrMyPoint.get(order).getTypeName();
										rowItem.mContents = strCnt;
										// Row 0's icon follows the new type, and
										// notifyDataSetChanged redraws both that icon and this
										// row's text.
										ChangePointIcon(mPOIItem.mypointtype, mArSrc);
										notifyDataSetChanged();
										dialog.dismiss();
										
									}
								});
								
								aDlg2.setNegativeButton(dlman.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int whichButton)
									{
										dialog.dismiss();
									}
								});
							}
							else
							{
								View titleLayout = ApolloUtil.DialogCustomTitle(SaveMyPoint.this, rowItem.mLabel, false);
								View contentLayout = ApolloUtil.DialogCustomView(SaveMyPoint.this, dlman.GetRString(mContext, "savemypoint_customdialog_label")+" "+rowItem.mLabel, true, false);
								editContents2 = (EditText) contentLayout.findViewById(R.id.edit_contents);
	
								// mContent2 keeps the value shown at open time so reContentView
								// can put it back.
								mContent2 = rowItem.mContents;
								editContents2.setText(rowItem.mContents);
								dlman.SetTypeFace(editContents2, 0);
								editContents2.selectAll();
								
								// The telephone row gets a phone keypad instead of the default
								// text input.
								if(dlman.GetRString(getApplicationContext(), "savemypoint_list_tel").equals(rowItem.mLabel))
								{
									editContents2.setInputType(InputType.TYPE_CLASS_PHONE );
								}		
								
								aDlg2 =  new AlertDialog.Builder(SaveMyPoint.this);
								aDlg2.setView(contentLayout)
								.setCustomTitle(titleLayout);
								
								aDlg2.setPositiveButton(dlman.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{
										DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
										
										// The row always takes the typed text, but only the name,
										// road address and telephone rows copy it into mPOIItem,
										// matched by label ignoring case; any other label changes
										// the display only.
										rowItem.mContents = editContents2.getText().toString();
										notifyDataSetChanged();
			          
										if(rowItem.mLabel.equalsIgnoreCase(dlman.GetRString(mContext, "savemypoint_list_name")) == true)
											mPOIItem.name = rowItem.mContents;
										else if(rowItem.mLabel.equalsIgnoreCase(dlman.GetRString(mContext, "savemypoint_list_addrroad")) == true)
											mPOIItem.location = rowItem.mContents;
										else if(rowItem.mLabel.equalsIgnoreCase(dlman.GetRString(mContext, "savemypoint_list_tel")) == true)
											mPOIItem.telephone = rowItem.mContents;
									}
							});
							
							aDlg2.setNegativeButton(dlman.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dialog.dismiss();
								}
							
							});
						
							}
						// Both branches leave a builder in aDlg2; the buttons are fetched after
						// show() so the dialog has built them before their typeface is set.
						AlertDialog dialog2 =  aDlg2.create();
						dialog2.show();
						Button dialogButton = null;

						dialogButton = dialog2.getButton(DialogInterface.BUTTON_POSITIVE);
						dlman.SetButtonTypeFace(dialogButton, 0);
						
						dialogButton = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
						dlman.SetButtonTypeFace(dialogButton, 0);				
					
					}
				});
			}
			else
			{
				wrapper.getImgEdit().setVisibility(View.GONE);
			}
			
			return(convertView);
		}
	}
	
	/**
	 * Sets the left icon of the first row in the given list, which setContentData fills with the
	 * name row, to the icon for newPointType; callers must notify the adapter for it to appear.
	 */
	public void ChangePointIcon(int newPointType, ArrayList<RowItem> saveMyPointItem)
	{
		int iconResourceID = ApolloCode.GetIconByType(newPointType, false);
		RowItem pointItem = saveMyPointItem.get(0);
		pointItem.mImgIcon = iconResourceID;
	}	
	
	View.OnClickListener mClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			switch(v.getId()) 
			{
			case R.id.btn_save:
				// Row 0 is the name row; an empty name shows a toast instead of the confirmation
				// dialog.
				if(mListAdapter.getItem(0).mContents.length() != 0) 
				{
					save();
				} 
				else 
				{
					ApolloUtil.showToast(SaveMyPoint.this, "g_savemypoint_noname");
				}
				break;
			}
		}
	};

	private DisplayLangMan dlman;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savemypoint);

		Intent intent = getIntent();
		// Requires the launching intent to carry a POIItem parcelable under the "POIItem" key.
		mPOIItem = intent.getExtras().getParcelable("POIItem");
		
		
		
		dlman = TalMap.GetCtrlMan().GetDLMan();
		// dlman must be set before this call; onChangeIconLangType here sets the save button's
		// icon for the current language.
		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
		
		TextView mypointTxt = (TextView) findViewById(R.id.txt_savemypoint_title);
		mypointTxt.setText(dlman.GetRString(this, "savemypoint_title"));		
		dlman.SetTypeFace(mypointTxt, 1);
		
		// true makes this first build derive the point type and open the name prompt.
		setContentData(true);
		
		
	}	
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		reContentView();
	}
	
	/**
	 * Re-inflates the layout, refills any open dialog edit field from the value saved when it
	 * opened, and rebuilds the list with bFirst false so the type is not derived again and the
	 * name prompt does not reopen.
	 */
	public void reContentView() 
	{
		setContentView(R.layout.savemypoint);
		if (aDlg != null) 
		{
			editContents.setText(mContent);
			dlman.SetTypeFace(editContents, 0);
			editContents.selectAll();
		}
		
		// The type dialog also sets aDlg2 but has no edit field.
		if (aDlg2 != null && editContents2 != null) 
		{
			editContents2.setText(mContent2);
			dlman.SetTypeFace(editContents2, 0);
			editContents2.selectAll();
		}
		
		
			TextView mypointTxt = (TextView) findViewById(R.id.txt_savemypoint_title);
			mypointTxt.setText(dlman.GetRString(this, "savemypoint_title"));
			ImageButton btnSave = (ImageButton) findViewById(R.id.btn_save);
			// The new layout has default views, so the title text and the language-specific save
			// icon are set again here.
			btnSave.setBackgroundResource(dlman.GetIconResourceId(this, "softkey_icon_save"));
		

		setContentData(false);	
	}
	
	/**
	 * Builds the rows from mPOIItem and binds a fresh adapter and save listener to the current
	 * layout. With bFirst false it first clears listItem so rows are not appended a second time
	 * after a re-inflate.
	 */
	public void setContentData(boolean bFirst) 
	{
		if(!bFirst)
		{
			listItem.clear();
		}
		// The point type is derived from the Apollo code on the first call only.
		if(bFirst)
			mPOIItem.setMypointtype(ApolloCode.GetMyPointType(mPOIItem.getApolloCode()));

		listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_name"), mPOIItem.name, 
				ApolloCode.GetIcon(mPOIItem.apolloCode), R.drawable.btn_edit));
		
		listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_addrroad"), mPOIItem.location, 0, R.drawable.btn_edit));
		
		// An empty district address is filled from the admin-area lookup at the point's lon/lat,
		// parts joined with ", ", when SRPAdminMan is available; otherwise it stays empty. Either
		// way this row has no edit icon.
		if(mPOIItem.address.length() < 1)
		{
			SRPAdminMan adminMan = SRPAdminMan.getInstance();
			
			if(adminMan != null && adminMan.IsValid() == true)
			{
				mPOIItem.address = 
						adminMan.GetAdminNameByPos(-1, mPOIItem.lon, mPOIItem.lat, ", ");
			}
			
			listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_addrdistrict"), mPOIItem.address, 0, 0));
		}
		else
		{
			listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_addrdistrict"), mPOIItem.address, 0, 0));
		}
		
		listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_tel"), mPOIItem.telephone, R.drawable.btn_call, R.drawable.btn_edit));
		listItem.add(new RowItem(dlman.GetRString(this, "savemypoint_list_mypointtype"), ApolloCode.POIType.getDudeTypeName(this, mPOIItem.getMypointtype()), 0, R.drawable.btn_edit));
		
		mListAdapter = new SaveMyPointAdapter(this, R.layout.savemypointitem, listItem);
		ListView saveMyPointList = (ListView)findViewById(R.id.savemypointlist);
		saveMyPointList.setAdapter(mListAdapter);		
		
		findViewById(R.id.btn_save).setOnClickListener(mClickListener);
		
		// The name prompt opens only on the first build.
		if(bFirst)
			namePopUp(mPOIItem.name);
	}
	
	private EditText editContents;
	private String mContent;
	
	/**
	 * Asks for confirmation: OK runs saveOk, cancel closes the dialog without saving.
	 */
	private void save() 
	{
		View v = ApolloUtil.DialogCustomTitle(this, "g_option", true);
		View content = ApolloUtil.DialogCustomView(this, "g_save_massage", false, true);
		
		AlertDialog.Builder saveDlg = new AlertDialog.Builder(this);
    	saveDlg.setView(content).setCustomTitle(v);
    	saveDlg.setPositiveButton(dlman.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener() 
    	{
			public void onClick(DialogInterface dialog, int whichButton)
    		{
    			saveOk();
    		}
    	});
       
       saveDlg.setNegativeButton(dlman.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() 
       {
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
			}
       });
       
       AlertDialog dialog = saveDlg.create();
		dialog.show();
		
		Button dialogButton = null;
		dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		dlman.SetButtonTypeFace(dialogButton, 0);
		
		dialogButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		dlman.SetButtonTypeFace(dialogButton, 0);	
	}
	
	/**
	 * Shows a wait dialog around the synchronous saveMyPoint call, then toasts the outcome. On
	 * success it sets ApolloUtil.IS_SAVE_MYPOINT and closes the activity; on failure the screen
	 * stays open for another try.
	 */
	private void saveOk() 
	{
		String waitmsg = getResources().getString(R.string.g_waitmsg_en);
		ProgressDialog pDialog = ProgressDialog.show(this, "", waitmsg, false, true);

		boolean bRet = saveMyPoint();
		pDialog.dismiss();
		
		String msgID;
		if (bRet) 
		{
			msgID = "savemypoint_savecomplete";
		} 
		else 
		{
			msgID = "savemypoint_savefail";
		}
		
		ApolloUtil.showToast(this, msgID);
		if(bRet) 
		{
			ApolloUtil.IS_SAVE_MYPOINT = true;
			finish();
		}
	}
	
	/**
	 * Returns false when the database is not valid or the update or insert returns -1. A point at
	 * the same lon/lat as a stored one updates that row; otherwise, if the table already holds
	 * MAX_COUNT_OF_ITEM rows, the top row is deleted first, so the count stays at the limit after
	 * the insert.
	 */
	public boolean saveMyPoint() 
	{
		long iRet = -1;
		
		MyPointDBAdapter mpda = new MyPointDBAdapter(this);
		if(mpda.isValid() == true) 
		{
			if(mpda.checkDuplication(mPOIItem.lon, mPOIItem.lat) == true) 
			{
				iRet = mpda.updateRow(mPOIItem);
			}
			else 
			{
				long cntItem = mpda.getItemCount();
				if(cntItem >= MyPointDBAdapter.MAX_COUNT_OF_ITEM) 
				{
					mpda.deleteTopRow();
				}
			
				iRet = mpda.insertRow(mPOIItem);
			}
			// The database is closed only on the path that found it valid.
			mpda.closeDB();
		}
		
		if(-1 == iRet)
			return false;
		
		return true;
	}

	/**
	 * Opens the name prompt filled with the current name, or with a 14-digit local timestamp
	 * (yyyyMMddHHmmss) when the name is empty.
	 */
	private void namePopUp(String mPreviousName) 
	{
		View v = ApolloUtil.DialogCustomTitle(this, "savemypoint_list_name", true);
		
		View content = ApolloUtil.DialogCustomView(this, 
				dlman.GetRString(this, "savemypoint_customdialog_label"), true, false);
		
		aDlg = new AlertDialog.Builder(this);
		aDlg.setView(content).setCustomTitle(v);
				
		String date = mPreviousName;
		if (date != null && date.length() < 1) 
		{
			long now = System.currentTimeMillis();
			Date d = new Date(now);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			date = sdf.format(d);
		}

		editContents = (EditText) content.findViewById(R.id.edit_contents);
		// mContent keeps the initial text so reContentView can restore it.
		mContent = date;
		editContents.setText(date);
		dlman.SetTypeFace(editContents, 0);
		editContents.selectAll();

		aDlg = new AlertDialog.Builder(this);
		aDlg.setView(content).setCustomTitle(v);


		aDlg.setPositiveButton(dlman.GetRString(getApplicationContext(), "savemypoint_save"),	new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();

				// Accepting stores the name, replaces row 0 with a name row using the mypoint48
				// icon, and saves at once through saveOk, skipping the confirmation dialog.
				mPOIItem.name = editContents.getText().toString();
				
				listItem.remove(0);
				
				listItem.add(0, new RowItem(dlman.GetRString(SaveMyPoint.this, "savemypoint_list_name"), 
						mPOIItem.name, R.drawable.mypoint48, R.drawable.btn_edit));
				mListAdapter.notifyDataSetChanged();
				saveOk();
			}
		});
       
       aDlg.setNegativeButton(dlman.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() 
       {
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				dialog.dismiss();		
			}
       		});
       
		AlertDialog dialog = aDlg.create();
		dialog.show();
		Button dialogButton = null;

		dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		dlman.SetButtonTypeFace(dialogButton, 0);
		
		dialogButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		dlman.SetButtonTypeFace(dialogButton, 0);	
	}
	
	/**
	 * Reapplies the language-specific save icon before the base class handles the change.
	 */
	@Override
	protected void onChangeIconLangType(int lang, int mode) 
	{
		
		DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
		ImageButton btnSave = (ImageButton) findViewById(R.id.btn_save);
		btnSave.setBackgroundResource(dlman.GetIconResourceId(this, "softkey_icon_save"));
				
		super.onChangeIconLangType(lang, mode);
	}
}
