/*
 * Lets the user reorder or trim the current route before recalculating it. onCreate builds one
 * ordered list from RPMan: the origin, then each via point, then the destination. Tapping a row
 * opens a menu to move the row up or down, or to delete it; via rows get all three actions, while
 * the end rows get only the two moves. After each swap, the icon and type of the two affected
 * positions are rewritten so that the first row is always the start and the last is the
 * destination. Recalculate clears RPMan's via data, writes the list back by type and starts
 * TalMap. Cancel calls TalMapViewApollo.cancelRoute; both confirmed paths finish with RESULT_OK.
 */
package com.telneren.gis.apollo.activity.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmaprp.TMRPMapPos;

import java.util.ArrayList;
import java.util.Collections;

public class EditRoute extends EkActivity{

	/**
	 * Index of the row last tapped; -1 until a row is tapped. It is stored in a field because the
	 * move and delete handlers run later, from dialog callbacks.
	 */
	private int mViaListIndexSelected = -1;
	
	/**
	 * Adapter over mArItemPoint; every change to that list must be followed by
	 * notifyDataSetChanged so the screen matches.
	 */
	private RouteEditListAdapter mViaAdapter;
	/**
	 * Three-action menu (up, down, delete) shown for via rows.
	 */
	private RouteEditListAdapter  mEditAdapter;
	/**
	 * Two-action menu without delete, shown for the first and last rows.
	 */
	private RouteEditListAdapter  mEditAdapter2;
	/**
	 * Route points in order: index 0 is the start, the last index is the destination, and the rows
	 * between are vias. type is 1 for start, 2 for via and 3 for destination, and the recalculate
	 * handler reads it.
	 */
	private ArrayList<RouteEditItem> mArItemPoint;

