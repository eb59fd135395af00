package com.telneren.gis.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.poiwarning.PoiWarningVoiceGson;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RGSoundCode;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.tmc.TMCThread;
import com.telneren.gis.apollo.tts.TTSMan;
import com.telneren.gis.search.SRLUtility;
import com.telneren.gis.talmap.TMControlState;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIStyleBase;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMThemeMan;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMVector;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;
import com.telneren.gis.talmap.TalMapSurface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class TalMapViewApollo extends TalMapSurface {
	private static Context mContext;

	public static HashMap<String, Integer> scrResolution = new HashMap<>();


	public static Timer TMDTimer = null;

	private static TMUIButton mTMUIBtn_Route_PlayPause = null;

	private static boolean bThemeSetting = false;

	private static int[] mLevelZoom = new int[13];



	public static TMCThread mTMCThread = null;


	public static TMTalMap mTalMap = null;

	private static boolean mIsChecked_DestinationDistance = false;

	private static PoiWarningGson[] poiWarningGson;

	private static int mLinkId = -1;

	private static boolean isAlertPOIWarning = false;
	private static String IdPOIShowing = "";
	private static String IdPOITTSPlay = "";

	public static void SetZoomScalePoint(Context context) {
		TMUIMan uiMan = mTalMap.GetCtrlMan().GetUIMan();
		int level = mTalMap.GetCtrlMan().GetControlState().GetLevel();
		TMUIObj levelText = uiMan.GetChildByUIID(30011);
		if (levelText.IsValid()) {
			levelText.SetCaption(String.valueOf(level));
			levelText.Update();
		}
		TMUIObj zoomPoint = uiMan.GetChildByUIID(30006);
		if (zoomPoint.IsValid()) {
			int orientation = context.getResources().getConfiguration().orientation;
			// move the zoom marker along the zoom bar by level
			zoomPoint.SetTop(UISize.BTN_ZOOM.getHeight() * 3 / 13 * level + 4);
			zoomPoint.Update();
		}
		changeDisplay(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
	}

	public static String changeCarMode() {
		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display==0)
			return "TOP";
		return "PER";
	}

	public static void changeDisplay(int on) {

		TMControlState cstate = mTalMap.GetCtrlMan().GetControlState();
		TMVector rot = cstate.GetRotate();

		int i = cstate.GetLevel();
		// The level from the control state indexes mLevelZoom directly, so it must lie between 0
		// and 12 or the lookup throws.
		double level = mLevelZoom[i];

		// Keeps the stored width and height in step with the activity orientation before the top
		// margin is derived from "H"; both keys must already be present or the unboxing throws.
		if (TalMap.GetActOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			if (scrResolution.get("H") < scrResolution.get("W")) {
				switchScr();
			}
		} else {
			if (scrResolution.get("H") > scrResolution.get("W")) {
				switchScr();
			}
		}

		// Display 0 is the flat top view, matching "TOP" in changeCarMode, so any tilt is cleared.
		if (on == 0) {
			if (on == 0) {
				if (rot.x != 0)
					rot.x = 0;
			}
		} else {
			if(i< 6) {
				double maxAngle = 78;

				// The tilt is scaled between mLevelZoom[0] and mLevelZoom[6]: at level 0 minMax is
				// 0 and the map tilts the full 78 degrees, approaching level 6 it tilts toward 0,
				// and from level 6 on it stays flat.
				double max = mLevelZoom[6] - mLevelZoom[0];
				// If both end levels share the same zoom value the span is zero, the division is
				// skipped and the rotation is left as it was.
				if(max!=0) {
					double min = level - mLevelZoom[0];
					double minMax = min / max;
					double anti_minMax = 1 - minMax;
					if(anti_minMax<=1){
						// Reserves 11% of the screen height as a top margin while tilted, for
						// example 176 pixels on a 1600-pixel-high screen.
						cstate.SetDilationDrawTopMargin((int) ( scrResolution.get("H") * 0.11));
						// The tilt is negative about the x axis, so a larger minMax means a
						// flatter view.
						rot.x = -(float)((1 - minMax) * maxAngle + 0);
					}
				}
			} else {
				rot.x = 0;
			}
		}

		cstate.SetRotate(rot);
	}

	public static void changeShowScale(int on) {
		TMUIMan ui = mTalMap.GetCtrlMan().GetUIMan();
		if (on == 0 && TalMap.GetActOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			ui.SetShowScale(6);
		} else {
			ui.SetShowScale(0);
		}
	}

	public static void changeAxis(boolean isKaruta) {
		TMCtrlMan ctrl = mTalMap.GetCtrlMan();
		boolean is2DMode = true;
		if (isKaruta && 1 == ctrl.GetVehicleMan().GetHeadingUpMode())
			is2DMode = false;
		TMVector rot = ctrl.GetControlState().GetTranslate();
		// Only heading-up mode with isKaruta set shifts the map down by 0.4 units; every other
		// case centres it at 0.
		rot.y = is2DMode ? 0.0F : -0.4F;
		ctrl.GetControlState().SetTranslate(rot);
		ctrl.GetUIMan().Update();
	}

	public static void changeLanguage(int lang) {
		// The label language stays as it is under a Korean locale.
		if(ApolloString.isKoreanLoc())
			return;
		int value = mTalMap.GetCtrlMan().GetMapMan().GetValue(300, 0);
		if (lang == 0) {
			mTalMap.GetCtrlMan().GetMapMan().SetValue(300,2,0);
		} else if (lang == 1) {
			mTalMap.GetCtrlMan().GetMapMan().SetValue(300,1,0);
		}
		// The road name is refreshed only when the requested language differs from the value read
		// before it was set.
		if (value != lang) {
			TalMapViewApollo.changeAdminName(true);
		}
	}

	public static void changeAdminName(boolean isRoadName) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMControlState state = ctrlMan.GetControlState();
		ctrlMan.GetUIMan();
		TMMapPos center = state.GetLLCenter();
		if (isRoadName) {
			showNearRoadName(center.lon, center.lat);
		} else {
			SRPAdminMan adminMan = SRPAdminMan.getInstance();
			if (adminMan != null && adminMan.IsValid()) {
				String adminName = adminMan.GetAdminNameByPos(-1, center.lon, center.lat, ", ");
				if (adminName != null) {
					setAdminName(adminName);
				}
			}
		}
	}

	public static void changeCarImage(int carType) {
		TMVehicleItem vehicle = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
		TMPOIStyleBase style = vehicle.GetPOIStyle();
		Drawable srcDrawable;
		String imgName;
		if (carType == 0) {
			if (getCarMode() == 1) {
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_p);
				imgName = "CAR1_P";
			} else {
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_t);
				imgName = "CAR1_T";
			}
		} else if (getCarMode() == 1) {
			srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_p);
			imgName = "CAR2_P";
		} else {
			srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_t);
			imgName = "CAR2_T";
		}
		// The car image is loaded as a list of 36 frames; the style keeps its old image if loading
		// returns null.
		TMMagicImageList carImgList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(
				mTalMap.GetCtrlMan().GetImageMan(), imgName, 36, srcDrawable);
		if (carImgList != null) {
			style.SetImage(255, carImgList);
		}
		vehicle.SetPOIStyle(style);
		vehicle.GetDestStyle().SetPen(TMNative.TM_RGB(51, 153, 255), 2.0F, 1);
	}

	public static void changeOrientation(int orientation) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMVehicleMan vehicleMan = ctrlMan.GetVehicleMan();
		// Orientation 1 selects heading-up mode and any other value selects north-up.
		vehicleMan.SetHeadingUpMode(1 == orientation ? 1 : 0);
		ctrlMan.GetUIMan().Update();
	}

	public static void changeFontSize(int size) {
		TMThemeMan man = mTalMap.GetCtrlMan().GetThemeMan();
		int ptSize;

		switch (size) {
			case 0:
				ptSize = ApolloUtil.GetMapFontSize(0);
				break;
			case 1:
				ptSize = ApolloUtil.GetMapFontSize(1);
				break;
			case 2:
				ptSize = ApolloUtil.GetMapFontSize(2);
				break;

			default:
				// Unknown sizes fall back to 9 points, or 10 when the language type is Thai.
				ptSize = 9;
				if(isLangType_Thai())
					ptSize++;
				break;
		}
		man.SetBaseFontSize(ptSize);
	}

	public static void changeImage_Route_PlayPause_Button(boolean isPlay) {
		if (mTMUIBtn_Route_PlayPause != null && mTMUIBtn_Route_PlayPause.IsValid()) {
			String imgName;
			Drawable srcDrawable;
			if (isPlay) {
				imgName = "BTN_SIMULATION_PAUSE";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_pause);
			} else {
				imgName = "BTN_SIMULATION_PLAY";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_play);
			}
			TMMagicImageList bigButtonImgList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(
					mTalMap.GetCtrlMan().GetImageMan(), imgName, 2, srcDrawable);
			if (bigButtonImgList != null) {
				mTMUIBtn_Route_PlayPause.SetImageList(bigButtonImgList);
				mTMUIBtn_Route_PlayPause.SetCaption(isPlay ? "pause" : "play");
				mTMUIBtn_Route_PlayPause.Update();
			}
		}
	}

	/**
	 *  Search result
	 */
	public static boolean ShowSearchResult(int lon, int lat, String name) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		ctrlMan.GetUIMan();
		TMMasterControlState state = ctrlMan.GetControlState();
		// Position sync is turned off first so the vehicle does not pull the map back from the
		// search result.
		ctrlMan.GetVehicleMan().SetPosSyncMode(0);

		// A zero longitude or latitude is taken as no position, so the map keeps its current
		// centre but still zooms to level 2.
		if ( lon != 0  && lat != 0 ) {
			state.SetLLCenter(lon,lat);
		}
		state.SetLevel(2);
		return true;
	}

	/**
	 * TmcThread
	 */
	public static void StartTMCThread() {
		// Any running TMC thread is told to stop before a new one starts, so at most one is
		// referenced at a time; the old thread is not joined and may still be finishing.
		if (mTMCThread != null) {
			mTMCThread.setRunning(false);
			mTMCThread = null;
		}
		mTMCThread = new TMCThread(mTalMap);
		// As a daemon thread it does not keep the process alive on exit.
		mTMCThread.setDaemon(true);
		mTMCThread.start();

	}

	public static void StopTMCThread() {
		if (mTMCThread != null) {
			mTMCThread.setRunning(false);
			mTMCThread = null;
		}
		// Traffic info is cleared even when no thread was running.
		mTalMap.GetCtrlMan().GetMapMan().TrafficInfoCommand(-1,"",0,(byte)0);
	}

	public static void StopTMDService() {
		if (TMDTimer != null) {
			// The timer is cancelled only when licensed; otherwise it stays set.
			if(ApolloUtil.mLicense) {
				TMDTimer.cancel();
				TMDTimer.purge();
				TMDTimer = null;
			}
		}
	}

	private void alertSoundPOIWarinig(RGPosUIInfo mStartingPoint) {

		boolean isCheckedPOIWarning = false;

		// Alert Sound & display
		for(int j=0; j< ApolloUtil.poiWarningMaxVoiceCondition; j++) {
			for (PoiWarningVoiceGson voiceGson : ApolloUtil.poiWarningVoiceGson) {
				if (!isCheckedPOIWarning) {
					// A voice type with fewer conditions than the current index is skipped at that
					// index.
					if(j < voiceGson.getVoice().size()) {
						for (PoiWarningGson poiGson : poiWarningGson) {
							if (!isCheckedPOIWarning) {
								if (voiceGson.getType().equalsIgnoreCase(poiGson.getType())) {
									int posX = mStartingPoint.mmpos.lon;
									int posY = mStartingPoint.mmpos.lat;
									int targetLon = ApolloUtil.DegreeToLL(poiGson.getLon());
									int targetLat = ApolloUtil.DegreeToLL(poiGson.getLat());
									double distanceToTarget = SRLUtility.GetDistance(posX, posY, targetLon, targetLat);
									double angleToTarget = SRLUtility.GetAngleFromLine(posX, posY, targetLon, targetLat);

									// Only POIs in the travel direction are considered, and a POI
									// counts only when its distance lies inside the voice
									// condition's begin and end, both inclusive.
									if (CheckAngle(mStartingPoint.mmpos.angle, angleToTarget)) {
										PoiWarningVoiceGson.Voice voice = (PoiWarningVoiceGson.Voice) voiceGson.getVoice().get(j);
										if (distanceToTarget >= voice.getBegin() && distanceToTarget <= voice.getEnd()) {
											isCheckedPOIWarning = true;
											// Speech and caption are skipped while another sound
											// plays, but the icon below may still change.
											if (!TalMap.GetCtrlMan().GetSoundMan().isSoundPlay()) {
												// The same POI is not announced twice in a row; this
												// break leaves only the POI loop and also skips the
												// icon update for this pass.
												if ((IdPOITTSPlay.equalsIgnoreCase(poiGson.getID()))) {
													break;
												}
												IdPOITTSPlay = poiGson.getID();
												String mess = "";

												// display
												if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) {
													mess = mStartingPoint.nextroadname + ", " + voice.getTextTH() + poiGson.getNameTH();
												} else {
													mess = mStartingPoint.nextroadname + ", " + voice.getTextEN() + poiGson.getNameEN();
												}
												RGInfoDisplayUI.txtNextRoadName.SetCaption(mess);
												RGInfoDisplayUI.txtNextRoadName.SetSlide(25);

												// tts
												if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().audio_language == 0) {
													TTSMan.getInstance(getContext()).setLocale(new Locale("th")).speak(voice.getTTSTH() + poiGson.getTTSTH());
												} else {
													TTSMan.getInstance(getContext()).setLocale(Locale.US).speak(voice.getTTSEN() + poiGson.getTTSEN());
												}
											}
											// The icon is swapped only when the displayed POI
											// changes, avoiding reloads on every position update.
											if ((!IdPOIShowing.equalsIgnoreCase(poiGson.getID()))) {
												IdPOIShowing = poiGson.getID();
												// image
												Drawable drawable = TalMap.mContext.getResources().getDrawable(ApolloCode.getIconTimeLapsMax(voice.getIcon()));
												TMMagicImage img = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
														voice.getIcon(), drawable);
												if (img != null) {
													RGInfoDisplayUI.imgTimeLaps_Max.SetImage(img);
												}
												isAlertPOIWarning = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// When no POI is in range any more, the plain road name and default icon return and the
		// played and shown IDs are reset, so the same POI can warn again later.
		if(!isCheckedPOIWarning && isAlertPOIWarning) {
			RGInfoDisplayUI.txtNextRoadName.SetCaption(" " + mStartingPoint.nextroadname );
			RGInfoDisplayUI.txtNextRoadName.SetSlide(25);
			clearTimeLapIcon();
		}
	}

	private void clearTimeLapIcon() {
		Drawable p = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_max);
		TMMagicImage image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "BTN_TIMELAPS_MAX", p);
		if (image != null) {
			RGInfoDisplayUI.imgTimeLaps_Max.SetImage(image);
		}
		isAlertPOIWarning = false;
		IdPOITTSPlay = "";
		IdPOIShowing = "";
	}

	public static void autoCheckTheme() {
		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor==0) {
			Date now = new Date(System.currentTimeMillis());
			SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH");
			String strNow = simpleDateformat.format(now);
			boolean check = true;
			// Hours 06 through 17 count as day; every other hour counts as night.
			if (Integer.parseInt(strNow) <= 17 && Integer.parseInt(strNow) >= 6) {
				check = true;
			} else {
				check = false;
			}
			// bThemeSetting is true while the dark theme is loaded
			if (bThemeSetting == check) {
				loadTheme(false);
				setTMDToolBarImg();
			}
		}
	}

	private void calculateRoute() {
		TalMap.setRouteStatus(true);
		// The via-point prompt appears only when via points exist and the activity state is not
		// 14; otherwise the search starts at once.
		if(TalMap.GetActState()!=14 && RPMan.getInstance().hasViaPos()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			DisplayLangMan displayLangMan =  TalMap.GetCtrlMan().GetDLMan();
			View customTitle = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
			View customLayout = ApolloUtil.DialogCustomView((Activity) getContext() , "g_include_via_point", false, true);
			dialog.setView(customLayout);
			dialog.setCustomTitle(customTitle);
			dialog.setPositiveButton(displayLangMan.GetRString(getContext(),
					"g_ok"),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					startRouteSearchActivity();
				}
			});
			dialog.setNegativeButton(displayLangMan.GetRString(getContext(),
					"g_cancel"),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					//Cancel deleted pos via point and roadName
					RPMan.getInstance().clearViaPosList();
					RPMan.getInstance().clearViaRoadNameList();
					startRouteSearchActivity();
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();
			//*** Set Font button for dialog ***
			Button btnYes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			displayLangMan.SetButtonTypeFace(btnYes, 0);
			Button btnNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			displayLangMan.SetButtonTypeFace(btnNo, 0);
		}else{
			startRouteSearchActivity();
		}
	}

	public static void cancelRoute() {
		mIsChecked_DestinationDistance = false;
		RGSoundCode.mIsChecked_DestinationDistance = false;
		removeRouteTimer();
		TMCtrlMan TalMapCtrlMan = mTalMap.GetCtrlMan();
		// Integer.MIN_VALUE for both coordinates marks the destination as unset.
		TMMapPos DestPos = new TMMapPos(Integer.MIN_VALUE, Integer.MIN_VALUE);
		TalMapCtrlMan.GetVehicleMan().GetDefaultVehicle().SetDestPos(DestPos);

		if(RPMan.getInstance().isValidSearchResultList()) {
			// Guidance is paused and given 100 ms before its path list is reset, then restarted
			// after sound stops, so it never runs on a cleared route.
			TalMap.GetCtrlMan().GetRGMan().pauseRG();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			TalMap.GetCtrlMan().GetRGMan().setPathResultList(0);
			RPMan.getInstance().clear();
			TalMap.GetCtrlMan().GetSoundMan().StopThread();
			TalMap.GetCtrlMan().GetRGMan().startRG();
		}else{
			RPMan.getInstance().clear();
		}

		ClearTMDPoint();
		ClearPOIWarning();

		// The POI warning state is reset so a later route starts with no warnings shown or played.
		isAlertPOIWarning = false;
		IdPOITTSPlay = "";
		IdPOIShowing = "";
		mLinkId = -1;
		poiWarningGson = null;

		TalMap.SetActState(1, true);
		StopTMDService();
		RPMan.getInstance().resetRIDX();
		TalMap.setRouteStatus(false);
		RGInfoDisplayUI.imgTMD.SetVisible(0);
		RGInfoDisplayUI.imgTMD.SetCaption("");
		RGInfoDisplayUI.imgJCV.SetShowImage(0);
		createLastCarPositionUI(null, 0, 0);
	}

	public static void changePOINameVisible(int on) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		int visible = 0;
		// Mode 0 gives visibility value 7 and any other mode gives 13.
		if (on == 0) {
			visible = 7;
		} else {
			visible = 13;
		}
		ctrlMan.GetMapMan().SetVisible(visible);

	}

	private static void changeImage_Route_SpeedControl_Button(TMUIObj button, boolean reset) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIButton btn = TMUIButton.Create_2(ctrlMan.GetUIMan());
		btn.Attach(button.GetObjectHandle());
		if (!btn.IsValid()) return;
		TMImageMan imgMan = ctrlMan.GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		// The tag holds the current speed 1 to 3; each press moves to the next speed and wraps
		// from 3 back to 1, and reset forces 1.
		int touchid = btn.GetTag() + 1;

		if (touchid > 3) touchid = 1;
		if (reset)
			touchid = 1;
		String imgName;
		Drawable srcDrawable;

		switch (touchid) {
			case 2:
				imgName = "BTN_SIMULATION_SPEED_2X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed2x);
				break;
			case 3:
				imgName = "BTN_SIMULATION_SPEED_3X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed3x);
				break;
			default:
				imgName = "BTN_SIMULATION_SPEED_1X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed1x);
				break;
		}

		TMMagicImageList bigButtonImgList = archiveMan.GetMagicImageListDrawable(
				imgMan, imgName, 2, srcDrawable);

		// The guidance speed is zero-based, so 1x maps to 0; speed and tag change even when the
		// image cannot be loaded.
		TalMap.GetCtrlMan().GetRGMan().setSimulationSpeed(touchid-1);
		btn.SetTag(touchid);

		if (bigButtonImgList != null) btn.SetImageList(bigButtonImgList);
	}
}
