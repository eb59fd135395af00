package com.telneren.gis.apollo;

import android.graphics.drawable.Drawable;

import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.route.RGCodeInfo;
import com.telneren.gis.apollo.route.RGCodeUtil;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMPOIStyleBase;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;
import com.telneren.gis.talmap.TalMapSurface;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TalMapViewApollo extends TalMapSurface {

	private static TMUIStaticText mUIStaticText = new TMUIStaticText();
	private static String mStrRoadName = new String();
	private static String mStrAdminName = null;

	public static TMTalMap mTalMap = null;
	private static boolean isAlertPOIWarning = false;

	/**
	 * Builds the vehicle marker from the car icon setting and car mode, places it at the start
	 * position, and adds a track log vehicle when GPS log tracking is on.
	 */
	protected static void createVehicle() 
	{		
		// 자동차 아이템 생성
		TMVehicleMan vehicleMan = mTalMap.GetCtrlMan().GetVehicleMan();
		
		vehicleMan.SetPosSyncMode(1);
		vehicleMan.SetReturnInterval(180);
		
		// Everything below assumes mTalMap has been set; it is used without a null check.
		TMVehicleItem vehicle = vehicleMan.NewVehicle(100);

		TMPOIStyleBase vehicleStyle = vehicle.GetPOIStyle();

		Drawable tempVehicleDrawable = null;
		String tempVehicleImageName = null; 

		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon == 0) 
		{ 
			if(getCarMode() == 1) 
			{
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_p);
				tempVehicleImageName = "CAR1_P";
			}
			else {
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_t);
				tempVehicleImageName = "CAR1_T";
			}
		}
		else 
		{	
			if(getCarMode() == 1) 
			{
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_p);
				tempVehicleImageName = "CAR2_P";
			}
			else {
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_t);	
				tempVehicleImageName = "CAR2_T";
			}
		}
		
		// The image list is applied only if it loads; otherwise the vehicle keeps the default
		// style image.
		TMMagicImageList magicList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(mTalMap.GetCtrlMan().GetImageMan(), tempVehicleImageName, 36, tempVehicleDrawable);

		if(magicList != null)
		{
			vehicleStyle.SetImage(255, magicList);
		}

		vehicle.SetPOIStyle(vehicleStyle);
		vehicle.SetImageType(1);
		vehicle.SetDefault();
		vehicle.GetDestStyle().SetPen(TMNative.TM_RGB(51, 153, 255), 2, 1);
		
		int gpsLon = 0;
		int gpsLat = 0;
		int gpsAngle = 0;
		// Korean locale starts from the stored map position with angle 0; other locales start from
		// the last GPS fix.
		if(ApolloString.isKoreanLoc() == true){
			gpsLon = ApolloUtil.mMapPosLon;
			gpsLat = ApolloUtil.mMapPosLat;
		}
		else
		{		
			gpsLon = GPSLastCoordInfo.getInstance().getLon();
			gpsLat = GPSLastCoordInfo.getInstance().getLat();
			gpsAngle = GPSLastCoordInfo.getInstance().getAngle();
		}
		vehicle.SetPosInfo(gpsLon, gpsLat, gpsAngle, 0, "");

		if(ApolloXMLConfig.ROUTE.GPSLog_Tracking == 1)
		{
			TMVehicleItem trackLog = vehicleMan.NewVehicle(2);
			trackLog.SetTrackLogInfo(1, 0);
			trackLog.SetTrackLogImageType(1);
			
			TMPOIStyleBase trackLogStyle = trackLog.GetTrackLogStyle();
			
			Drawable tempDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_arrow);
			TMMagicImage magicImage = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "TRACKLOG2", tempDrawable);
			
			if(magicImage != null && magicImage.IsValid())
			{
				trackLogStyle.SetImage(255, magicImage);
				
				trackLogStyle.SetVisibleCtrl(255, 0);
				trackLogStyle.SetVisibleCtrl(0, 1);
				trackLogStyle.SetVisibleCtrl(1, 1);
				trackLogStyle.SetVisibleCtrl(2, 1);
				trackLogStyle.SetVisibleCtrl(3, 1);
				trackLogStyle.SetVisibleCtrl(4, 1);
			}
		}
		
		isCreateVehicleState(true); // 자동차 생성 처리
	}

	public static void destoryAISPOI()
	{	
		if(mTalMap != null && mTalMap.IsValid())
		{
			TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup poiGroup = poiMan.FindGroup(80301);
			// FindGroup is expected to return an object whose IsValid() is false when the group is
			// missing, rather than null.
			if(poiGroup.IsValid())
			{
				poiGroup.ClearItem(); // AIS POI 삭제
			}
		}
	}
	
	public static void destoryNearRoadName()
	{
		TMUIObj tmUI = mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(20001);
		// The shared static text wrapper is pointed at UI 20001 before its caption is cleared.
		mUIStaticText.Attach(tmUI.hObject);
		mStrAdminName = null;
		mStrRoadName = null;
		mUIStaticText.SetCaption("");
	}
	
	public static void destorySearchPOI(){ //검색 POI 지우기
		
		if(mTalMap != null && mTalMap.IsValid()){
			TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup poiGroup = poiMan.FindGroup(70321);
			if(poiGroup.IsValid()){
				poiGroup.ClearItem();
			}
		}
	}
	
	
	// 돌아가기 표시/삭제
	private static void displayBackToCar(Boolean visible){

		TMUIObj uiObjBackToCar =mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10008);

		TMUIButton uiBtnBackToCar = null;
		
		// The null test comes after IsValid() has already been called, so a null object would fail
		// before reaching it.
		if(!uiObjBackToCar.IsValid() || uiObjBackToCar == null ||!uiObjBackToCar.IsValid()){
			return;
		}

		uiBtnBackToCar= TMUIButton.Create_2(mTalMap.GetCtrlMan().GetUIMan());

		if(!uiBtnBackToCar.IsValid()){
			return;
		}

		uiObjBackToCar.SetVisible( visible ? 1 : 0);
	}

	// 레인정보 레이아웃 위치설정
	private static void displayLaneinfoPosition(){
		
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIMan uiMan = ctrlMan.GetUIMan();
		int orientation = TalMap.GetActOrientation();
		TMMasterControlState controlState = ctrlMan.GetControlState();
		
		TMUIObj tmObjLeft = uiMan.GetChildByUIID(30301);
		TMUIObj tmObjRight = uiMan.GetChildByUIID(30303);
		TMUIObj tmObjMiddle = uiMan.GetChildByUIID(30302);
		
		int marginLeftByTutn = 10;
		int marginRightByTutn = 5;
		int titleBarHeight = 10;
		
		// Layout goes ahead when the left lane object is valid or visible; it returns only when
		// both checks fail.
		if(!(tmObjLeft.IsValid() || tmObjLeft.GetVisible() == 1))
			return;
		
		int portraitMarginLeft = UISize.BTN_MENU.getHeight() + titleBarHeight;
		
		int middlePosX = 0;
		int leftChangePosX = UISize.ROUTE_TURN_BG.getWidth() + marginLeftByTutn;
		int rightChangePosX = UISize.ROUTE_TURN_BG.getWidth() + marginLeftByTutn + marginLeftByTutn;
		int halfControlSize = 0;
		int totalGuidePositionSize =tmObjLeft.GetWidth() + tmObjMiddle.GetWidth() + tmObjRight.GetWidth();
		int warningPanelSize = UISize.ROUTE_NEXT_TURN_BG.getWidth()+ marginRightByTutn + marginRightByTutn + 8;
		
		tmObjLeft.SetTop(portraitMarginLeft);
		tmObjRight.SetTop(portraitMarginLeft);
		tmObjMiddle.SetTop(portraitMarginLeft);
		
		final int control_width = controlState.GetSizeDP().cx - warningPanelSize;
		
		if (orientation == 1) {
			// Centres the lane group in the width left after the warning panel, with the start
			// offset depending on orientation, e.g. width 300 and offset 100 gives (300-99)/2+99 =
			// 199.
			middlePosX = (control_width - (leftChangePosX-1)) / 2 + (leftChangePosX-1);
		} else {
			middlePosX = (control_width - (rightChangePosX-1)) / 2 + (rightChangePosX-1);
		}

		halfControlSize = middlePosX - (totalGuidePositionSize / 2);

		tmObjLeft.SetLeft(halfControlSize);
		// The three lane parts are laid out left to right from halfControlSize, each starting
		// where the previous one ends.
		tmObjMiddle.SetLeft(halfControlSize+tmObjLeft.GetWidth());
		tmObjRight.SetLeft(tmObjMiddle.GetLeft()+tmObjMiddle.GetWidth());

	}
	/**
	 * Refreshes guidance text, turn panels, lane info, the speed warning and road name from one
	 * position update.
	 */
	private void displayRGInfo(RGPosUIInfo rgPosUIInfo)
	{
		if(RGInfoDisplayUI.isValid())
		{
			// Index 0 is read only after num_rgcodeinfo >= 1 is checked, so an empty guidance list
			// never touches the array here.
			if(rgPosUIInfo.num_rgcodeinfo >= 1)
			{
				RGInfoDisplayUI.txtNextRoadName.SetVisible(1);

				// The caption is stored with a leading space, so the comparison adds the same
				// space; dropping it on either side would make every update look like a change.
				if((" " + rgPosUIInfo.nextroadname).equals(RGInfoDisplayUI.txtNextRoadName.GetCaption()) == false)
				{
					// While a POI alert is showing, the next road name caption and its side images
					// are left as they are so the alert is not overwritten.
					if(isAlertPOIWarning == false){
						RGInfoDisplayUI.imgNextRoadName_Left.SetVisible(1);
						RGInfoDisplayUI.imgNextRoadName_Right.SetVisible(1);
						RGInfoDisplayUI.txtNextRoadName.SetCaption(" " + rgPosUIInfo.nextroadname);
					}
				}

				showFirstTurnInfo(rgPosUIInfo);
					
				// 지도 이미지 표출
				String mapimagepath = ApolloString.IMAGE.getRootPath() + "/MapImage.bin";
				File mapImage = new File(mapimagepath);
				if(mapImage.exists()) {
					show_JCV(rgPosUIInfo);
				}
				
			}
			else
			{
				RGInfoDisplayUI.imgNextRoadName_Left.SetVisible(0);
				RGInfoDisplayUI.txtNextRoadName.SetVisible(0);
				RGInfoDisplayUI.imgNextRoadName_Right.SetVisible(0);
				
				RGInfoDisplayUI.imgTurnDirectionBg.SetShowImage(0);

				RGInfoDisplayUI.imgJCV.SetShowImage(0);
				RGInfoDisplayUI.imgTurnDirection.SetShowImage(0);
				RGInfoDisplayUI.imgTurnDirection.SetCaption("");
				RGInfoDisplayUI.txtTurnDistance.SetCaption("");
			}

			RGCodeInfo rgCodeInfo;
			if(rgPosUIInfo.num_rgcodeinfo >= 1)
			{
				if(rgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo != 151)
				{
					// Index 1 is read only when at least two entries exist; the left side of the
					// && guards the array access.
					if(rgPosUIInfo.num_rgcodeinfo >= 2 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo != 150)
					{
						showNextTurnInfo(rgPosUIInfo, 1, rgPosUIInfo.rgcodeinfo[1].link_linklength);
					}
					else
					{
						// With exactly three entries and code 150 at index 1, the next turn panel
						// uses slot 2 with the distance taken from index 1.
						if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
						{
							rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
							showNextTurnInfo(rgPosUIInfo,2,rgCodeInfo.link_linklength);
						}
						else
						{
							// 2번째 회전 정보가 없어 다음 회전 정보가 안 보이게 처리함
							hideNextTurnInfo();
						
						}
					}
				}
				else
				{
					// A first entry with code 151 never shows index 1 as its own next turn; only
					// the three-entry, code-150 case shows anything.
					if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
					{
						rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
						showNextTurnInfo(rgPosUIInfo,2, rgCodeInfo.link_linklength);
						
					}
					else
					{
						// 두번째 회전 정보가 없는 경우 다음 회전 정보가 안 보이게 처리함
						hideNextTurnInfo();
					
					}
				}
	     	}

			else
			{
				// This branch runs when num_rgcodeinfo is below 1, so the == 3 test is always
				// false here and the panel is always hidden.
				if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
				{
					rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
					showNextTurnInfo(rgPosUIInfo,2,rgCodeInfo.link_linklength);
					
				}
				else
				{
					// 회전 정보가 없어 회전 정보가 안 보이게 처리함
					hideNextTurnInfo();
				
				}
			}
		}

		// 도착정보 표출
		displayRGInfo_SADT(rgPosUIInfo.mmpos.speed, rgPosUIInfo.mmpos.angle, rgPosUIInfo.total_dist, rgPosUIInfo.total_time);
		
		// 주행 차로 정보 표출
		if(rgPosUIInfo.laneitems!=null){
			display_RouteGuidance_laneinfo(rgPosUIInfo.laneitems, true);
		}
		else{
			display_RouteGuidance_laneinfo(null, false);
		}
		
		if(RGInfoDisplayUI.isValid())
		{
			// 경고 설정이 0이고 속도가 110 이상이면 표시
			if(TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning == 0 && rgPosUIInfo.mmpos.speed >= 110)
			{
				mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(30003).SetVisible(1);
			}
			else
			{
				mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(30003).SetVisible(0);
			}
		}

		// UI 일괄 업데이트
		mTalMap.GetCtrlMan().GetUIMan().EndUpdate();
		
		// 현재 도로명 표출
		if(rgPosUIInfo != null && rgPosUIInfo.mmpos != null)
			setRoadName(rgPosUIInfo.mmpos.roadname != null ? rgPosUIInfo.mmpos.roadname : "");
		
		// POI 경고 설정
		setPOIWarning(rgPosUIInfo);
	}

	// 속도, 나침반, 남은 거리, 남은 시간, 도착 시간 출력
	private static void displayRGInfo_SADT(int inSpeed, int inCurrentAngle, int inDist, int inRestTime)
	{

		int dist = 0;
		int remainTime = 0;
		boolean hasKilometer = false;
	
		String strDist;
		String strKm;
		String strRemainTime;
		String strPM; 
		String strArriveTime;

		
		// Negative distance or time is clamped to 0 so the captions and the arrival time never go
		// below the current moment.
		if (inDist < 0)
			dist = 0;
		else
			dist = inDist;
		
		if (inRestTime < 0)
			remainTime = 0;
		else
			remainTime = inRestTime;
		
		if (dist >= 1000)
			hasKilometer = true;
		
		// remainTime is in seconds; with 3600 the arrival time is one hour from now. The product
		// is computed in int before widening to long.
		long time = System.currentTimeMillis () + (remainTime * 1000);

		// 남은거리
		if(hasKilometer)
		{
			// Distances of 1000 m and above are shown in km with at most one decimal, e.g. 12345 m
			// gives "12.3" and 2000 m gives "2".
			DecimalFormat df = new DecimalFormat("####.#");
			strDist = df.format((double)dist / 1000.0);
		}
		else strDist = Integer.toString(dist);
		
		strKm = hasKilometer ? "km." : "m.";
		strRemainTime = ApolloUtil.secToHHMM(remainTime);
		
		// An English locale forces an "AM"/"PM" marker, which is matched without regard to case to
		// pick the lowercase unit caption.
		String strAmPm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time);
		
		strPM = strAmPm.matches("(?i).*am.*") ? "am." : "pm.";
		strArriveTime = new SimpleDateFormat("hh:mm", Locale.ENGLISH).format(time);

		if(RGInfoDisplayUI.txtSpeed != null && RGInfoDisplayUI.txtSpeed.IsValid())
		{
			// While a route search result exists, the speed field shows the remaining distance
			// instead, except when it sits inside UI 30007.
			if(TalMap.GetCtrlMan().GetRouteMan().isValidSearchResultList() == true && RGInfoDisplayUI.txtSpeed.GetParent().GetUIID() != 30007)
				RGInfoDisplayUI.txtSpeed.SetCaption(strDist);
			else
				RGInfoDisplayUI.txtSpeed.SetCaption(Integer.toString(inSpeed)); // 속도 표시
		}
		
		if(RGInfoDisplayUI.btnCompass != null && RGInfoDisplayUI.btnCompass.IsValid())
		{
			int orientation = TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation;
			// Orientation 0 keeps the compass fixed at 360; otherwise it turns against the
			// heading, e.g. a heading of 90 gives 270.
			if(orientation == 0)
				RGInfoDisplayUI.btnCompass.SetAngle(360);
			else
			{
				RGInfoDisplayUI.btnCompass.SetAngle(360 - inCurrentAngle);          // 나침반 설정
			}
		}
		
		if(RGInfoDisplayUI.txtDistance != null && RGInfoDisplayUI.txtDistance.IsValid())
			RGInfoDisplayUI.txtDistance.SetCaption(strDist);                    		// 남은거리 설정
		if(RGInfoDisplayUI.txtDistanceUnit != null && RGInfoDisplayUI.txtDistanceUnit.IsValid())
			RGInfoDisplayUI.txtDistanceUnit.SetCaption(strKm);                  		// 단위 설정
		if(RGInfoDisplayUI.txtTime != null && RGInfoDisplayUI.txtTime.IsValid())
			RGInfoDisplayUI.txtTime.SetCaption(strRemainTime);                  		// 남은 시간 설정
		if(RGInfoDisplayUI.txtTimeToArrive != null && RGInfoDisplayUI.txtTimeToArrive.IsValid())
			RGInfoDisplayUI.txtTimeToArrive.SetCaption(strArriveTime);          		// 도착시간 설정
		if(RGInfoDisplayUI.txtTimeToArriveUnit != null && RGInfoDisplayUI.txtTimeToArriveUnit.IsValid())
			RGInfoDisplayUI.txtTimeToArriveUnit.SetCaption(strPM);              	 	// am, pm 설정
	}
	
	
	// 지도에 표출되는 이미지
	private void displayRGTurnInfoOnMap(RGPosUIInfo rgPosUIInfo, boolean isDisplay)
	{
		TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
		TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		
		TMPOIGroup poiGroup = poiMan.FindGroup(30261);
		if(poiGroup.IsValid() == false)
		{
			poiGroup = poiMan.NewGroup(30261);
		}
		
		// Hiding is skipped in activity states 4 and 5, so the on-map turn images stay as they
		// were there.
		if(isDisplay == false) 		// 회전 정보를 숨기도록 함
		{
			if(TalMap.GetActState() != 4 &&
				TalMap.GetActState() != 5 &&
				poiGroup.IsValid() == true)
			{
				poiGroup.BeginUpdate();
				poiGroup.SetShowImage(0);
				poiGroup.SetVisible(0);
				poiGroup.EndUpdate();
			}
			
			return;
		}
		else						// 회전 정보를 보이도록 함
		{
			if(rgPosUIInfo == null || rgPosUIInfo.rgcodeinfo == null)
			{
				return;
			}
			
			TMPOIStyle poiStyle = null;
			
			// The style is created once and bound to the group; on that first call the group is
			// not switched to visible here.
			if(poiMan.FindStyle(30262).IsValid() == false)
			{
				poiStyle = poiMan.NewStyle(30262);
				poiStyle.SetGDIFont("Courier New", 0, 8); 
				poiStyle.SetFontColor(TMNative.TM_RGB(0, 0, 0));
				poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
				poiStyle.SetBrush(TMNative.TM_RGB(100, 255, 255), 0);
				poiStyle.SetPen(TMNative.TM_RGB(0, 0, 0), 1, 0);
				
		        poiGroup.SetStyle(poiStyle);
			}
			else
			{
		        poiGroup.SetShowImage(1);
		        poiGroup.SetVisible(1);
			}
			
			boolean isTurn1Valid = (rgPosUIInfo.num_rgcodeinfo >= 1);
			boolean isTurn2Valid = (rgPosUIInfo.num_rgcodeinfo >= 2);
			
			int code = 0;
			
			
			// Korean locale keys the turn image by the direction code, other locales by the
			// other-info code.
			if(RGCodeUtil.isLocaleTypeKorean()) // 국내
			{
				code = rgPosUIInfo.rgcodeinfo[0].rgcode_direction;
			}
			else // 국외
			{
				code = rgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo;
			}

		    poiGroup.BeginUpdate();
		
		    // > 회전배경 이미지 세팅
			TMPOIItem poiItem_BG = poiGroup.FindItem(30263);
			if(poiItem_BG.IsValid() == false)
			{
				poiItem_BG = poiGroup.NewItem(30263);
				poiItem_BG.SetImageIndex(0);
				poiItem_BG.SetImageOffset(7);
				poiItem_BG.SetTextStyle(18);
				poiItem_BG.SetAngle(0);
				poiItem_BG.SetAlpha(0);
				poiItem_BG.SetSyncAngle(0);
				
				Drawable tempDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_turninfo_bg); 
				TMMagicImageList magicList = archiveMan.GetMagicImageListDrawable(imageMan, "BG_TURN_IMG_ONMAP", 2, tempDrawable);
				if(magicList != null)
					poiItem_BG.SetImage(magicList);
				
				poiItem_BG.SetAnimation(500);
			}

			// > 화살표 이미지 세팅
			TMPOIItem poiItem = poiGroup.FindItem(30264);
			if(poiItem.IsValid() == false)
			{
				poiItem = poiGroup.NewItem(30264);
				poiItem.SetImageIndex(0);
				poiItem.SetImageOffset(7);
				poiItem.SetTextStyle(18);
				poiItem.SetAngle(0);
				poiItem.SetAlpha(0);
				poiItem.SetSyncAngle(0);
				poiItem.SetCaption("");
				poiItem.SetShowCaption(0);
			}
			
			// 회전 정보가 2개 미만이면 이미지를 모두 숨김
			if(isTurn1Valid == false || isTurn2Valid == false)
			{
				poiItem.SetShowImage(0);
				poiItem.SetVisible(0);
				poiItem_BG.SetShowImage(0);
				poiItem_BG.SetVisible(0);
			}
			else
			{
				int lon = rgPosUIInfo.rgcodeinfo[0].node_nodepos.lon;
        		int lat = rgPosUIInfo.rgcodeinfo[0].node_nodepos.lat;
        		
        		poiItem_BG.SetLonLat(lon, lat);
        		poiItem_BG.SetShowImage(1);
				poiItem_BG.SetVisible(1);
				
				if(RGCodeUtil.haveToDisplayTurnImgOnMap(code) == true)
				{
					poiItem.SetLonLat(lon, lat);
					
					int resIdDrawable = RGCodeUtil.getTurnImgPathOnMapFromCode(code);
					String imgPath 	  = RGCodeUtil.getTurnImgNameOnMapFromCode(code);
					
					// The caption holds the name of the image already loaded, so the image is
					// fetched again only when the turn image changes.
					if(imgPath.equals(poiItem.GetCaption()) == false)
					{
						TMMagicImage magicImage = archiveMan.GetMagicImage(imageMan, imgPath, TalMap.mContext.getResources().getDrawable(resIdDrawable));
						if(magicImage == null || magicImage.IsValid() == false)
						{
							// 회전 이미지를 얻지 못하면 표출하지 않음
							poiItem.SetShowImage(0);
							poiItem.SetVisible(0);
							poiItem_BG.SetShowImage(0);
							poiItem_BG.SetVisible(0);
							
							// EndUpdate must run before this early return, otherwise the group is
							// left inside BeginUpdate.
							poiGroup.EndUpdate();
							return;
						}
						else
						{
							poiItem.SetImage(magicImage);
							poiItem.SetCaption(imgPath);
						}
					}
					
					poiItem.SetShowImage(1);
					poiItem.SetVisible(1);
				}
				else // 회전 안내 이미지가 없으면 표출하지 않음
				{
					poiItem.SetShowImage(0);
					poiItem.SetVisible(0);
					poiItem_BG.SetShowImage(0);
					poiItem_BG.SetVisible(0);
				}
			}

		    poiGroup.EndUpdate();
		}
	}

	
}
