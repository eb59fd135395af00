/*
 * Shows a summary of the current searched route held by the RPMan singleton. The summary covers
 * total distance, travel time, estimated arrival clock time, a start–end label and a list of
 * guidance legs. onCreate builds RouteinfoItem rows from the search result list and hands them to
 * RouteinfoListAdapter. The edit button opens EditRoute with the start and end labels, and when
 * EditRoute returns RESULT_OK this screen also returns RESULT_OK and finishes. The save button
 * opens a name dialog whose positive button reads the view kept in linear. It then writes the
 * origin, via and destination coordinates to tblRoute through MyRouteDBHelper.
 */
package com.telneren.gis.apollo.activity.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RGCodeUtil;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.telneren.gis.talmaprp.TMRPSearchResult;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 루트 정보 화면
 */
public class RouteInformation extends EkActivity {

	/** 루트 편집 요청 코드 */
	private static final int LAUNCHED_ACTIVITY = 1;

	/** 마이 루트 DB helper */
	private MyRouteDBHelper mDbHelper;

	/** 개 시 点 문 자 열 */
	private String strStart = "";

	/** 목 적 地 문 자 열 */
	private String strStop = "";

	/**
	 * Holds the dialog body inflated by the save button. The dialog's positive-button listener
	 * reads the name field from it, so it must be set before that dialog can be confirmed.
	 */
	View linear;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case LAUNCHED_ACTIVITY:
				// Only EditRoute's RESULT_OK is acted on. Forwarding an empty RESULT_OK lets the
				// caller close too, and Tool finishes on it. Any other result leaves this screen
				// open.
				if (resultCode == RESULT_OK) {
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
		return;
	}

	@Override
	protected void onChangeIconLangType(int newLangType, int newOrient) {

		// Swaps the save and edit button backgrounds for the icons of the current display
		// language, looked up by resource name. onCreate calls this once with orientation 0.
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		ImageButton iBtn = (ImageButton) findViewById(R.id.btn_infosave);
		iBtn.setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_save"));

		iBtn = (ImageButton) findViewById(R.id.btn_infoedit);
		iBtn.setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_edit"));

		super.onChangeIconLangType(newLangType, newOrient);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeinformation);

		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		int fontSize = 0;
		TextView txtView;

		txtView = findViewById(R.id.txt_routinfo_title);
		txtView.setText(dlm.GetRString(this, "routeinformation_title"));
		fontSize = Typeface.BOLD;
		dlm.SetTypeFace(txtView, fontSize);

