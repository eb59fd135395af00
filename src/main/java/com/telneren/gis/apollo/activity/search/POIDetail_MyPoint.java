/*
 * Detail screen for a user-saved point. It lists name, road, district, telephone, point type and
 * optional weather, lets the user edit the rows that carry an edit drawable, and writes each
 * change to the database through MyPointDBAdapter. An edit flows from the row dialog into
 * rowItem.mContents, then into a POIItem setter, then into doModifyMyPointItem. The save soft key
 * shows the delete icon and calls confirmDelete, and deleteItem is overridden to remove the point
 * from the database.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.dialog.DialogDudeType;

import java.util.ArrayList;

public class POIDetail_MyPoint extends POIDetail 
{
	@Override
	void SetContentData(boolean forceMode) 
	{
		// True builds fresh rows from the POIItem. False keeps the existing rows, so edits already
		// written into them survive, and only the adapter is rebuilt.
		if (forceMode)
		{
			mListItem = new ArrayList<RowItem>();
			POIItem poiItem = getPOIItem();
			// The name row must stay at index 0, because ChangePointIcon rewrites that row's icon
			// when the point type changes.
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_name"), 		poiItem.getName()		, ApolloCode.GetIconByType(poiItem.getMypointtype(), false), R.drawable.btn_edit));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_addrroad"), 	poiItem.getLocation()	, 0, R.drawable.btn_edit));
			// The district row gets no edit drawable, and the OK handler below has no setter for
			// it.
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_addrdistrict"), 		poiItem.getAddress()	, 0, 0));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_tel"), 		poiItem.getTelephone()	, R.drawable.btn_call, R.drawable.btn_edit));
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_mypointtype"), ApolloCode.POIType.getDudeTypeName(this, poiItem.getMypointtype()), 0, R.drawable.btn_edit));
		
			if ( POIItem.isHaveData(poiItem.getWeather()) )
				mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_weather"), poiItem.getWeather(), 0, 0));
		}
		mListAdapter = new POIDetailAdapter(this, R.layout.poiinfolistitem, mListItem);
		mListView = (ListView)findViewById(R.id.poiinfolist);
		
		mListView.setAdapter(mListAdapter);
	}
	@Override
	protected void SetMiniMap()
	{
		//小地圖
		super.SetMiniMap();
		// Marks the point with the icon for its saved point type; the type dialog calls
		// ShowPOIByPointType again after a change.
		mMiniMap.ShowPOIByPointType(getPOIItem().lon, getPOIItem().lat, this, getPOIItem().getMypointtype());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void POIDetailAdapterOption (final RowItem rowItem, POIDetailWrapper poiDetailWrapper, final Context mContext,final ArrayList<RowItem> arSrc) 
	{
		super.POIDetailAdapterOption(rowItem, poiDetailWrapper, mContext, arSrc);
		
		// Rows with an edit drawable get a visible edit button. Other rows set it to GONE, so it
		// takes no space.
		if (rowItem.mImgEdit != 0)
		{
			poiDetailWrapper.getImgEdit().setVisibility(View.VISIBLE);
			poiDetailWrapper.getImgEdit().setImageResource(rowItem.mImgEdit);
			poiDetailWrapper.getImgEdit().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) 
				{
					final DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
					View customTitle;
					// Rows are told apart by comparing the subject text with localized strings, so
					// the keys here must match those used when the rows were built.
					if (rowItem.mSubject.equals(dlman.GetRString(mContext, "poidetail_list_mypointtype")))
					{
						customTitle = ApolloUtil.DialogCustomTitle((Activity)mContext, rowItem.mSubject, false);
						 aDlg = new AlertDialog.Builder(POIDetail_MyPoint.this);
			    		 aDlg.setCustomTitle(customTitle);
			    		 final ArrayList<DialogDudeType.DudeTypeItem> arrMyPoint = ApolloCode.POIType.getArrDudeType(POIDetail_MyPoint.this);
			    		 final DialogDudeType dialogDustType = new DialogDudeType(POIDetail_MyPoint.this, android.R.layout.simple_list_item_single_choice , arrMyPoint);
						 // The preselected entry is the index that getTypeIndex finds for the
						 // current point type in arrMyPoint.
						 aDlg.setSingleChoiceItems(dialogDustType, ApolloCode.POIType.getTypeIndex(mPOIItem.getMypointtype(), arrMyPoint), new DialogInterface.OnClickListener() {
			                 public void onClick(DialogInterface dialog, int item) {
			                	 // The chosen item's type (not its list index) becomes the point
			                	 // type, and the icon, minimap and database are all updated from
			                	 // it immediately.
			                	 mPOIItem.setMypointtype(arrMyPoint.get(item).getType());
			                	 rowItem.mContents = arrMyPoint.get(item).getTypeName();
			                	 // ChangePointIcon edits arSrc in place, so the notify calls must
			                	 // follow it for the list to redraw with the new icon.
			                	 ChangePointIcon(mPOIItem.getMypointtype(),arSrc);
			                	 mListAdapter.notifyDataSetChanged();
			                	 mListAdapter.notifyDataSetInvalidated();
			                	 dialog.dismiss();
			                	 mMiniMap.ShowPOIByPointType(mPOIItem.lon, mPOIItem.lat, POIDetail_MyPoint.this,mPOIItem.getMypointtype());
			                	 doModifyMyPointItem();
			                 }
			             });
						 
						 aDlg.setNegativeButton(dlman.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() {
				             public void onClick(DialogInterface dialog, int id) {
				                  dialog.dismiss();
				             }
				          });
						
					}
					else
					{
						customTitle = ApolloUtil.DialogCustomTitle(POIDetail_MyPoint.this, rowItem.mSubject, false);
					 	 View customView = ApolloUtil.DialogCustomView(POIDetail_MyPoint.this, dlman.GetRString(mContext, "savemypoint_customdialog_label") + " " + rowItem.mSubject , true, false);
					
						mEditContents = (EditText)customView.findViewById(R.id.edit_contents);
						// mContent keeps the value shown when the dialog opened; reContentView
						// writes it back into the edit field.
						mContent = rowItem.mContents;
						mEditContents.setText(rowItem.mContents);
						dlman.SetTypeFace(mEditContents, Typeface.NORMAL);
						// Selecting the whole text means typing replaces the old value at once.
						mEditContents.selectAll();
						if (dlman.GetRString(mContext, "savemypoint_list_tel").equals(rowItem.mSubject))
							mEditContents.setInputType(InputType.TYPE_CLASS_PHONE);
			    		 aDlg = new AlertDialog.Builder(POIDetail_MyPoint.this);
			    		 aDlg.setView(customView).setCustomTitle(customTitle);
			    		 aDlg.setPositiveButton(dlman.GetRString(POIDetail_MyPoint.this, "g_ok"), new DialogInterface.OnClickListener() {
				             public void onClick(DialogInterface dialog, int id) {
				            	 // The row is updated and redrawn before the POIItem setter and
				            	 // the database write run.
				            	 rowItem.mContents = mEditContents.getText().toString();
				            	 mListAdapter.notifyDataSetChanged();
				            	 // Only name, road and telephone have POIItem setters. For any
				            	 // other subject only the row text changes, but
				            	 // doModifyMyPointItem still runs.
				            	 if (rowItem.mSubject.equals(dlman.GetRString(mContext, "poidetail_list_name")))
				            		 getPOIItem().setName(rowItem.mContents);
				            	 else if (rowItem.mSubject.equals(dlman.GetRString(mContext, "poidetail_list_addrroad")))
				            		 getPOIItem().setLocation(rowItem.mContents);
				            	 else if (rowItem.mSubject.equals(dlman.GetRString(mContext, "poidetail_list_tel")))
				            		 getPOIItem().setTelephone(rowItem.mContents);
				            	 
				            	 doModifyMyPointItem();
				             }
				         });
				
			    		 aDlg.setNegativeButton(dlman.GetRString(POIDetail_MyPoint.this, "g_cancel"), new DialogInterface.OnClickListener() {
				             public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
				             }
				          });
					}
					final AlertDialog alert = aDlg.create();
			        alert.show();
					// getButton is read only after show, because AlertDialog creates its buttons
					// when the dialog is shown.
					final Button bOk = alert.getButton(DialogInterface.BUTTON_POSITIVE);
					dlman.SetButtonTypeFace(bOk,Typeface.NORMAL);
			 		 
					final Button bNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
					dlman.SetButtonTypeFace(bNo,Typeface.NORMAL);
				}
			});
		}else
			poiDetailWrapper.getImgEdit().setVisibility(View.GONE);
	}
	
	public void ChangePointIcon(int type,ArrayList<RowItem> arSrc)
	{
		// Only index 0 changes, which relies on the name row being first in the list
		// SetContentData builds.
		arSrc.get(0).mImgIcon = ApolloCode.GetIconByType(type, false);
	}
	
	
	@Override
	protected void SetTitleBarText(String titleText)
	{
		// The argument is ignored; this screen always uses the my-point detail title.
		super.SetTitleBarText(getDlMan().GetRString(this, "searchlist_mypoint_detail_title"));
	}
	
	public boolean doDeleteMyPointItem()
	{
		MyPointDBAdapter dbMPAdapter = new MyPointDBAdapter(this);
		// If the database cannot be opened, the method returns false without trying the delete.
		if (!dbMPAdapter.isValid())
			return false;
		
		boolean isDeleted = dbMPAdapter.deleteRow(getPOIItem());
		dbMPAdapter.closeDB();
		return isDeleted;
	}
	
	public boolean doModifyMyPointItem()
	{
		MyPointDBAdapter dbMPAdapter = new MyPointDBAdapter(this);
		if (!dbMPAdapter.isValid())
			return false;
		
		boolean isModified = false;
		// updateRow returns a row count. Any count above 0 counts as success; 0 leads to the
		// failure toast.
		if(dbMPAdapter.updateRow(getPOIItem()) > 0)
			isModified = true;
		dbMPAdapter.closeDB();
		
		if (isModified) 
		{
			ApolloUtil.showToast(this, "managemypoint_savecomplete");
			// mSave is set only on success and never reset here, so it records that at least one
			// change reached the database.
			mSave = true;
		} else {
			ApolloUtil.showToast(this, "g_failed_modify");
		}
		
		return isModified;
	}
	
	@Override
	protected void onSoftKeyClicked_Map()
	{
		Intent intent = new Intent(this, TalMap.class);
		
		// reuse the map activity if it is already on top
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Sends 15 instead of the 11 that POIDetail_Base sends under this key; the rest of the
		// intent is the same.
		intent.putExtra("IntentExtraString_CalledFromActivity", 15);

		intent.putExtra("IntentExtraString_SearchResultLon", mPOIItem.getLon());
		intent.putExtra("IntentExtraString_SearchResultLat", mPOIItem.getLat());
		intent.putExtra("IntentExtraString_SearchResultName", mPOIItem.getName());
		intent.putExtra("POIItem", mPOIItem );
		
		startActivity(intent);
	}
	
	@Override
	protected void onSoftKeyClicked_Save()
	{
		// The save key deletes on this screen, which matches the delete icon set in
		// onChangeIconLangType.
		confirmDelete();
	}
	
	@Override
	protected boolean deleteItem()
	{
		return doDeleteMyPointItem();
	}
	
	@Override
	protected void onChangeIconLangType(int prevLang, int newLang)
	{
		// super must run first because it sets the save icon, which this method then replaces with
		// the delete icon.
		super.onChangeIconLangType(prevLang, newLang);
		ImageButton imgBtn = (ImageButton)findViewById(R.id.btn_save);
		imgBtn.setBackgroundResource(getDlMan().GetIconResourceId(this, "softkey_icon_delete"));
	}
	
	@Override
	public void reContentView()
	{
		super.reContentView();
		// aDlg is also set by the type dialog, so mEditContents is checked too. The field gets
		// back mContent, the text from when the edit dialog opened, not what was typed since.
		if (aDlg != null && mEditContents != null)
		{
			mEditContents.setText(mContent);
			getDlMan().SetTypeFace(mEditContents, Typeface.NORMAL);
			mEditContents.selectAll();
		}
	
	}
}
