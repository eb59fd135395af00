package com.telneren.gis.apollo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.route.RGCodeUtil;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMGPSNMEAReader;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Map surface for the Apollo app. Almost all state is static, so every instance shares one map
 * handle, caption cache and zoom table.
 */
public class TalMapViewApollo extends TalMapSurface {

	Cursor mCursor;
    final ArrayList<HashMap<String, String>> JCV_ArrList = new ArrayList<HashMap<String, String>>();

	// Path of the junction view (JCV) database
	private String pdb = ApolloString.getRootPath() + ApolloString.TALMAPDB.getLaneInfoPath() + File.separator
			+ ApolloString.TALMAPDB.getN_JCVFile();
	
	public	static	HashMap<String, Integer> scrResolution = new HashMap<String, Integer>();
	private static TMUIStaticText mUIStaticText = new TMUIStaticText();
	public static int		mPreLevel = 2;
	private static int[]	mLevelZoom = new int[13];
	private static Context mContext = null;
	
	private static String	mStrRoadName = new String();
	private static String	mStrAdminName = null;
	public	static TMTalMap		mTalMap = null;

	private static PoiWarningGson[] poiWarningGson = null;
	private static boolean isShowIconPOIWarning = false;
	public static boolean bSettingTimer = false;

// Search POI result display member functions

	public static void showSearchPOI(int lon, int lat, String strName, int nTypeCode)
	{
		if (mTalMap == null || !mTalMap.IsValid())
			return;
		
	    TMPOIMan man = mTalMap.GetCtrlMan().GetPOIMan();

	    TMPOIGroup grp = man.FindGroup(70321);
	    if(!grp.IsValid())
	    {
	    	grp = man.NewGroup(70321);
	    	// Levels 8 to 13 are set to 0 when the group is created.
	    	grp.SetVisibleLevel(13, 0);
	    	grp.SetVisibleLevel(12, 0);
	    	grp.SetVisibleLevel(11, 0);
	    	grp.SetVisibleLevel(10, 0);
	    	grp.SetVisibleLevel(9, 0);
	    	grp.SetVisibleLevel(8, 0);
	    }

		grp.ClearItem();
		grp.BeginUpdate();
		
		TMPOIItem poi = grp.NewItem(70322);

		Drawable drawable = TalMap.mContext.getResources().getDrawable(ApolloCode.GetIconID(nTypeCode));
		TMMagicImage image = TalMap.GetCtrlMan().GetArchiveMan().
			GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
				strName, drawable);

		if(image != null && image.IsValid())
			poi.SetImage(image);
		
		poi.SetShowImage(1);
		poi.SetImageIndex(0);
		poi.SetImageOffset(4);
		poi.SetAngle(0);
		poi.SetAlpha(0);
		poi.SetLonLat(lon, lat);
	
