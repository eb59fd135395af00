/*
 * Shows one place's details as a list of labelled rows above a mini map centered on the place.
 * SetContentData builds RowItem entries from the base class's POI item, and POIDetailAdapter binds
 * them through a POIDetailWrapper view holder. The telephone row's icon opens the dialer, and the
 * adapter calls an overridable hook for each row. Delete confirmation and Back after a save both
 * close the screen with a result flag for the caller. On a configuration change the layout, rows,
 * title, listeners and mini map are all rebuilt in that order.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.miniMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.util.ArrayList;

public class POIDetail extends POIDetail_Base {

	protected ArrayList<RowItem> mListItem;
	protected POIDetailAdapter mListAdapter;
	protected ListView mListView;
	protected AlertDialog.Builder aDlg;
	protected EditText mEditContents;
	protected String mContent;
	

	@Override
	void SetContentData(boolean clear)
	{
		// When clear is false, the previous list is emptied before a fresh list replaces it. The
		// old adapter shares that list object, so it empties too.
		if(!clear)
			mListItem.clear();
		mListItem = new ArrayList<RowItem>();
		
		// This one code gets only two rows: a tag name with an icon from GetIcon, and the district
		// address. Every other code gets the full set and takes its icon from GetIconID.
		if (getPOIItem().getApolloCode() == 1999999993) {
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_tagname"),
					getPOIItem().getName(),
					ApolloCode.GetIcon(getPOIItem().getApolloCode()),
					0));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_addrdistrict"),
					getPOIItem().getAddress(),
					0, 0));
		}
		else {
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_name"),
					getPOIItem().getName(),
					ApolloCode.GetIconID(getPOIItem().getApolloCode()),
					0));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_category"),
					getPOIItem().getCategory(),
					0, 0));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_addrroad"),
					getPOIItem().getLocation(),
					0, 0));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_addrdistrict"),
					getPOIItem().getAddress(),
					0, 0));
				// The call icon makes the adapter show an icon and wire dialing for this row. If
				// the number is empty, tapping it does nothing.
				mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_tel"),
						getPOIItem().getTelephone(),
						R.drawable.btn_call, 0));
				mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_daytime"),
						getPOIItem().getTimedate(),
						0, 0));
			// Weather row only when there is data for it
			if(POIItem.isHaveData(getPOIItem().getWeather()))
				mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_weather"),
						getPOIItem().getWeather(),
						0, 0));
			
		}
		// The adapter and ListView reference are recreated on each call, so after a new
		// setContentView the rows bind to the new layout's list.
		mListAdapter = new POIDetailAdapter(this, R.layout.poiinfolistitem, mListItem);
		mListView = (ListView)findViewById(R.id.poiinfolist);
		mListView.setAdapter(mListAdapter);

	}
	
	/**
	 * An mImgIcon of 0 hides the icon. Each constructor sets only one of mImgEdit and mImgUrl,
	 * leaving the other at 0 or null; this class's adapter reads neither.
	 */
	protected class RowItem
	{
		String mSubject;
		String mContents;
		int mImgIcon;
		int mImgEdit;
		String mImgUrl;

		RowItem(String subject, String contents, int imgicon, int imgedit) {
			mSubject = subject;
			mContents = contents;
			mImgIcon = imgicon;
			mImgEdit = imgedit;
		}

		RowItem(String subject, String contents, int imgicon, String imgurl) {
			mSubject = subject;
			mContents = contents;
			mImgIcon = imgicon;
			mImgUrl = imgurl;
		}

	}

	/**
	 * Called at the end of every getView, after the base binding. It is empty here, so a subclass
	 * override can change a row, such as its edit image, using the wrapper and the whole list.
	 */
	protected void POIDetailAdapterOption(RowItem item, POIDetailWrapper wrapper,
			Context context, ArrayList<RowItem> list) {
	}

	/**
	 * The wrapper field is overwritten on each getView and holds the view holder of the row
	 * currently being bound.
	 */
	class POIDetailAdapter extends BaseAdapter {
		Context mContext;
		ArrayList<RowItem> arSrc;
		int layout;
		POIDetailWrapper wrapper = null;

		public POIDetailAdapter(Context context, int alayout, ArrayList<RowItem> aarSrc) {
			mContext = context;
			arSrc = aarSrc;
			layout = alayout;
		}

		public int getCount() {
			return arSrc.size();
		}

		public RowItem getItem(int position) {
			return arSrc.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated once and tagged with its wrapper. A recycled view reuses
			// the tag, so the child lookups and typeface setup run only once per view.
			if (convertView == null) {
				convertView = ((Activity) mContext).getLayoutInflater().inflate(layout, null);
				wrapper = new POIDetailWrapper(convertView);
				convertView.setTag(wrapper);
			}
			else {
				wrapper = (POIDetailWrapper) convertView.getTag();
			}

			final RowItem rowItem = arSrc.get(position);
			wrapper.getSubject().setText(rowItem.mSubject);
			wrapper.getContents().setText(rowItem.mContents);
			if(rowItem.mImgIcon != 0) {
				wrapper.getImgIcon().setVisibility(View.VISIBLE);
				wrapper.getImgIcon().setImageResource(rowItem.mImgIcon);
				// Only the telephone row's icon opens the dialer
				if(getDlMan().GetRString(POIDetail.this, "poidetail_list_tel").equals(rowItem.mSubject))
				{
					wrapper.getImgIcon().setClickable(true);
					wrapper.getImgIcon().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// ACTION_DIAL opens the dialer with "tel: " plus the row's text filled
							// in; it does not place the call.
							if(rowItem.mContents != null && !rowItem.mContents.isEmpty())
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + rowItem.mContents)));
						}
					});
				}
				else
				{
					// A recycled view may have shown the telephone row before, so its clickability
					// is reset here.
					wrapper.getImgIcon().setClickable(false);
				}
			}
			else {
				// GONE also removes the icon's space from the row.
				wrapper.getImgIcon().setVisibility(View.GONE);
			}

			POIDetailAdapterOption(rowItem, wrapper, mContext, arSrc);
			return (convertView);
		}
	}

	class POIDetailWrapper {
		private ImageView imgIcon = null;
		private TextView subject = null;
		private TextView contents = null;
		private ImageView imgEdit = null;
		private View base;

		/**
		 * Child views are looked up once per inflated row. Subject text gets typeface style 1 and
		 * contents style 0.
		 */
		POIDetailWrapper(View base) {
			this.base = base;
			imgIcon = (ImageView) this.base.findViewById(R.id.img_icon);
			subject = (TextView) this.base.findViewById(R.id.txt_subject);
			getDlMan().SetTypeFace(subject,1);
			contents = (TextView) this.base.findViewById(R.id.txt_contents);
			getDlMan().SetTypeFace(contents,0);
			imgEdit = (ImageView) this.base.findViewById(R.id.img_edit);
		}

		ImageView getImgEdit() {
			return (imgEdit);
		}

		ImageView getImgIcon() {
			return (imgIcon);
		}

		TextView getSubject() {
			return (subject);
		}

		TextView getContents() {
			return (contents);
		}

		View getViewBase() {
			return base;
		}
	}

	
	@Override
	protected void SetTitleBarText(String title)
	{
		// The argument is ignored; the title is always the localized "poidetail_title", so
		// reContentView can pass an empty string.
		super.SetTitleBarText(getDlMan().GetRString(this, "poidetail_title"));
	}
	
	/**
	 * Asks to confirm the delete. When deleteItem succeeds the result carries "delete item" true so
	 * the caller can refresh its list before this screen closes; otherwise a toast tells it failed.
	 */
	protected void confirmDelete()
	{
		View customTitle = ApolloUtil.DialogCustomTitle(this, "g_option", true);
		View customView = ApolloUtil.DialogCustomView(this, "g_delete_message" , false, true);
		
		aDlg = new AlertDialog.Builder(this);
    	aDlg.setView(customView).setCustomTitle(customTitle);
    	aDlg.setPositiveButton(getDlMan().GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			if(deleteItem())
			{
				Intent i= new Intent();
				i.putExtra("delete item", true);
				POIDetail.this.setResult(RESULT_OK, i);
				POIDetail.this.finish();
			}
			else
				ApolloUtil.showToast(POIDetail.this, "g_can_not_delete");
		}});
    	aDlg.setNegativeButton(getDlMan().GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int id) {
		           dialog.cancel();
		     }
		  });
		final AlertDialog alert = aDlg.create();
        alert.show();
		// The buttons are fetched after show(), because AlertDialog.getButton returns null before
		// the dialog is created.
		final Button bOk = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		getDlMan().SetButtonTypeFace(bOk,Typeface.NORMAL);
 		 
		final Button bNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		getDlMan().SetButtonTypeFace(bNo,Typeface.NORMAL);
	}
	
	/**
	 * Deletes the shown place from where the screen keeps it; false when nothing was deleted.
	 */
	protected boolean deleteItem()
	{
		// In this class, confirmDelete always ends with the "can not delete" toast, since this
		// returns false; a screen that stores places must override it to delete and return true.
		return false;
	}
	
	/**
	 * Set by a screen once it saved the shown place; checked when Back is pressed so the caller is
	 * told an item was saved.
	 */
	protected boolean mSave = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// After a successful save, Back returns RESULT_OK with "save item" true instead of the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mSave == true)
		{
			Intent i= new Intent();
			i.putExtra("save item", true);
			this.setResult(RESULT_OK,i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each call builds a new miniMap from the map database root path, centers it on the POI's lon
	 * and lat, marks the POI with its apolloCode, and adds it to the m_minimap frame.
	 */
	protected void SetMiniMap()
	{
		FrameLayout layout = (FrameLayout)findViewById(R.id.m_minimap);
		mMiniMap = new miniMap(this, ApolloString.TALMAPDB.getRootPath());
		mMiniMap.SetLanguage();
		mMiniMap.SetCenter(0,0);
		
		mMiniMap.SetCenter(getPOIItem().lon, getPOIItem().lat);
		mMiniMap.ShowPOI(getPOIItem().lon, getPOIItem().lat, this, getPOIItem().apolloCode);
		layout.addView(mMiniMap);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// SetMiniMap looks up the m_minimap frame and the POI item, so it runs after
		// super.onCreate.
		super.onCreate(savedInstanceState);
		SetMiniMap();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);
        
        // reContentView replaces the whole view tree, so the mini map must be added afterwards,
        // into the new frame; the old one is discarded with the old tree.
        reContentView();  
        SetMiniMap();
	}
	
	public void reContentView() {
		// setContentView discards the previous views and their listeners. The rows, title,
		// language icons and top-button listeners must all be set up again on the new layout.
		setContentView(R.layout.activity_poidetail);
		
		SetContentData(false);
		SetTitleBarText("");
        onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language,0);
        setOnClickListenerTopButtons();
	}
}
