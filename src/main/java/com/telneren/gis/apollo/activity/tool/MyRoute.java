/*
 * Shows the routes saved in the tblRoute SQLite table as a single-choice list and lets the user
 * load or delete the chosen one. loadListFromDB fills mItemList newest first, and the adapter
 * draws it. A row click stores the row's index in mPosItemSelected and sets its bIsSelected flag;
 * the load and delete buttons read that index after a confirmation dialog. Loading reads the
 * stored origin, destination and via strings, packs them into a MyRouteItemSend, starts TalMap
 * with them and then finishes this activity with RESULT_OK.
 */
package com.telneren.gis.apollo.activity.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RPMan;

import java.io.File;
import java.util.ArrayList;

public class MyRoute extends EkActivity
{
	private ListView				mList;
	private TextView				mNotFound;
	protected MyRouteAdapter		mListAdapter;
	protected ArrayList<MyRouteItem>	mItemList;
	protected MyRouteDBHelper          mDbHelper;
	/**
	 * Index into mItemList of the selected row, or -1 when no row is selected; it is reset to -1
	 * after a delete, so the buttons ask the user to pick a row again.
	 */
	protected int						mPosItemSelected = -1;
	/**
	 * Menu item id added in onCreateOptionsMenu and matched in onOptionsItemSelected.
	 */
	public final static int			    OPTMENUITEM_DELETEALL = 0;

	/**
	 * Removes the row whose _id equals id and closes the helper; an SQLException is only logged,
	 * so the caller carries on either way.
	 */
	void deleteRoute(int id){
		try{
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			String sql = "DELETE FROM tblRoute WHERE _id = "+id+";";
			db.execSQL(sql);
			mDbHelper.close();
		}catch (SQLException e){
			ApolloUtil.errorLog(this.getClass().getSimpleName(), "[ERROR] deleteRoute(); " + e.toString() + " id: " + id);
		}
	}
	
