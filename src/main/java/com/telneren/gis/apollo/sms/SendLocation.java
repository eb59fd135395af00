/*
 * Shows a screen with one coordinate pair in degrees to six decimals, taken from the map centre,
 * from intent extras or from the last GPS fix, and copies it to the clipboard. It also offers save
 * and share actions. onCreate picks the source from the OPTION extra, fills the integer lat/lon
 * fields, derives mLatVal/mLonVal and wires both buttons to mClickListener. Save turns lat/lon
 * into a POIItem carrying nearby road and text names from the map, while send hands the "lat,lon"
 * text to the share helper. A contact list backed by mListItem and SendLocationAdapter grows from
 * contact-picker results in onActivityResult.
 */
package com.telneren.gis.apollo.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.ExMemSQLiteOpenHelper;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.SaveMyPoint;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.tool.Share_Intent_AnotherApp;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMMapTextInfo;
import com.telneren.gis.talmap.TMPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendLocation extends EkActivity {
	private SendLocationAdapter mListAdapter;
	private ArrayList<RowItem> mListItem;
	private ListView mlist;
	/**
	 * Filled from the last GPS fix when the activity is constructed; onCreate overwrites lat and
	 * lon before any other use, and both stay in the integer form that ApolloUtil.LLToDegree
	 * converts to degrees.
	 */
	private int lat = GPSLastCoordInfo.getInstance().getLat();
	private int lon = GPSLastCoordInfo.getInstance().getLon();

	/**
	 * Degree values rounded to six decimals in onCreate; the label, the clipboard and the send
	 * button all format them again with %.6f.
	 */
	private double mLatVal;
	private double mLonVal;
	/**
	 * Held so onStop can dismiss the popup built in smsMsg; stays null until that popup is first
	 * shown.
	 */
	private AlertDialog aDlg = null;

	/**
	 * One contact row; getView reads mCheck to pick the check icon and the icon's click listener
	 * flips it in place, so the state outlives row recycling.
	 */
	class RowItem {
		String mName;
		String mPhoneNumber;
		boolean mCheck;

		RowItem(String name, String phoneNumber, boolean check) {
			mName = name;
			mPhoneNumber = phoneNumber;
			mCheck = check;
		}
	}

	/**
	 * Database Helper for SendLocation List
	 */
	public class SendLocationHelper extends ExMemSQLiteOpenHelper {
		/**
		 * Constructor
		 */
		public SendLocationHelper(Context context) {
			// Database version 1 with an empty onUpgrade, so raising the version would leave the
			// existing table unchanged.
			super(context, ApolloString.USERDATA.getLocationDBPathName(), ApolloString.USERDATA.getLocationDBFileName(), null, 1);
		}
		public void onCreate(SQLiteDatabase db) {
			try {
				// Every column besides the autoincrement key is declared N_TEXT, including the
				// selcheck flag, so SQLite gives them text affinity.
				db.execSQL("" + 
						"CREATE TABLE tblSendLocation(" + 
						"_id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
						"name N_TEXT, " + 
						"telnum N_TEXT, " + 
								"selcheck N_TEXT);");
			} catch (SQLException e) {
				// SQLException is only logged, so a failed create leaves the database without
				// tblSendLocation and nothing is rethrown.
				ApolloUtil.errorLog(getClass().getSimpleName(), "[ERROR] " + "onCreate(); " + e.toString());
			}
		}
		/**
		 *  Drop the SendLocation table
		 * @param db   Database
		 */
		public void onDrop(SQLiteDatabase db) {
			try {
				// Throws SQLException if the table does not exist; the catch below logs it and
				// returns normally.
				db.execSQL("" + "DROP TABLE tblSendLocation");
			} catch (SQLException e) {
				ApolloUtil.errorLog(getClass().getSimpleName(), "[ERROR] " + "onCreate(); " + e.toString());
			}
		}
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 *  List adapter for the contact rows
	 */ 
	class SendLocationAdapter extends BaseAdapter {
		Context maincon;
		ArrayList<RowItem> arSrc;
		int layout;
		/**
		 * Replaced on each getView call by the holder of the row being bound; only the current
		 * call's value is meaningful.
		 */
		ViewWrapper wrapper = null;

		public SendLocationAdapter(Context maincon, int layout, ArrayList<RowItem> arSrc) {
			this.maincon = maincon;
			this.arSrc = arSrc;
			this.layout = layout;
		}

		@Override
		/**
		 *  Get Count The List Data. 
		 *  @return   List Count.
		 */
		public int getCount() {
			return arSrc.size();
		}

		@Override
		/**
		 *  Get The List Data
		 *  @param position   Index of List.
		 *  @return   List Data.
		 */
		public RowItem getItem(int position) {
			return arSrc.get(position);
		}

		@Override
		/**
		 *  @param position   Index of List.
		 *  @return   The position itself.
		 */
		public long getItemId(int position) {
			// Ids are list positions, so they shift when items are inserted ahead of a row.
			return position;
		}

		/**
		 *  Builds the row view and toggles the check mark on click.
		 *  @param position   Index of List.
		 *  @return View
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Inflates and attaches a ViewWrapper only for a new row; a recycled row reuses the
			// wrapper stored in its tag and skips the view lookups.
			if (row == null) {
				LayoutInflater inflater = ((Activity) maincon).getLayoutInflater();
				row = inflater.inflate(layout, null);
				wrapper = new ViewWrapper(row);
				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();
			}
			// Rows are recycled for different items, so every widget and the click listener must
			// be rebound here from this position's RowItem.
			final RowItem rowItem = arSrc.get(position);
			ApolloUtil.infoLog("Apollo", "position = " + position);
			wrapper.getName().setText(rowItem.mName);
			wrapper.getNumber().setText(rowItem.mPhoneNumber);
			if (rowItem.mCheck == true) {
				wrapper.getImgIcon().setBackgroundResource(R.drawable.check_select);
			} else {
				wrapper.getImgIcon().setBackgroundResource(R.drawable.check_normal);
			}
			// The listener captures this call's rowItem and updates the model and the icon
			// together, so a later getView for the same position shows the same state.
			wrapper.getImgIcon().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rowItem.mCheck == true) {
						rowItem.mCheck = false;
						v.setBackgroundResource(R.drawable.check_normal);
					} else {
						rowItem.mCheck = true;
						v.setBackgroundResource(R.drawable.check_select);
					}
				}
			});
			return row;
		}
	}

	/**
	 * Caches the three child views of a row; only the name view gets the language-specific
	 * typeface.
	 */
	class ViewWrapper {
		View base;
		TextView name = null;
		TextView number = null;
		ImageView check = null;

		ViewWrapper(View base) {
			DisplayLangMan dLman = TalMap.GetCtrlMan().GetDLMan();
			this.base = base;
			this.name = (TextView) this.base.findViewById(R.id.txt_contact_name);
			dLman.SetTypeFace(this.name, Typeface.NORMAL);
			this.number = (TextView) this.base.findViewById(R.id.txt_contact_number);
			this.check = (ImageView) this.base.findViewById(R.id.img_contact_check);
		}

		ImageView getImgIcon() {
			return check;
		}

		TextView getName() {
			return name;
		}

		TextView getNumber() {
			return number;
		}
	}

	private boolean mClick = true;
	private boolean mSMS = true;

	/**
	 *  Set Popup State. 
	 */
	private void setPoupState() {
		// Re-shows the last popup when ApolloUtil.mPopup still holds 11, the value smsMsg stores,
		// reusing the saved ApolloUtil.mERR text.
		if (ApolloUtil.mPopup == 11) {
			smsMsg(ApolloUtil.mERR);
		}
	}

	/**
	 *  Set Popup Message. 
	 */
	private void smsMsg(String message) {
		// The state goes into ApolloUtil statics before showing, so setPoupState can rebuild the
		// same dialog; the OK handler resets mPopup to -1 and mERR to null.
		ApolloUtil.mPopup = 11;
		ApolloUtil.mERR = message;
		DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder dlg = new AlertDialog.Builder(SendLocation.this);
		dlg.setView(ApolloUtil.DialogCustomView(SendLocation.this, message, false, true));
		dlg.setCustomTitle(ApolloUtil.DialogCustomTitle(SendLocation.this, this.getString(R.string.app_name), false));
		dlg.setPositiveButton(m_dLman.GetRString(SendLocation.this, "g_ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApolloUtil.mPopup = -1;
				ApolloUtil.mERR = null;
				// The send button may be absent from the current layout, so it is restored only
				// when found; any exception is logged so the rest of the handler still runs.
				if (findViewById(R.id.btn_send) != null) {
					DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
					try {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
						findViewById(R.id.btn_send).setBackgroundResource(m_dLman.GetIconResourceId(SendLocation.this, "softkey_icon_sendlocation"));
						findViewById(R.id.btn_send).setClickable(true);
					} catch (Exception e) {
						ApolloUtil.errorLog("smsMsg", e.toString());
					}
				}

				mClick = true;

				mSMS = true;
			}
		});
		aDlg = dlg.create();
		// Not cancelable, so only the OK button clears the shared popup state and resets mClick
		// and mSMS.
		aDlg.setCancelable(false);
		aDlg.show();
		// The typeface is applied after show() because getButton yields the dialog's button only
		// once the dialog is built.
		m_dLman.SetButtonTypeFace(aDlg.getButton(AlertDialog.BUTTON_POSITIVE), Typeface.NORMAL);
	}

	public void SaveList() {
	}

	public void LoadList() {
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		/**
		 * Click Button Setting. 
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_save:
				Intent refreshIntent = new Intent(SendLocation.this,SaveMyPoint.class);
				POIItem item = null;
				TMPoint pointdp = new TMPoint();
				TMMapTextInfo TxtInfo = null;
				TMMapRoadInfo RdInfo = null;
				// Map lookups need the map view; without it TxtInfo and RdInfo stay null and the
				// POI gets empty building and road names.
				if (TalMapViewApollo.mTalMap != null) { // no map view until the map screen has opened
				// Converts lon/lat to display-plane coordinates, then finds the nearest text label
				// and road around that point with the radius argument 200.
				TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().LLToDP(lon, lat, 0, pointdp);
				TxtInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetTextInfoByNear(pointdp.x, pointdp.y, 200);
				RdInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pointdp.x, pointdp.y, 200);
				}
				
				String RoadName = "";
				String BldName = "";
				
					if(RdInfo !=null&&RdInfo.name!=null)
						RoadName = RdInfo.name;
					
					// An empty label name counts as no label and leaves BldName empty; a road name
					// is taken whenever it is non-null.
					if(TxtInfo!=null&& TxtInfo.name!=null && TxtInfo.name.length()>0) {
						BldName = TxtInfo.name;
					}
				

				// The POIItem carries the integer lon/lat, not the rounded degree values.
				item = new POIItem(lon,lat,0,0,"","",BldName,RoadName,"","","","","");
				refreshIntent.putExtra("POIItem", item);
				
				SendLocation.this.startActivity(refreshIntent);
				break;
			case R.id.btn_send:
				// Builds the shared text as "lat,lon", e.g. 13.756309 and 100.501765 give
				// "13.756309,100.501765", then passes it with the share helper's app list.
				String SetForma = String.format("%.6f", mLatVal) + "," + String.format("%.6f", mLonVal);
				List<String> infoIntent = Share_Intent_AnotherApp.getPackageShareApplication();
				Share_Intent_AnotherApp.ShareApplication(infoIntent,SetForma ,SendLocation.this);
				
				break;
			}
		}
	};

	@Override
	/**
	 *  Activity OnActivityResult
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the contact-pick result; the OK and cancel branches both restore the
		// send button icon, make it clickable and set mClick back to true.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
				findViewById(R.id.btn_send).setBackgroundResource(m_dLman.GetIconResourceId(this, "softkey_icon_sendlocation"));
				findViewById(R.id.btn_send).setClickable(true);
				mClick = true;

				// Scans every phone row in the contacts provider for the one whose _ID matches the
				// id in the returned URI.
				Cursor crsr = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
				if (crsr.moveToFirst()) {
					// Read all the details of all the contacts and access the phone
					// numbers of the choosen contact.
					int idIdx = crsr.getColumnIndex(ContactsContract.Contacts._ID);
					Uri result = data.getData();
					// Extract the contact ID from the returned URI.
					String id = result.toString();
					// The id is the last path segment of the returned URI, so one ending in /42
					// gives "42"; matches() treats it as a regular expression that must match the
					// whole _ID string.
					final String contactIDString = id.substring(id.lastIndexOf("/") + 1);
					do {
						if (crsr.getString(idIdx).matches(contactIDString)) {
							// The row's name comes from the DISPLAY_NAME column and its number
							// from NUMBER.
							String phoneNum = crsr.getString(crsr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							String contactAID = crsr.getString(crsr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

							// A contact whose name is already listed is skipped; the cursor is
							// closed before the early return because the close after the loop
							// would not run.
							int ChkDup = mListItem.size();
							for (int i = 0; i < ChkDup; i++) {
								if (mListItem.get(i).mName.equals(phoneNum)) {
									crsr.close();
									return;
								}
							}
							// New contacts start checked; notifyDataSetChanged makes the ListView
							// rebind so the row appears.
							mListItem.add(new RowItem(phoneNum, contactAID, true));
							mListAdapter.notifyDataSetChanged();
							break;
						}
					} while (crsr.moveToNext());
				}
				// Reached after a match, after a full scan without one, or when the query returns
				// no rows.
				crsr.close();
			} else if (resultCode == RESULT_CANCELED) {
				DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
				findViewById(R.id.btn_send).setBackgroundResource(m_dLman.GetIconResourceId(this, "softkey_icon_sendlocation"));
				findViewById(R.id.btn_send).setClickable(true);
				mClick = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	/**
	 *  Change Icon Language Type
	 */
	protected void onChangeIconLangType(int oldLangType, int newLangType) {
		// Swaps both softkey icons for the current icon language; onCreate calls it once at start.
		DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
		ImageButton save = (ImageButton) findViewById(R.id.btn_save);
		save.setBackgroundResource(m_dLman.GetIconResourceId(this, "softkey_icon_save"));
		ImageButton send = (ImageButton) findViewById(R.id.btn_send);
		send.setBackgroundResource(m_dLman.GetIconResourceId(this, "softkey_icon_sendlocation"));

		super.onChangeIconLangType(oldLangType, newLangType);
	}

	@Override
	/**
	 *  Change Language Type
	 */
	protected void onChangeLangType(int oldLangType, int newLangType) {
		// Sets the title and location caption in the current language, both in bold.
		DisplayLangMan m_dLman = TalMap.GetCtrlMan().GetDLMan();
		TextView btnSelect = (TextView) findViewById(R.id.txt_sendlocation_title);
		btnSelect.setText(m_dLman.GetRString(this, "g_sendlocation"));
		m_dLman.SetTypeFace(btnSelect, Typeface.BOLD);

		TextView btnSearch = (TextView) findViewById(R.id.text_sendlocation_lat_label);
		btnSearch.setText(m_dLman.GetRString(this, "setting_gps_location"));
		m_dLman.SetTypeFace(btnSearch, Typeface.BOLD);
	}

	@Override
	/**
	 *  Activity OnCreate
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendlocation);
		mListItem = new ArrayList<RowItem>();
		Intent intent = getIntent();
		// Missing extras default to -1; OPTION 2 takes the map centre, 3 takes LAT and LON from
		// the intent, anything else the last GPS fix.
		int input = intent.getIntExtra("OPTION", -1);
		int inputlat = intent.getIntExtra("LAT", -1);
		int inputlon = intent.getIntExtra("LON", -1);

		mListAdapter = new SendLocationAdapter(SendLocation.this, R.layout.sendlocationcontactitem, mListItem);

		mlist = (ListView) findViewById(R.id.sendlistlist);
		mlist.setAdapter(mListAdapter);

		findViewById(R.id.btn_save).setOnClickListener(mClickListener);
		findViewById(R.id.btn_send).setOnClickListener(mClickListener);

		// Applies the current language to labels and icons once at start, passing it as the old
		// type and 0 as the new.
		this.onChangeLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
		this.onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

		if (input == 2)//tal center map
		{
			// If the map view does not exist yet, OPTION 2 keeps the GPS values set when the
			// fields were initialised.
			if (TalMapViewApollo.mTalMap != null) {
				lat = TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLLCenter().lat;
				inputlon = TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLLCenter().lon;
				lon = inputlon;
			}

		} else if (input == 3) {
			lat = inputlat;
			lon = inputlon;
		} else {
			lat = GPSLastCoordInfo.getInstance().getLat();
			lon = GPSLastCoordInfo.getInstance().getLon();
		}

		mLatVal = (ApolloUtil.LLToDegree(lat));
		// Rounds to six decimals with Locale.US so the text uses a dot that parseDouble accepts,
		// e.g. 13.7563094 becomes 13.756309.
		mLatVal = Double.parseDouble(String.format(Locale.US, "%.6f", mLatVal));
		mLonVal = (ApolloUtil.LLToDegree(lon));
		mLonVal = Double.parseDouble(String.format(Locale.US, "%.6f", mLonVal));
		TextView text_lat_row2 = (TextView) findViewById(R.id.sendlocation_lat_data);
		text_lat_row2.setText(String.format("%.6f", mLatVal) + "," + String.format("%.6f", mLonVal));
		TextView tv_name = (TextView) findViewById(R.id.text_roadname);
		SRPAdminMan adminMan = SRPAdminMan.getInstance();
		// The area name is shown only when the admin data is loaded and valid; otherwise the view
		// keeps its layout text.
		if (adminMan != null && adminMan.IsValid()) {
			tv_name.setText(adminMan.GetAdminNameByPos(-1, lon, lat, ", "));
		}

		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The coordinate text is copied as soon as the screen opens, in the same "lat,lon" form
		// the send button shares.
		clipboard.setText(String.format("%.6f", mLatVal) + "," + String.format("%.6f", mLonVal));
	}

	@Override
	/**
	 *  Activity OnResume
	 */
	protected void onResume() {
		// Redraws the list each time the screen returns to the foreground so rows reflect the
		// current mListItem.
		mListAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	/**
	 *  Activity OnStop
	 */
	protected void onStop() {
		super.onStop();
		// Closes any popup from smsMsg when the activity stops; its text stays in ApolloUtil.mERR
		// until OK is pressed.
		if (aDlg != null)
			aDlg.dismiss();
	}
}