	@Override
	protected void onChangeIconLangType(int langType, int style) {		
		// Swaps the two soft-key images for their language-specific versions before the base class
		// applies its own changes.
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
	    ((ImageButton)findViewById(R.id.btn_infocancel)).setBackgroundResource(dlMan.GetIconResourceId(this, "softkey_icon_cancel"));
	    ((ImageButton)findViewById(R.id.btn_recalculate)).setBackgroundResource(dlMan.GetIconResourceId(this, "softkey_icon_recalculate"));
		super.onChangeIconLangType(langType, style);
	}	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.editroute);
	     
	     DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
			
	     TextView title = (TextView)findViewById(R.id.txt_editroute_title);
		 title.setText(dlMan.GetRString(this, "edit_route_title"));
		 dlMan.SetTypeFace(title, 1);
	    
	     mArItemPoint = new ArrayList<RouteEditItem>();
	     // The via loop indexes this array by via position, so it assumes at most three via points
	     // and at most five rows in all.
	     int[] viaicon = new int[]{R.drawable.point_point1,  R.drawable.point_point2, R.drawable.point_point3};
	     
	     // Default 1st start position icon and text.
	     mArItemPoint.add(new RouteEditItem(R.drawable.point_start,  R.drawable.btn_edit, getIntent().getStringExtra("start"), 1, RPMan.getInstance().getOriginPos()));
	     
	     // Via position
	     for(int i=0; i<RPMan.getInstance().getViaPosList().size(); i++){
	         TMRPMapPos viaPos = RPMan.getInstance().getViaPosList().get(i);
	         // Uses the stored road name when there is one; otherwise it looks up an
	         // administrative name from the via point's lon/lat.
	         String vianame = (RPMan.getInstance().getViaRoadNameList(i) == null)? SRPAdminMan.getInstance().GetAdminNameByPos(2, viaPos.lon, viaPos.lat) : RPMan.getInstance().getViaRoadNameList(i);
	         mArItemPoint.add(new RouteEditItem(viaicon[i],  R.drawable.btn_edit, vianame, 2, viaPos));
	     }
	     
	     // Destination position icon and text.
	     mArItemPoint.add(new RouteEditItem(R.drawable.point_destination  , R.drawable.btn_edit,  getIntent().getStringExtra("destination"), 3, RPMan.getInstance().getDestinationPos()));
	     
	     // The adapter shares mArItemPoint, so changes made in the dialog handlers show up once
	     // notifyDataSetChanged is called.
	     mViaAdapter = new RouteEditListAdapter(this, R.layout.editrouteitem, mArItemPoint);	     
	     
	     ListView listView = (ListView)findViewById(R.id.routeeditlist);
	     listView.setAdapter(mViaAdapter);
	     listView.setOnItemClickListener(mListClickListener);
	     
	     ArrayList<RouteEditItem> editArray= new ArrayList<RouteEditItem>();
	     // Menu rows carry type 0 and no position; their order gives the whichButton values 0
	     // (up), 1 (down) and 2 (delete).
	     editArray.add(new RouteEditItem(0,  R.drawable.btn_up,     dlMan.GetRString(this, "g_moveup"), 0));
	     editArray.add(new RouteEditItem(0,  R.drawable.btn_down, dlMan.GetRString(this, "g_movedown"), 0));
	     editArray.add(new RouteEditItem(0,  R.drawable.btn_delete, dlMan.GetRString(this, "g_deletevia"), 0));
	     
	     mEditAdapter = new RouteEditListAdapter(this, R.layout.editrouteitem, editArray);
	     ArrayList<RouteEditItem> edit2Array = new ArrayList<RouteEditItem>();
	     edit2Array.add(new RouteEditItem(0,  R.drawable.btn_up,     dlMan.GetRString(this, "g_moveup"), 0));
	     edit2Array.add(new RouteEditItem(0,  R.drawable.btn_down, dlMan.GetRString(this, "g_movedown"), 0));
	     mEditAdapter2 = new RouteEditListAdapter(this, R.layout.editrouteitem, edit2Array);
	     
	     // Applies the soft-key icons once at start-up for the current language, with style 0.
	     onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);	    
	     
	     ((ImageButton)findViewById(R.id.btn_infocancel)).setOnClickListener(mClickListener);
	     ((ImageButton)findViewById(R.id.btn_recalculate)).setOnClickListener(mClickListener);
	}
	
    AdapterView.OnItemClickListener mListClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        mViaListIndexSelected = position;
	        boolean isViaRow = false;
	        // Example: with a start, two vias and a destination (count 4), positions 0 and 3 get
	        // the two-action menu, while 1 and 2 get the full menu.
	        if(position == 0 || mViaAdapter.getCount() == position + 1)
	            isViaRow = false;
	        else
	            isViaRow = true;
	        
			if(parent.getId() == R.id.routeeditlist){
		         new AlertDialog.Builder(EditRoute.this)
					.setTitle("Edit Route")
					.setAdapter(isViaRow ? mEditAdapter : mEditAdapter2, 
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									// whichButton is the row picked in the menu adapter; case 2
									// can only come from the three-action menu.
									switch(whichButton)
									{
										case 0: {
											// Moving up swaps the chosen row with the one above
											// it; row 0 has nothing above it, so a toast is shown
											// instead.
											if(mViaListIndexSelected > 0){
												// Icons and types follow the position, not the item.
												// After the swap, index 0 becomes the start, and
												// index 1 becomes the first via, or the destination
												// when the list has only two rows. Example: [A,B]
												// with B tapped gives [B,A], with B as start and A
												// as destination.
												if(mViaListIndexSelected == 1){
													Collections.swap(mArItemPoint, 0, 1);													
													if(mArItemPoint.size() > 2){
														mArItemPoint.get(0).simbol = R.drawable.point_start;
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(0).type = 1;
														mArItemPoint.get(1).type = 2;
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(0).simbol = R.drawable.point_start;
														mArItemPoint.get(1).simbol = R.drawable.point_destination;
														mArItemPoint.get(0).type = 1;
														mArItemPoint.get(1).type = 3;
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 2){
													// A size above 3 means index 2 is not the last row,
													// so it stays a via; otherwise it becomes the
													// destination.
													Collections.swap(mArItemPoint, 1, 2);													
													if(mArItemPoint.size() > 3){
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(2).simbol = R.drawable.point_point2;														
														mArItemPoint.get(1).type = 2;
														mArItemPoint.get(2).type = 2;
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(2).simbol = R.drawable.point_destination;														
														mArItemPoint.get(1).type = 2;
														mArItemPoint.get(2).type = 3;
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 3){
													Collections.swap(mArItemPoint, 2, 3);													
													// A size above 4 means index 3 is still a via; with
													// exactly four rows it becomes the destination.
													if(mArItemPoint.size() > 4){
														mArItemPoint.get(2).simbol = R.drawable.point_point2;
														mArItemPoint.get(3).simbol = R.drawable.point_point3;														
														mArItemPoint.get(2).type = 2;
														mArItemPoint.get(3).type = 2;
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(2).simbol = R.drawable.point_point2;
														mArItemPoint.get(3).simbol = R.drawable.point_destination;														
														mArItemPoint.get(2).type = 2;
														mArItemPoint.get(3).type = 3;
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 4){
													// Index 4 can only be the destination of a five-row
													// list, so after the swap index 4 is always the
													// destination and index 3 becomes the third via.
													Collections.swap(mArItemPoint, 3, 4);													
													mArItemPoint.get(3).simbol = R.drawable.point_point3;
													mArItemPoint.get(4).simbol = R.drawable.point_destination;														
													mArItemPoint.get(3).type = 2;
													mArItemPoint.get(4).type = 3;
													mViaAdapter.notifyDataSetChanged();
												}
												else
													mViaAdapter.notifyDataSetChanged();
											}
											else
												ApolloUtil.showToast(EditRoute.this, "editrout_not_move_top");							
											break; 
										}
										case 1:
										{
											// Moving down is allowed for any row except the last;
											// it swaps the chosen row with the next one.
											if(mViaListIndexSelected < mArItemPoint.size() - 1){
												if(mViaListIndexSelected == 0){
													// Moving row 0 down is the same swap as moving row 1
													// up, so the relabelling matches that branch,
													// including the two-row case where start and
													// destination trade places.
													Collections.swap(mArItemPoint, 0, 1);
													if(mArItemPoint.size() > 2){
														mArItemPoint.get(0).simbol = R.drawable.point_start;
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(0).type = 1;
														mArItemPoint.get(1).type = 2;
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(0).simbol = R.drawable.point_start;
														mArItemPoint.get(1).simbol = R.drawable.point_destination;
														mArItemPoint.get(0).type = 1;
														mArItemPoint.get(1).type = 3;
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 1){
													Collections.swap(mArItemPoint, 1, 2);													
													// As with moving up from row 2: index 2 keeps the
													// via role only when at least one more row follows
													// it.
													if(mArItemPoint.size() > 3){
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(2).simbol = R.drawable.point_point2;														
														mArItemPoint.get(1).type = 2;
														mArItemPoint.get(2).type = 2;														
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(1).simbol = R.drawable.point_point1;
														mArItemPoint.get(2).simbol = R.drawable.point_destination;														
														mArItemPoint.get(1).type = 2;
														mArItemPoint.get(2).type = 3;
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 2){
													// A size above 4 leaves index 3 as a via; with four
													// rows it becomes the destination.
													Collections.swap(mArItemPoint, 2, 3);
													if(mArItemPoint.size() > 4){
														mArItemPoint.get(2).simbol = R.drawable.point_point2;
														mArItemPoint.get(3).simbol = R.drawable.point_point3;														
														mArItemPoint.get(2).type = 2;
														mArItemPoint.get(3).type = 2;
														mViaAdapter.notifyDataSetChanged();
													}
													else{
														mArItemPoint.get(2).simbol = R.drawable.point_point2;
														mArItemPoint.get(3).simbol = R.drawable.point_destination;														
														mArItemPoint.get(2).type = 2;
														mArItemPoint.get(3).type = 3;														
														mViaAdapter.notifyDataSetChanged();
													}
												}
												else if(mViaListIndexSelected == 3){
													// Row 3 can only move down in a five-row list, where
													// index 4 is the destination slot.
													Collections.swap(mArItemPoint, 3, 4);
													mArItemPoint.get(3).simbol = R.drawable.point_point3;
													mArItemPoint.get(4).simbol = R.drawable.point_destination;														
													mArItemPoint.get(3).type = 2;
													mArItemPoint.get(4).type = 3;
													mViaAdapter.notifyDataSetChanged();													
												}
												else
													mViaAdapter.notifyDataSetChanged();
											}
											else
												ApolloUtil.showToast(EditRoute.this, "editrout_not_move_bottom");
											break; 
										}
										case 2: {
								            // Asks for confirmation first; the removal itself
								            // happens in mAlertDialogClickListner_DeleteCheck,
								            // using the stored mViaListIndexSelected.
								            new AlertDialog.Builder(EditRoute.this)
											.setIcon(android.R.drawable.ic_dialog_alert)
											.setTitle("Delete")
											.setMessage("Are you sure you want to delete?")
											.setPositiveButton("OK", mAlertDialogClickListner_DeleteCheck)
											.setNegativeButton("Cancle", mAlertDialogClickListner_DeleteCheck)
											.show();
											break;
								        }
										default: break;
									}
								}
							}).show();
			}
		}
	};
	
	/**
	 * Shared by both buttons of the delete dialog; only the positive button changes the list.
	 */
	DialogInterface.OnClickListener mAlertDialogClickListner_DeleteCheck = new DialogInterface.OnClickListener() {			
		public void onClick(DialogInterface dialog, int which) {
			
			switch(which)
			{
				case DialogInterface.BUTTON_NEGATIVE:
				{
					break;
				}
				case DialogInterface.BUTTON_POSITIVE:
				{
					// -1 means no list item is selected
					if(-1 != mViaListIndexSelected)
					{
						// Removes the row by index; delete is offered only for via rows, so the
						// start and destination stay at the ends.
						mArItemPoint.remove(mViaListIndexSelected);
						mViaAdapter.notifyDataSetChanged();
					}

					break;
				}
			}
		}
	};
	
	/**
	 * Both soft keys only open a confirmation dialog; the real work happens in the matching dialog
	 * listener.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) 
		{
			switch(v.getId())
			{
				case R.id.btn_infocancel: 
					// The same listener handles OK and Cancel and tells them apart by the button
					// id.
					new AlertDialog.Builder(EditRoute.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Cancle")
					.setMessage("Are you sure you want to cancle?")
					.setPositiveButton("OK", mAlertDialogClickListner_RouteCancelCheck)
					.setNegativeButton("Cancle", mAlertDialogClickListner_RouteCancelCheck)
					.show();
					break;
				case R.id.btn_recalculate:
					new AlertDialog.Builder(EditRoute.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Cancle")
					.setMessage("Are you sure you want to recalulate?")
					.setPositiveButton("OK", mAlertDialogClickListner_ReCalculateCheck)
					.setNegativeButton("Cancle", mAlertDialogClickListner_ReCalculateCheck)
					.show();
					break;
				default: break;
			}
		}
	};
	
	DialogInterface.OnClickListener mAlertDialogClickListner_RouteCancelCheck = new DialogInterface.OnClickListener() {			
		public void onClick(DialogInterface dialog, int which) {
			
			switch(which)
			{
				case DialogInterface.BUTTON_NEGATIVE:
				{
					break;
				}
				case DialogInterface.BUTTON_POSITIVE:
				{
					// Cancels the route in the map view, then returns RESULT_OK with an empty
					// intent.
					TalMapViewApollo.cancelRoute();					
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();	
					break;
				}
			}
		}
	};
	
	DialogInterface.OnClickListener mAlertDialogClickListner_ReCalculateCheck = new DialogInterface.OnClickListener() {			
		public void onClick(DialogInterface dialog, int which) {
			
			switch(which)
			{
				case DialogInterface.BUTTON_NEGATIVE:
				{
					break;
				}
				case DialogInterface.BUTTON_POSITIVE:
				{
					// Clears the old vias and road names first so that addViaPos rebuilds the via
					// list in the edited order; no road names are written back.
					RPMan.getInstance().clearViaPosList();
					RPMan.getInstance().clearViaRoadNameList();
					
					// Walks the list in order and routes each item to RPMan by its type; every
					// item in this list has type 1, 2 or 3.
					for(RouteEditItem item : mArItemPoint){
    		       		if(item.type == 1)
    		       			RPMan.getInstance().setOriginPos(item.lon, item.lat);
    		       		else if(item.type == 3)
    		       			RPMan.getInstance().setDestinationPos(item.lon, item.lat);
    		       		else if(item.type == 2)
    		       			RPMan.getInstance().addViaPos(item.lon, item.lat, false);
    		    	}
					
					// RPMan now holds the edited route, so TalMap is started to recalculate it and
					// this activity finishes with RESULT_OK.
					Intent intermediate = new Intent(EditRoute.this, TalMap.class);
					intermediate.putExtra("IntentExtraString_CalledFromActivity", 3);
					// Set before startActivity so the flag is in place when TalMap resumes.
					TalMap.SetResumeUICreate(true);
					EditRoute.this.startActivity(intermediate);
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();					
					break;
				}
			}
		}
	};
}