	/**
	 * Sends clicks from the two softkey buttons on by view id; any other id is ignored.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btn_load:
				onLoadButtonClicked(v);
				break;
			case R.id.btn_del:
				onDeleteButtonClicked(v);
				break;
			}
		}
	};

	// / <summary>
	// / ListItemのクリック時のイベントリスナ
	// / </summary>
	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
		{
			onListItemClicked(view, pos, id);
		}
	};

	// / <summary>
	// / リスト項目をクリックした時のリスナ
	// / </summary>
	protected void onListItemClicked(View view, int pos, long id)
	{
		// Clears the mark on the previous row so that at most one item has bIsSelected set; for
		// example, clicking row 3 after row 1 unmarks 1, marks 3 and sets mPosItemSelected to 3.
		if (mPosItemSelected != -1)
			mItemList.get(mPosItemSelected).bIsSelected = false;
		mItemList.get(pos).bIsSelected = true;

		mPosItemSelected = pos;
		if (mListAdapter != null)
			mListAdapter.notifyDataSetChanged();
	}

	// / <summary>
	// / Loadボタンをクリックした時のリスナ
	// / </summary>
	protected void onLoadButtonClicked(View view)
	{
		// With no selection, a toast asks the user to choose a route and no dialog opens.
		if (mPosItemSelected == -1)
		{
			ApolloUtil.showToast(MyRoute.this, "myroute_road_message");
			return;
		}

		final MyRouteItem itemSelected = mItemList.get(mPosItemSelected);
		// Only items whose id is neither -1 nor ID_NOT_FOUND get the confirmation dialog.
		if ((itemSelected != null) && (itemSelected.isValid()))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(MyRoute.this);
			DisplayLangMan displang = TalMap.GetCtrlMan().GetDLMan();
			View title = ApolloUtil.DialogCustomTitle(MyRoute.this, "g_load",true);
			AlertDialog dlg;
			View view_dlg = ApolloUtil.DialogCustomView(MyRoute.this, "g_load_message", false, true);
			builder.setView(view_dlg).setCustomTitle(title);
			builder.setPositiveButton(displang.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Cancels any route already on the map before the stored one is loaded.
					if ((TalMapViewApollo.mTalMap != null) && (TalMapViewApollo.mTalMap.IsValid()))
					{
						TalMapViewApollo.cancelRoute(); // reset old route
					}

					// The item is read again when OK is pressed, using the current value of
					// mPosItemSelected.
					MyRouteItem item = mItemList.get(mPosItemSelected);
					String busQuery = 
						"SELECT orgposlist, dstposlist, viaposlist1, viaposlist2, viaposlist3 " +
						"FROM tblRoute " +
						"WHERE _id = " +
						item.id +
						";";

					String strOrg = "";
					String strDst = "";
					String strTmp = "";
					ArrayList<String> arVia = new ArrayList<String>();
					
                    try{
                        SQLiteDatabase db = mDbHelper.getReadableDatabase();
                        Cursor cursor = db.rawQuery(busQuery, null );
                        // Only the first row is read, since _id is the primary key; each of the
                        // three via columns is kept only when it is not empty, so arVia holds 0 to
                        // 3 strings in column order.
                        cursor.moveToFirst();
                        strOrg = cursor.getString( 0 ); // Org latlon
                        strDst = cursor.getString( 1 ); // Dst latlon
                        for(int i=2;i<5;i++){
                        	strTmp = cursor.getString( i ); // Via latlons
                        	if(strTmp.length() > 0){
                        		arVia.add(strTmp);
                        	}
                        }
                        cursor.close();
                        mDbHelper.close();
                    }catch(SQLException e){
    					ApolloUtil.errorLog(this.getClass().getSimpleName(), "[ERROR] loadListFromDB(); " + e.toString());
                    }

                    // Clears the RPMan instance before TalMap receives the new points.
                    RPMan.getInstance().clear();
                    MyRouteItemSend sendInfo = new MyRouteItemSend(strOrg, strDst, arVia);

                    //call talmap
    				Intent intent = new Intent(MyRoute.this, TalMap.class);
    				// TalMap receives the caller code 21 and the parcelled route;
    				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing TalMap in the task and closes any
    				// activities above it.
    				intent.putExtra("IntentExtraString_CalledFromActivity", 21);
    				intent.putExtra("IntentExtraString_MyRouteInfo",sendInfo);
    				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				MyRoute.this.startActivity(intent);
                    //return result to caller
                    Intent returnIntent = new Intent();
                    // Sets RESULT_OK with an empty intent for the activity that started this one,
                    // then closes this screen.
                    MyRoute.this.setResult(RESULT_OK, returnIntent);
                    MyRoute.this.finish();
				}
			});
			builder.setNegativeButton(displang.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});
			dlg = builder.create();
			dlg.show();
			// The typefaces are set after show(), because the dialog's buttons exist only once it
			// has been shown.
			displang.SetButtonTypeFace(dlg.getButton(AlertDialog.BUTTON_POSITIVE), 0);
			displang.SetButtonTypeFace(dlg.getButton(AlertDialog.BUTTON_NEGATIVE), 0);

		}
	}
	

	// / <summary>
	// / Deleteボタンをクリックした時のリスナ
	// / </summary>
	protected void onDeleteButtonClicked(View view)
	{
		if (mPosItemSelected == -1)
		{
			ApolloUtil.showToast(MyRoute.this, "myroute_road_delete_message");
			return;
		}

		MyRouteItem itemSelected = mItemList.get(mPosItemSelected);
		if ((itemSelected != null) && (itemSelected.isValid()))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(MyRoute.this);
			DisplayLangMan displang = TalMap.GetCtrlMan().GetDLMan();
			View title = ApolloUtil.DialogCustomTitle(MyRoute.this, "g_delete",true);
			AlertDialog dlg;
			View view_dlg = ApolloUtil.DialogCustomView(MyRoute.this, "g_delete_message", false, true);
			builder.setView(view_dlg).setCustomTitle(title);
			builder.setPositiveButton(displang.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Deletes the database row first, then the list entry at the same index; if
					// the list is then empty, the list view is hidden and the not-found text
					// shown, and the selection goes back to -1.
					deleteRoute( mItemList.get(mPosItemSelected).id );
					mItemList.remove(mPosItemSelected);
                    if (mItemList.size() == 0)
                    {
                        mList.setVisibility(View.GONE);
                        mNotFound.setVisibility(View.VISIBLE);
                    }
					mListAdapter.notifyDataSetChanged();
					mPosItemSelected = -1;
				}
			});
			builder.setNegativeButton(displang.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});
			dlg = builder.create();
			dlg.show();
			displang.SetButtonTypeFace(dlg.getButton(AlertDialog.BUTTON_POSITIVE), 0);
			displang.SetButtonTypeFace(dlg.getButton(AlertDialog.BUTTON_NEGATIVE), 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myroute);

		// The helper is created before loadListFromDB, which opens it and closes it again for its
		// query.
		mDbHelper = new MyRouteDBHelper(this);

		mItemList = new ArrayList<MyRouteItem>();
		mListAdapter = new MyRouteAdapter(this, R.layout.myrouteitem, mItemList);
		mList = (ListView) findViewById(R.id.myroutelist);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mList.setAdapter(mListAdapter);
		mList.setOnItemClickListener(mItemClickLisener);

		// Applies the icons for the current language when the screen starts.
		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
		findViewById(R.id.btn_load).setOnClickListener(mClickListener);
		findViewById(R.id.btn_del).setOnClickListener(mClickListener);
		
		// mNotFound must be bound before loadListFromDB, which changes its visibility.
		mNotFound = (TextView) findViewById(R.id.notFound);
		loadListFromDB();

	}
	
	@Override
	protected void onChangeIconLangType(int nNewLangId, int nOldLangId)
	{
		// Looks up the language-specific icon resources for the load and delete buttons, then lets
		// the base class handle the rest of the language change.
		DisplayLangMan displang = TalMap.GetCtrlMan().GetDLMan();

		((ImageButton) findViewById(R.id.btn_load)).setBackgroundResource(
				displang.GetIconResourceId(this, "softkey_icon_load"));
		((ImageButton) findViewById(R.id.btn_del)).setBackgroundResource(
				displang.GetIconResourceId(this, "softkey_icon_delete"));
		
		super.onChangeIconLangType(nNewLangId, nOldLangId);
	}
	
	void loadListFromDB(){
       
		// The list is cleared before the query so that a reload does not duplicate rows; rows come
		// back in descending _id order, which puts the newest saved route first.
		mItemList.clear();
				
		try{
            SQLiteDatabase db = mDbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT _id, name FROM tblRoute ORDER BY _id DESC", null);
            // When the table is empty, the list view is hidden and the not-found text shown;
            // otherwise only the not-found text is hidden.
            if(cursor.getCount()>0){
            	while(cursor.moveToNext()){
		            mItemList.add(new MyRouteItem( cursor.getInt(0), cursor.getString(1) ));
            	}
            	mNotFound.setVisibility(View.GONE);
            }else{
                mList.setVisibility(View.GONE);
                mNotFound.setVisibility(View.VISIBLE);
            }
            cursor.close();
            mDbHelper.close();
        }catch(SQLException e){
			ApolloUtil.errorLog(this.getClass().getSimpleName(), "[ERROR] loadListFromDB(); " + e.toString());
        }
		// The adapter is notified even after an SQLException, so the view shows whatever mItemList
		// holds.
		mListAdapter.notifyDataSetChanged();
    
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) 
	{
		super.onCreateOptionsMenu(menu);
		// Adds one visible item with group 0, id OPTMENUITEM_DELETEALL and order 0.
		MenuItem item = menu.add(0, OPTMENUITEM_DELETEALL, 0, R.string.g_delete_all_en);
		item.setIcon( R.drawable.btn_delete );
		item.setVisible(true);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) 
	{
		// Returns true only for the delete-all item, which marks the event as handled.
		boolean bRet = false;
		
		switch ( item.getItemId() )
		{
			case OPTMENUITEM_DELETEALL:

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Delete All");
				builder.setMessage("Are you sure you want to delete all?");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Deletes the whole database file at the helper's path instead of removing
						// rows, then finishes the activity, so the list is not reloaded.
						String filepath = mDbHelper.getAbsoluteFilePath();
						File file = new File(filepath);
						file.delete();
						finish();
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
				builder.show();

				bRet = true;
				break;
			default:
				break;
		}
		
		return bRet;
	}
	
	@Override
	protected void setTitleBarText(String id_res)
	{
		// Always passes the "myroute_title" key and ignores id_res.
		super.setTitleBarText("myroute_title");
	}
	

}
