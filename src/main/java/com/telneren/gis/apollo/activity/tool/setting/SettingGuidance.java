/*
 * Presents four guidance settings as a list: route computing, toll charge, auto zoom and warning.
 * Their values come from the guidance object shared through TalMap's control manager. Each stored
 * value is an index into one of the label lists built in onCreate, which is how makeGuidanceList
 * turns it into row text. Rows 0 and 1 open SettingList, and the chosen position comes back
 * through onActivityResult into SetTextView; rows 2 and 3 flip their value between 0 (on) and 1
 * (off) in place. Every change rewrites its row through resetListItem, and preferences are saved
 * in onPause.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RPMan;

import java.util.ArrayList;

public class SettingGuidance extends OptionMenuActivity {

	/**
	 * Label lists indexed by stored guidance values; their order must match the option order
	 * SettingList shows for the same flag, since SettingList returns only a position.
	 */
	private ArrayList<String> arRouteForChildItem;
	private ArrayList<String> arRouteComputingChildItem;
	private ArrayList<String> arAvoidChildItem;
	private ArrayList<String> arOnOffChildItem;

	private ArrayList<SettingItem> listItem;
	private SettingDetailAdapter listAdapter;

	/**
	 * Scratch fields reused by makeGuidanceList, resetListItem and the click handler; they hold
	 * the last built row and the last chosen check icon, not per-row state.
	 */
	private SettingItem item;
	private int aIcon;

	/**
	 * ACT_ROUTE and ACT_TOLL serve both as request codes and as the row indexes passed to
	 * resetListItem in SetTextView, so they must stay equal to the row order built in
	 * makeGuidanceList.
	 */
	static final int ACT_ROUTE = 0;
	static final int ACT_TOLL = 1;
	static final int ACT_AUTOZOOM = 2;
	static final int ACT_WARNING = 3;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.settingguidance);

		DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();

		TextView Title = (TextView) findViewById(R.id.txt_settingguidance_title);
		Title.setText(dlman.GetRString(this, "setting_guidance"));
		dlman.SetTypeFace(Title, 1);

		arRouteForChildItem = new ArrayList<String>();
		arRouteForChildItem.add(dlman.GetRString(this,
				"settingguidance_routefor_car"));
		arRouteForChildItem.add(dlman.GetRString(this,
				"settingguidance_routefor_pedestrian"));
		arRouteForChildItem.add(dlman.GetRString(this,
				"settingguidance_routefor_direct"));

		// Index 0 fastest, 1 shortest, 2 recommend, the same order SetTextView maps onto RPMan
		// cost types.
		arRouteComputingChildItem = new ArrayList<String>();
		arRouteComputingChildItem.add(dlman.GetRString(this,
				"settingguidance_routecomputing_fastest"));
		arRouteComputingChildItem.add(dlman.GetRString(this,
				"settingguidance_routecomputing_shortest"));
		arRouteComputingChildItem.add(dlman.GetRString(this,
				"settingguidance_routecomputing_recommend"));

		// Index 0 is the don't-avoid label and 1 the avoid label, matching tollcharge values.
		arAvoidChildItem = new ArrayList<String>();
		arAvoidChildItem.add(dlman
				.GetRString(this, "settingguidance_dontavoid"));
		arAvoidChildItem.add(dlman.GetRString(this, "settingguidance_avoid"));

		// Index 0 is on and 1 is off, because autozoom and warning store 0 for on.
		arOnOffChildItem = new ArrayList<String>();
		arOnOffChildItem.add(dlman.GetRString(this, "g_on"));
		arOnOffChildItem.add(dlman.GetRString(this, "g_off"));

		// Must come after the label lists are filled, since building the rows indexes into them.
		makeGuidanceList();
	}

	@Override
	protected void onPause() {
		// Saved before the activity leaves the foreground, so toggles on rows 2 and 3, which only
		// change the in-memory guidance object, are kept.
		TalMap.GetCtrlMan().GetTCMan().SavePreference(this);
		super.onPause();
	}

	private void makeGuidanceList() {
		DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();

		listItem = new ArrayList<SettingItem>();

		// Row 0; a stored routecomputing outside 0 to 2 would make this get throw
		// IndexOutOfBoundsException.
		String strItem = arRouteComputingChildItem
				.get(TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing);
		item = new SettingItem(SettingItem.NO_ICON, R.drawable.btn_drop,
				strItem, SettingItem.TYPE_SETTING_DETAIL,
				dlman.GetRString(this, "settingguidance_routecomputing"));
		listItem.add(item);

		strItem = arAvoidChildItem.get(TalMap.GetCtrlMan().GetTCMan()
				.GetGuidance().tollcharge);
		item = new SettingItem(SettingItem.NO_ICON, R.drawable.btn_drop,
				strItem, SettingItem.TYPE_SETTING_DETAIL,
				dlman.GetRString(this, "settingguidance_tollcharge"));
		listItem.add(item);

		// Value 0 (on) shows the selected check and 1 (off) the normal one; any other value leaves
		// aIcon as it was, and the get below would throw for it anyway.
		switch (TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom) {
		case 0:
			aIcon = R.drawable.btn_check_select;
			break;
		case 1:
			aIcon = R.drawable.btn_check_normal;
			break;
		}

		strItem = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan()
				.GetGuidance().autozoom);
		item = new SettingItem(SettingItem.NO_ICON, aIcon, strItem,
				SettingItem.TYPE_SETTING_DETAIL,
				dlman.GetRString(this, "settingguidance_autozoom"));
		listItem.add(item);

		// Same icon choice as auto zoom, applied to the warning value for row 3.
		switch (TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning) {
		case 0:
			aIcon = R.drawable.btn_check_select;
			break;
		case 1:
			aIcon = R.drawable.btn_check_normal;
			break;
		}

		strItem = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan()
				.GetGuidance().warning);
		item = new SettingItem(SettingItem.NO_ICON, aIcon, strItem,
				SettingItem.TYPE_SETTING_DETAIL,
				dlman.GetRString(this, "settingguidance_warning"));
		listItem.add(item);

		// Setup adapter
		listAdapter = new SettingDetailAdapter(this, listItem);

		// Setup list
		ListView lv = (ListView) findViewById(R.id.routeforlist);
		lv.setAdapter(listAdapter);
		lv.setStackFromBottom(false);
		// The click handler dispatches on position, so the add order above defines what tapping
		// each row does.
		lv.setOnItemClickListener(mItemClickLisener);
	}

	/**
	 * Replaces row idx with a freshly built item, where Title is a string resource key translated
	 * here, then binds a new adapter over the same list so the row redraws.
	 */
	public void resetListItem(int idx, int iIcon, String strItem, String Title) {
		DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
		ListView lv = (ListView) findViewById(R.id.routeforlist);

		item = new SettingItem(SettingItem.NO_ICON, iIcon, strItem,
				SettingItem.TYPE_SETTING_DETAIL,
				dlman.GetRString(this, Title));
		// Read before the adapter is replaced; when the fourth row (position 3) was the last
		// visible one, stacking from the top is set again.
		int last = lv.getLastVisiblePosition();
		listItem.remove(idx);
		listItem.add(idx, item);

		listAdapter = new SettingDetailAdapter(this, listItem);
		lv.setAdapter(listAdapter);

		if (last == 3) {
			lv.setStackFromBottom(false);
		}

	}

	/**
	 * Dispatches by row position. Toggle example: autozoom 0 (on) becomes 1, aIcon becomes the
	 * normal check, and row 2 is rebuilt with arOnOffChildItem.get(1), the off label.
	 */
	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(SettingGuidance.this, SettingList.class);

			switch (position) {
			case 0:
				// The Flag extra tells SettingList which option set to show and comes back
				// unchanged in the result, where SetTextView switches on it.
				intent.putExtra("Flag", "Route");
				startActivityForResult(intent, ACT_ROUTE);
				break;
			case 1:
				intent.putExtra("Flag", "Toll");
				startActivityForResult(intent, ACT_TOLL);
				break;
			case 2:
				if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom == 0) {
					aIcon = R.drawable.btn_check_normal;
					TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom = 1; // Off
				} else {
					aIcon = R.drawable.btn_check_select;
					TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom = 0; // On
				}
				resetListItem(
						2,
						aIcon,
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan()
								.GetGuidance().autozoom), "settingguidance_autozoom");
				break;
			case 3:
				if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning == 0) {
					aIcon = R.drawable.btn_check_normal;
					TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning = 1; // off
				} else {
					aIcon = R.drawable.btn_check_select;
					TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning = 0; // on
				}
				resetListItem(
						3,
						aIcon,
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan()
								.GetGuidance().warning), "settingguidance_warning");
				break;
			}
		}
	};

	/**
	 * Applies a choice returned by SettingList: the row is rewritten first, and nothing more
	 * happens when the choice equals the stored value. A null or unknown flag returns without
	 * change. For Route, the choice goes to RPMan as a cost type rather than into the guidance
	 * object.
	 */
	public void SetTextView(String strFlag, int curPosition) {

		if (strFlag == null)
			return;

		Thread t;

		if (strFlag.equals("Route")) {

			resetListItem(ACT_ROUTE, R.drawable.btn_drop,
					arRouteComputingChildItem.get(curPosition),
					"settingguidance_routecomputing");
			if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing == curPosition)
				return;

			// Position 0 maps to FASTEST, 1 to SHORTEST, and any other value, such as 2, to
			// RECOMMEND.
			if (curPosition == 0) {
				RPMan.getInstance().setCostType(
						RPMan.E_COST_TYPE.FASTEST);
			} else if (curPosition == 1) {
				RPMan.getInstance().setCostType(
						RPMan.E_COST_TYPE.SHORTEST);
			} else {
				RPMan.getInstance().setCostType(
						RPMan.E_COST_TYPE.RECOMMEND);
			}
			// ReSetMM gets false only when the map activity is initialized, a search result list
			// is valid and the activity state is not 5; every other case passes true.
			if (TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList()) {
				if(TalMap.GetActState() != 5) {
					TalMap.GetCtrlMan().ReSetMM(false);
				}
				else {
					TalMap.GetCtrlMan().ReSetMM(true);
				}
			} else {
				TalMap.GetCtrlMan().ReSetMM(true);
			}

			
			// Created here but started after the branch by the shared setDaemon and start calls;
			// it re-checks the same conditions when it runs and only then posts message 16 to
			// mRGHandler.
			t = new Thread() {
				public void run() {
					// System should recalculate path to destination.
					if (TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList()) {
						TalMap.GetCtrlMan().GetTCMan().GetTalMapView().mRGHandler
								.obtainMessage(16,
										null).sendToTarget();
					}
				}
			};

		} else if (strFlag.equals("Toll")) {

			resetListItem(ACT_TOLL, R.drawable.btn_drop,
					arAvoidChildItem.get(curPosition),
					"settingguidance_tollcharge");
			if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().tollcharge == curPosition)
				return;

			// Unlike the route branch, the toll choice is stored in the guidance object here,
			// before ReSetMM(false).
			TalMap.GetCtrlMan().GetTCMan().GetGuidance().tollcharge = curPosition;
			TalMap.GetCtrlMan().ReSetMM(false);
			t = new Thread() {
				public void run() {
					// System should recalculate path to destination.
					if (TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList()) {
						// Marks a database change before posting message 16, and only when a valid
						// search result exists at run time.
						TalMap.SetDBChange(true);
						TalMap.GetCtrlMan().GetTCMan().GetTalMapView().mRGHandler
								.obtainMessage(16,
										null).sendToTarget();
					}
				}
			};
		} else
			return;

		// Reached only from the Route and Toll branches, which both assign t; daemon status keeps
		// the thread from holding the JVM open.
		t.setDaemon(true);
		t.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, which SettingList sets on a pick; any other result, such as
		// leaving with back, changes nothing. A missing Value extra reads as 0.
		switch (resultCode) {
		case -1:
			String strFlag = data.getStringExtra("Flag");
			int curPosition = data.getIntExtra("Value", 0);
			SetTextView(strFlag, curPosition);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Menu item id 4 is disabled on this screen while ids 0, 1 and 3 are enabled.
		menu.findItem(1).setEnabled(true);
		menu.findItem(4).setEnabled(false);
		menu.findItem(0).setEnabled(true);
		menu.findItem(3).setEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}
}