		RouteinfoItem listview_item;
		ArrayList<RouteinfoItem> arItem = new ArrayList<RouteinfoItem>();
		// With no valid search result, the list stays empty and the distance, time and start–end
		// labels keep their layout defaults, but the adapter is still attached below.
		if (RPMan.getInstance().isValidSearchResultList() == true) {
			TMRPSearchResultList rsl = RPMan.getInstance().getRPSearchResultList();
			if (rsl.IsValid() == true) {
				txtView = (TextView) findViewById(R.id.txt_totaldist);
				txtView.setText(rsl.TotalLength() / 1000 + " km");

				txtView = (TextView) findViewById(R.id.txt_totaltime);
				txtView.setText(ApolloUtil.secToHHMM(rsl.TotalTravelTime()));

				// Arrival is now plus the total travel time in seconds, turned into milliseconds.
				// For example, 5400 s added at 9:00 AM gives "10:30 AM", because the format is a
				// 12-hour clock with an English AM/PM marker.
				long lNow = System.currentTimeMillis();
				long lStamp = lNow;
				lStamp += rsl.TotalTravelTime() * 1000;
				SimpleDateFormat ft = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
				String strResult = ft.format(lStamp);

				txtView = (TextView) findViewById(R.id.txt_arrivetime);
				txtView.setText(strResult);

				TMRPSearchResult rsr;
				// The leg clock runs on from one result to the next, so a leg after a via point
				// starts where the previous one ended.
				long lLegTime = lNow;
				for (int i = 0; i < rsl.NumResult(); i++) {
					rsr = rsl.Result(i);
					if (rsr.IsValid()) {

						for (int j = 0; j < rsr.Summary_NumItem(); j++) {
							// The time is added before formatting, so each row shows the clock
							// time at the end of its leg, not at its start.
							lLegTime += (long) (rsr.Summary_List_Time(j) * 1000);

							// 도 로 명 가 져 오 기
							String strRoadName = rsr.Summary_List_RoadName(j);

							// 안 내 종 별 가 져 오 기
							int iCode = rsr.Summary_List_RGCode_Direction(j);

							// Only legs with a non-zero guidance code and a non-empty road name
							// become rows. The start label comes only from the first leg of the
							// first result, and the end label only from the last leg of the last
							// result. Either label is taken only if that leg passes this filter.
							if ((iCode != 0) && (strRoadName != null) && (strRoadName.length() > 0)) {
								if ((i == 0) && (j == 0)) {
									strStart = strRoadName;
								}
								if ((i + 1 == rsl.NumResult()) && (j + 1 == rsr.Summary_NumItem())) {
									strStop = strRoadName;
								}
								strResult = ft.format(lLegTime);

								int distance = rsr.Summary_List_Distance(j);
								String strDist;
								// Distances of 1000 m or more show km with at most one decimal, so
								// 2340 becomes "2.3 km" and 3000 becomes "3 km". Shorter ones show
								// whole metres, such as "850 m".
								if (distance >= 1000) {
									DecimalFormat df = new DecimalFormat(".#");
									strDist = df.format(distance / 1000.0) + " km";
								} else {
									strDist = distance + " m";
								}

								listview_item = new RouteinfoItem(RGCodeUtil.getDirRrcIDFromCode(iCode),
										strRoadName,
										rsr.Summary_List_FacilName(j),
										strDist,
										strResult);
								arItem.add(listview_item);
							}
						}
					}
				}

				// Falls back to RPMan's origin and destination names when the first or last leg
				// gave no usable road name.
				if (strStart.equals("")) {
					strStart = RPMan.getInstance().getOriginPosName();
				}
				if (strStop.equals("")) {
					strStop = RPMan.getInstance().getDestinationPosName();
				}
				txtView = findViewById(R.id.txt_startstop);
				txtView.setText(strStart + " - " + strStop);

				fontSize = Typeface.BOLD;
				dlm.SetTypeFace(txtView, fontSize);
			}
		}

		RouteinfoListAdapter adapter;
		adapter = new RouteinfoListAdapter(
				this,
				R.layout.routeinformationlist,
				arItem);

		ListView listview = findViewById(R.id.routeinformation);
		listview.setAdapter(adapter);

		// DB helper 생성
		this.mDbHelper = new MyRouteDBHelper(this);

		// 언 어 변 경
		int langType = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		// The icon swap needs the layout already set, so it runs after setContentView and before
		// the listeners are attached.
		this.onChangeIconLangType(langType, 0);

