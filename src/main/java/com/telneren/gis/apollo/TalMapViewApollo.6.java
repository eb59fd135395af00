package com.telneren.gis.apollo;

import android.view.View;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMVehiclePosInfo;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

public class TalMapViewApollo extends TalMapSurface {
	/**
	 * All static methods here dereference this map without a null check, so it must be set before
	 * any of them is called.
	 */
	public static TMTalMap mTalMap = null;

	public static boolean bSettingTimer = false;

	public static void closePointMenus() {
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();

		// 10010: UI id of the point menu button
		TMUIObj obj = uiman.GetChildByUIID(10010);
		if (obj == null || !obj.IsValid())
			return;

		// The new button wrapper is attached to the handle of the existing object, and validity is
		// checked only after attaching.
		TMUIButton rbutton = TMUIButton.Create_2(ctrlman.GetUIMan());
		rbutton.Attach(obj.GetObjectHandle());
		if (!rbutton.IsValid())
			return;

		String name = rbutton.GetCaption();
		// The button caption stores the menu state, so hiding happens only when it reads
		// "pointmenu_shown", and a second call does nothing.
		if ("pointmenu_shown".equals(name)) { // hide point menu
			rbutton.SetCaption("pointmenu_hidden");
			LastPlanningPosition_PointMenu(false, false);
		}
	}

	// ///////////////////////////////////////////////////////////////
	public static void createLastCarPositionUI(View v, int lng, int lat) {
		ApolloUtil.infoLog("Apollo", "TalMapViewApollo::createLastCarPositionUI() - called createLastCarPositionUI()");

		int lastlon = 0;
		int lastlat = 0;

		// no valid position given: read the vehicle's last position
		if (lng <= 0 || lat <= 0) {
			TMVehiclePosInfo info = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
			lastlon = info.Lon;
			lastlat = info.Lat;
		}

		// When no vehicle exists yet, it is created first and its last position is read again,
		// replacing any values read above.
		if (!getIsCreateVehicleState()) {
			createVehicle();

			TMVehiclePosInfo info = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
			lastlon = info.Lon;
			lastlat = info.Lat;
		}

		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();

		// create last position
		uiman.BeginUpdate();
		ctrlman.GetVehicleMan().GetDefaultVehicle().SetShowImage(1);

		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		ctrlman.NeedUpdate(4, null);
	}

	public static void createLastPlanningPositionUI(int lng, int lat, String name) {
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();
		ctrlman.GetVehicleMan().GetDefaultVehicle().SetShowImage(1);

		// create last position
		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, name);
		uiman.EndUpdate();
		uiman.Update();
	}

	// //////////////////////////////////////////////////////////////
	public static void createRPSimulationUI(int lng, int lat) {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		// create last position
		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		uiman.Update();

		// show route length and travel time
		if (RPMan.getInstance().isValidSearchResultList()) {
			TMRPSearchResultList pSearchResult = RPMan.getInstance().getRPSearchResultList();

			if (pSearchResult.IsValid()) {
				displayRGInfo_SADT(0, 0, pSearchResult.TotalLength(), pSearchResult.TotalTravelTime());
			}
		}
	}

	// //////////////////////////////////////////////////////////////
	public static void createRouteGuidanceUI(int lng, int lat) {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		uiman.Update();
	}

	public static void createRoutePlanningUI() {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		uiman.BeginUpdate();
		// Route planning uses 0, 0 for the position.
		SetUI_OnMap(0, 0, "");
		uiman.EndUpdate();
		uiman.Update();

		// The flag is set before SetRouteTimer runs.
		bSettingTimer = true;
		SetRouteTimer();
	}

}