		grp.EndUpdate();
	}

	public static void showVehicle(boolean bShow, boolean bAutoMove)
	{
		TMVehicleMan man = mTalMap.GetCtrlMan().GetVehicleMan();
		TMVehicleItem item = man.GetDefaultVehicle();
		if(item.IsValid())
		{
			man.SetPosSyncMode(bAutoMove?1:0);
			man.SetShowImage(bShow?1:0);
			item.SetShowImage(bShow?1:0);
		}
	}
	
	/**
	 * Reloads the saved points into group 70311, replacing any items already there.
	 */
	public static void showMyPointFromDB(Context context)
	{
		if (mTalMap != null && mTalMap.IsValid()) {
			// 즐겨찾기 가져오기
			ArrayList<POIItem> myPointList = new ArrayList<POIItem>();
			LoadDBToList(context, myPointList);
			
			TMPOIMan man = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup grp = man.FindGroup(70311);
			if (!grp.IsValid()) 
			{
				// The style is created once and shared. Visibility is set on the style for levels
				// 0 to 9 and on the group for levels 10 to 13.
				TMPOIStyle style = man.FindStyle(70313);
				if (!style.IsValid())
				{
					style = man.NewStyle(70313);
					style.SetGDIFont("Courier New", 0, (int)(13));
					int nColor = TMNative.TM_RGB(255, 255, 255);
					style.SetFontColor(nColor);
					style.SetFontOutColor(nColor);

					nColor = TMNative.TM_RGB(1, 140, 255);
					style.SetBrush(nColor, 0);

					nColor = TMNative.TM_RGB(255, 255, 255);
					style.SetPen(nColor, 1.0F, 0);
				}

				grp = man.NewGroup(70311);
				grp.SetStyle(style);
				grp.SetVisibleLevel(13, 0);
				grp.SetVisibleLevel(12, 0);
				grp.SetVisibleLevel(11, 0);
				grp.SetVisibleLevel(10, 0);
				style.SetVisibleCtrl(9, 2);
				style.SetVisibleCtrl(8, 2);
				style.SetVisibleCtrl(7, 2);
				style.SetVisibleCtrl(6, 2);
				style.SetVisibleCtrl(5, 2);
				style.SetVisibleCtrl(4, 3);
				style.SetVisibleCtrl(3, 3);
				style.SetVisibleCtrl(2, 3);
				style.SetVisibleCtrl(1, 3);
				style.SetVisibleCtrl(0, 3);
			}

			grp.ClearItem();
			grp.BeginUpdate();

			for (int i = 0; i < myPointList.size(); i++) {
				POIItem poi = myPointList.get(i);
				// A negative imglink becomes -1.
				TMPOIItem mypoint = grp.NewItem(poi.imglink >= 0 ? poi.imglink : -1);
				
				switch (poi.mypointtype) {
				default:
					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(),
							ApolloCode.GetIconByType(poi.mypointtype, false));
					TMMagicImage image = TalMap.GetCtrlMan()
							.GetArchiveMan()
							.GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
									"point" + String.valueOf(poi.mypointtype),
									bitmap);
					if (image != null && image.IsValid())
						mypoint.SetImage(image);

					mypoint.SetShowImage(1);
					mypoint.SetCaption(getMyPointCaption(poi.name));
					mypoint.SetImageIndex(0);
					mypoint.SetImageOffset(7);
					mypoint.SetTextStyle(18);
					mypoint.SetAngle(0);
					mypoint.SetAlpha(0);
					mypoint.SetCanClick(0);
					mypoint.SetCanFocus(0);
					mypoint.SetLonLat(poi.lon, poi.lat);

					break;
				}
			}
			
			grp.EndUpdate();
			
			myPointList.clear();
		}
	}

	public static void showNearRoadName(int x, int y)
	{
		String strRoad = "";
		String strAdmin = "";

		TMPoint pos = new TMPoint();
		mTalMap.GetCtrlMan().GetControlState().LLToDP(x,y,0,pos);
		TMMapRoadInfo mapRoadInfo = mTalMap.GetCtrlMan().GetMapMan().
			GetRoadInfoByNear(pos.x, pos.y, 200.0);

		// An empty road name sends the update below into the admin-name branch instead of the
		// road-name branch.
		strRoad = (mapRoadInfo!=(TMMapRoadInfo)(null))?(mapRoadInfo.name):(new String(""));

		SRPAdminMan adminMan = SRPAdminMan.getInstance(); 
		if( adminMan!= null && adminMan.IsValid())
		{
			strAdmin = adminMan.GetAdminNameByPos(-1, x, y, ", ");
		}
		int nUIID = 20001;
		TMUIObj pMonitor = mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(nUIID);

		mUIStaticText.Attach(pMonitor.hObject);

		// A single space counts as no road name, so the admin area name is shown instead.
		if((strRoad != null && strRoad.length() > 0) && !strRoad.equals(" "))
		{
			// Returns early while the road is unchanged, so the slide animation is not restarted
			// on every position update. The admin name is not refreshed in that case either.
			if(mStrRoadName != null && mStrRoadName.equals(strRoad))
				return;

			mStrRoadName = strRoad;
			if((strAdmin != null)&&(mStrAdminName == null || !mStrAdminName.equals(strAdmin)))
				mStrAdminName = strAdmin;
			
			mUIStaticText.SetCaption(mStrRoadName);
			mUIStaticText.SetSlideEvent(5000);
			// Tag 2 marks the caption as a road name and tag 1 marks it as an admin name.
			mUIStaticText.SetTag(2);
		}
		else
		{
			if(strAdmin == null)
				return;
			
			// An admin caption is only reissued when the area changes. mStrAdminName is also
			// updated by the road branch, so crossing from a named road into its own area shows
			// nothing new.
			if(mStrAdminName != null && mStrAdminName.equals(strAdmin))
				return;

			mStrAdminName = strAdmin;
			mUIStaticText.SetCaption(strAdmin);
			mUIStaticText.SetSlideEvent(5000);
			mUIStaticText.SetTag(1);
		}
	}

	private void showNextTurnInfo(RGPosUIInfo info, int index, int nDistance)
	{
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		int nImgID = RGCodeUtil.getNextTurnImgPathFromCode(info.rgcodeinfo[index].rgcode_otherinfo);
		int nShow;

		if (nImgID > 0)
		{
			// The caption keeps the id of the image already shown
			if (!String.valueOf(nImgID).equals(RGInfoDisplayUI.imgNextTurnDirection.GetCaption()))
			{
				TMMagicImage image = null;
				Drawable drawable = TalMap.mContext.getResources().getDrawable(nImgID);
				if (nImgID > 0)
					image = archiveMan.GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
							String.valueOf(nImgID), drawable);

				if (image == null || !image.IsValid())
					nShow = 0;
				else
				{
					RGInfoDisplayUI.imgNextTurnDirection.SetImage(image);
					RGInfoDisplayUI.imgNextTurnDirection.SetCaption(String.valueOf(nImgID));
					nShow = 1;
				}
			}
			else
				nShow = 1;
		}
		else
			nShow = 0;

		// The show flags are written only when they differ, so a repeated update does not touch
		// either image.
		if (nShow != RGInfoDisplayUI.imgNextTurnDirectionBg.GetShowImage())
			RGInfoDisplayUI.imgNextTurnDirectionBg.SetShowImage(nShow);
		if (nShow != RGInfoDisplayUI.imgNextTurnDirection.GetShowImage())
			RGInfoDisplayUI.imgNextTurnDirection.SetShowImage(nShow);

		DEBUG_checkRGCodeInfo(index, info.rgcodeinfo[index]);

		String strDistance;
		if (1 == nShow)
		{
			// For example, 1250 m is shown as "1.3 km" and 999 m as "999 m". When no turn image is
			// shown, the distance text is cleared.
			if (nDistance >= 1000)
				strDistance = String.format("%.1f", nDistance / 1000.0) + " km";
			else
				strDistance = nDistance + " m";
		}
		else
			strDistance = "";

		RGInfoDisplayUI.txtNextTurnDistance.SetCaption(strDistance);
	}

	private void showPOIWarning(RGPosUIInfo info)
	{
		// The warning icons are created only while isShowIconPOIWarning is false, and only once
		// the warning data has been loaded.
		if (!isShowIconPOIWarning && poiWarningGson != null)
			CreatePOIWarning(poiWarningGson);

		if (poiWarningGson != null)
			alertSoundPOIWarinig(info);
	}

	/**
	 * Shows the junction view image for the current link and the next link, but only when the
	 * current link is at most 1100 long.
	 */
	private void show_JCV(RGPosUIInfo info)
	{
		try {
			int link_linkid = info.rgcodeinfo[0].link_linkid;
			int link_nextlinkid = info.rgcodeinfo[0].link_nextlinkid;
			int link_linklength = info.rgcodeinfo[0].link_linklength;
			int nShow = 1;

			// The database is opened and closed on every call. If an exception is thrown, neither
			// the cursor nor the database is closed.
			SQLiteDatabase database = SQLiteDatabase.openDatabase(pdb, null, SQLiteDatabase.OPEN_READONLY);
			mCursor = database.rawQuery("SELECT * FROM LII WHERE ARC1 = " + link_linkid + " AND  ARC2 = "
					+ link_nextlinkid, null);

			JCV_ArrList.clear();
			String strImgName = "";
			String strImgDir = "";

			// When several rows match, the image name comes from the last row. The directory is
			// always Day_T, even when the name comes from the DAY_E column.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ARC1", mCursor.getString(mCursor.getColumnIndex("ARC1")));
				map.put("ARC2", mCursor.getString(mCursor.getColumnIndex("ARC2")));
				map.put("DAY_T", mCursor.getString(mCursor.getColumnIndex("DAY_T")));
				map.put("DAY_E", mCursor.getString(mCursor.getColumnIndex("DAY_E")));
				JCV_ArrList.add(map);

				// Language 0 takes the DAY_T column and any other language takes DAY_E.
				strImgName = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0
						? mCursor.getString(mCursor.getColumnIndex("DAY_T"))
						: mCursor.getString(mCursor.getColumnIndex("DAY_E"));
				strImgDir = "Day_T";
				mCursor.moveToNext();
			}

			// The image is hidden first, so it stays hidden when no row matches or the link is too
			// long.
			RGInfoDisplayUI.imgJCV.SetShowImage(0);
			if (JCV_ArrList.size() > 0 && link_linklength <= 1100) {
				RGInfoDisplayUI.imgJCV.SetShowImage(1);
				TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
				ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
				String strImgPath = ApolloString.getRootPath() + "/AISGUIDE/db/Image/JCV/" + strImgDir + "/" + strImgName + ".png";

				if (strImgPath != null && !strImgPath.isEmpty()) {
					// The full path is kept as the caption, so an image already on screen is not
					// loaded again.
					if (!strImgPath.equals(RGInfoDisplayUI.imgJCV.GetCaption())) {
						TMMagicImage image = archiveMan.GetMagicImage_JCV(imageMan, strImgPath, strImgPath,
								archiveMan.GetArchiveMapImagePath2(strImgPath));
						if (image != null && image.IsValid()) {
							RGInfoDisplayUI.imgJCV.SetImage(image);
							RGInfoDisplayUI.imgJCV.SetCaption(strImgPath);
						} else {
							nShow = 0;
						}
					}
				} else {
					nShow = 0;
				}

				if (nShow != RGInfoDisplayUI.imgJCV.GetShowImage())
					RGInfoDisplayUI.imgJCV.SetShowImage(nShow);

				DEBUG_checkRGCodeInfo(0, info.rgcodeinfo[0]);
			}

			mCursor.close();
			database.close();
		} catch (Exception e) {
			System.out.println("===============================================");
			System.out.println("Error = " + e);
			System.out.println("===============================================");
		}
	}

	/**
	 * Enters guidance state 5, then restores the zoom and level saved in mPreLevel before starting
	 * route guidance.
	 */
	public static void startRouteGuidance() {
		removeRouteTimer();
		
		TalMap.SetActState(5);
		createRouteGuidanceUI(0, 0);
		
		// mPreLevel must be between 0 and 12 to index mLevelZoom.
		mTalMap.GetCtrlMan().GetControlState().SetZoom(mLevelZoom[mPreLevel]);
		mTalMap.GetCtrlMan().GetControlState().SetLevel(mPreLevel);

		if (RPMan.getInstance().isValidSearchResultList()) {
			TMRPSearchResultList searchResultList = RPMan.getInstance()
					.getRPSearchResultList();

			if (searchResultList.IsValid()) {
				displayRGInfo_SADT(0, 0, searchResultList.TotalLength(),
						searchResultList.TotalTravelTime());

				showVehicle(true, true);

				RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();
				rgMan.setPathResultList(searchResultList.GetObjectHandle());
				rgMan.setLaneMan(TalMap.GetCtrlMan().GetLaneMan());

				// With a GPS signal and no pending reroute, the default start is used. Otherwise
				// the reroute flag is cleared and the plain start is used.
				if (TalMapViewApollo.isEnabledGPSSignal() && !TalMap.GetReRoute())
					rgMan.startRGDefault();
				else {
					if(TalMap.GetReRoute())
						TalMap.SetReRoute(false);
					rgMan.startRG();
				}

			}
		}

		bSettingTimer = false;
	}

	/**
	 * Swaps the "H" and "W" entries, for example 800x480 becomes 480x800. Both keys must already
	 * be present or the unboxing throws.
	 */
	public static void switchScr()
	{
		int nHeight = scrResolution.get("H").intValue();
		scrResolution.put("H", scrResolution.get("W"));
		scrResolution.put("W", nHeight);
	}
	
	/**
	 * Adds two red speed buttons (10051 up, 10052 down) if they are missing, then replays the NMEA
	 * log as the guidance position source. Null or empty paths are ignored.
	 */
	private void startRGByGPSLog(final String strLogPath)
	{
		if(strLogPath == null || strLogPath.length() <= 0)
			return;

		TMUIMan uiMan = mTalMap.GetCtrlMan().GetUIMan();
		TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();

		final int nOffsetValue = 10;

		uiMan.BeginUpdate();

		TMUIObj pUIBtn10051 = uiMan.GetChildByUIID(10051);

		if (!pUIBtn10051.IsValid())
		{
			TMUIButton zoomin = TMUIButton.Create_2(uiMan);

			zoomin.SetParent(uiMan);
			zoomin.SetCanFocus(1);
			zoomin.SetCanClick(1);
			zoomin.SetCaption("SPEEDUP_RGBYGPS");
			zoomin.SetUIID(10051);
			// The second button sits one button height below the first, and both are inset by
			// nOffsetValue.
			zoomin.SetBound(nOffsetValue,
					nOffsetValue,
					UISize.BTN_ZOOM.getWidth(),
					UISize.BTN_ZOOM.getHeight());
			zoomin.SetAnchor(3);
			zoomin.SetBackColor(TMNative.TM_RGB(255,0,0));

			TMMagicImageList imagelistin = archiveMan.GetMagicImageListDrawable(imageMan,
				"BTN_SPEEDUP_RGBYGPS",
				3,
				TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomin));

			if( imagelistin!=(TMMagicImageList)null)
				zoomin.SetImageList(imagelistin);

			zoomin.AddEventMode(131092);
		}

		TMUIObj pUIBtn10052 = uiMan.GetChildByUIID(10052);

		if (!pUIBtn10052.IsValid())
		{
			TMUIButton zoomout = TMUIButton.Create_2(uiMan);

			zoomout.SetParent(uiMan);
			zoomout.SetCanFocus(1);
			zoomout.SetCanClick(1);
			zoomout.SetCaption("SPEEDDN_RGBYGPS");
			zoomout.SetUIID(10052);
			zoomout.SetBound(nOffsetValue,
					UISize.BTN_ZOOM.getHeight()+nOffsetValue,
					UISize.BTN_ZOOM.getWidth(),
					UISize.BTN_ZOOM.getHeight());
				
			zoomout.SetAnchor(3);
			zoomout.SetBackColor(TMNative.TM_RGB(255,0,0));
				
			TMMagicImageList imagelistout = archiveMan.GetMagicImageListDrawable(imageMan,
					"BTN_SPEEDDN_RGBYGPS",
					3,
					TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomout));

			if( imagelistout!=(TMMagicImageList)null)
				zoomout.SetImageList(imagelistout);

			zoomout.AddEventMode(131092);
		}

		uiMan.EndUpdate();
		uiMan.Update();

		RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();

		// Any running guidance is stopped before the log reader takes over.
		rgMan.stopRG();

		TMGPSNMEAReader gpsNMEAReader = new TMGPSNMEAReader();
		gpsNMEAReader.Open(strLogPath);

		rgMan.startRGByGPSLog(gpsNMEAReader);

	}

	/**
	 * Lists the sample GPS folder. Entries not ending in .txt are treated as subfolders and opened
	 * in a second list.
	 */
	private void testGPSLog()
	{
		File gpslogRoot = new File(ApolloString.TALMAPDB.getSampleGPSPath());
		final String[] files = gpslogRoot.list();
		final String filepath = gpslogRoot.getPath();

		AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
		builder.setItems(files, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A top-level .log file is treated as a folder, while in the second list both .txt
				// and .log start playback.
				if(!files[which].endsWith(".txt")) 
				{
					File cityRoot = new File(ApolloString.TALMAPDB.getSampleGPSPath() + "/" + files[which]);
					final String[] filesecond = new String[cityRoot.list().length+1];
					final String[] filessecondChild = cityRoot.list();
					final String cityFilePath = cityRoot.getPath();

					// Index 0 of the second list is "..". Choosing it, or any other non-log entry,
					// calls onUIClick_GPSButton.
					filesecond[0] = "..";
					int i=0;
					for (String name : filessecondChild) {
						// Names are shifted by one to make room for "..". The folder is listed
						// twice, so the array size can differ from the content if the folder
						// changes between the two calls.
						filesecond[++i] = name;
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
					builder.setItems(filesecond, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(filesecond[which].endsWith(".txt") || filesecond[which].endsWith(".log")) {
								startRGByGPSLog(cityFilePath + "/" + filesecond[which]);
							} else {
								onUIClick_GPSButton();
							}
						}
			        });
					 
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					startRGByGPSLog(filepath+"/"+files[which]);
				}
			}
        });

		AlertDialog alert = builder.create();
		alert.show();
  }
}