		findViewById(R.id.btn_infosave).setOnClickListener(mClickListener);
		findViewById(R.id.btn_infoedit).setOnClickListener(mClickListener);

	}

	/** 현재 루트를 마이 루트 DB에 기록한다.
	 * @param strRouteName [I] 루트 이름
	 */
	private void SaveToMyRoute(String strRouteName) {
		// Each position is stored as "lon|lat", so lon 139700 and lat 35600 give "139700|35600".
		// There are three via slots, and unused ones stay empty strings.
		String strOrigin = "";
		String[] strVia = {"", "", ""};
		String strDestination = "";
		RPMan rpman;
		TMRPMapPos mapPos;
		ArrayList<TMRPMapPos> viaList;

		// 루트 탐색 가능 여부 확인
		rpman = RPMan.getInstance();
		// Nothing is written when RPMan reports that the route cannot be searched, yet the dialog
		// listener still finishes the screen.
		if (!rpman.canSearchRoute()) return;

		// 개 시 点 위 치
		mapPos = rpman.getOriginPos();
		strOrigin = strOrigin + Integer.toString(mapPos.lon);
		strOrigin = strOrigin + "|";
		strOrigin = strOrigin + Integer.toString(mapPos.lat);

		// 경 유 地 위 치
		viaList = rpman.getViaPosList();
		for (int i = 0; i < viaList.size(); i++) {
			strVia[i] = strVia[i] + Integer.toString(viaList.get(i).lon);
			strVia[i] = strVia[i] + "|";
			strVia[i] = strVia[i] + Integer.toString(viaList.get(i).lat);
			// Every via entry except the last one gets a trailing "|" separator.
			if (i < viaList.size() - 1) {
				strVia[i] = strVia[i] + "|";
			}
			if (i >= strVia.length) {
				break;
			}
		}

		// 목 적 地 位 치
		mapPos = rpman.getDestinationPos();
		strDestination = strDestination + Integer.toString(mapPos.lon);
		strDestination = strDestination + "|";
		strDestination = strDestination + Integer.toString(mapPos.lat);

		// An SQLException while opening or inserting is only logged, and the caller finishes the
		// screen either way. The helper is closed after a successful insert.
		try {
			// data base object
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			// My Route로 등록
			db.execSQL("INSERT INTO tblRoute VALUES(null, ?, ?, ?, ?, ?, ?);",
					new Object[]{strRouteName,
							strOrigin, strDestination,
							(strVia[0].length() > 0 ? strVia[0] : ""),
							(strVia[1].length() > 0 ? strVia[1] : ""),
							(strVia[2].length() > 0 ? strVia[2] : "")});

			mDbHelper.close();

		} catch (SQLException e) {
			ApolloUtil.errorLog(getClass().getSimpleName(), "[ERROR] SaveToMyRoute(); " + e.toString());
		}
	}

	/**
	 * Edit passes the current start and end labels to EditRoute as the "start" and "destination"
	 * extras. Save builds a dialog with a language-specific title, label and buttons, and both
	 * buttons share mAlertDialogClickListener.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			Intent intent;
			switch (v.getId()) {
				case R.id.btn_infoedit:
					intent = new Intent(RouteInformation.this, EditRoute.class);
					intent.putExtra("start", strStart);
					intent.putExtra("destination", strStop);
					startActivityForResult(intent, LAUNCHED_ACTIVITY);
					break;
				case R.id.btn_infosave:
					LayoutInflater inflater = getLayoutInflater();
					linear = inflater.inflate(R.layout.txtedit_customdialog, null);
					DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
					View view = ApolloUtil.DialogCustomTitle(RouteInformation.this, "g_option", true);

					TextView tview = linear.findViewById(R.id.txt_label);
					tview.setText(dlm.GetRString(getApplicationContext(), "g_routinfo_save"));
					dlm.SetTypeFace(tview, Typeface.NORMAL);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(RouteInformation.this);
					alertDialog.setCustomTitle(view)
							.setView(linear)
							.setPositiveButton(dlm.GetRString(getApplicationContext(), "g_ok"), mAlertDialogClickListener)
							.setNegativeButton(dlm.GetRString(getApplicationContext(), "g_cancel"), mAlertDialogClickListener);
					AlertDialog dlg = alertDialog.create();
					dlg.show();
					// Button typefaces are set after show(), since AlertDialog.getButton has no
					// buttons to return before the dialog is shown.
					dlm.SetButtonTypeFace(dlg.getButton(DialogInterface.BUTTON_POSITIVE), Typeface.NORMAL);
					dlm.SetButtonTypeFace(dlg.getButton(DialogInterface.BUTTON_NEGATIVE), Typeface.NORMAL);
					break;
			}
		}
	};

	android.content.DialogInterface.OnClickListener mAlertDialogClickListener = new android.content.DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button acts. A non-empty name saves the route and closes this
			// screen. An empty name shows a toast and saves nothing.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				EditText edit = (EditText) linear.findViewById(R.id.edit_contents);
				if (edit.getText().length() > 0) {
					SaveToMyRoute(edit.getText().toString());
					finish();
				} else {
					ApolloUtil.showToast(RouteInformation.this, "route_no_filename");
				}
			}
		}
	};

}
