package com.telneren.gis.apollo.activity.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.search.item.RecentDBAdapter;

/**
 * Detail of a recently searched place. The rows are the standard POI rows. The save softkey asks
 * whether to save the place as My Point or to delete it from the recent list; the caller is told
 * through RESULT_OK with "delete item" or "save item" so it reloads its list.
 */
public class POIDetail_Recent extends POIDetail 
{
	/**
	 * Request code for SaveMyPoint, checked in onActivityResult.
	 */
	private static final int REQUEST_SAVE_MYPOINT = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Offers "save" (SaveMyPoint) and "delete" (from the recent list, after confirmation).
	 */
	@Override
	protected void onSoftKeyClicked_Save()
	{
		View customTitle = ApolloUtil.DialogCustomTitle(this, "g_option", true);
		// The order is used by the click handler: index 0 saves, any other index deletes.
		String[] items = { getDlMan().GetRString(this, "savemypoint_save"), getDlMan().GetRString(this, "g_delete") };
		
		aDlg = new AlertDialog.Builder(this);
		aDlg.setCustomTitle(customTitle);
		aDlg.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == 0) {
					Intent intent = new Intent(POIDetail_Recent.this, SaveMyPoint.class);
					// The item travels in the intent, so POIItem has to stay Parcelable or
					// Serializable.
					intent.putExtra("POIItem", getPOIItem());
					startActivityForResult(intent, REQUEST_SAVE_MYPOINT);
				} else {
					confirmDelete();
				}
			}
		});
		aDlg.setNegativeButton(getDlMan().GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		final AlertDialog alert = aDlg.create();
		alert.show();
		// getButton returns the button only after show, so the typeface is set here and not on the
		// builder.
		final Button bNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		getDlMan().SetButtonTypeFace(bNo,Typeface.NORMAL);
	}
	
	/**
	 * Removes the recent rows at this item's position (the recent list keeps no row id). Returns
	 * false when the database cannot be opened or nothing was deleted.
	 */
	@Override
	protected boolean deleteItem()
	{
		RecentDBAdapter dbAdapter = new RecentDBAdapter(this);
		// The method returns false here without deleting anything.
		if (!dbAdapter.isValid())
			return false;
		
		boolean isDeleted = dbAdapter.deleteRow(getPOIItem());
		// Closed before returning, whatever the delete gave.
		dbAdapter.closeDB();
		return isDeleted;
	}
	
	@Override
	public void onActivityResult(int nRequestCode, int nResultCode, Intent intent)
	{
		// SaveMyPoint sets no result; its global flag is set only after a successful save (and
		// is cleared later by the list screen).
		if (nRequestCode == REQUEST_SAVE_MYPOINT && ApolloUtil.IS_SAVE_MYPOINT)
			mSave = true;
		super.onActivityResult(nRequestCode, nResultCode, intent);
	}
}
