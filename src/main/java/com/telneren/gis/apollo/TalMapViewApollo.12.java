package com.telneren.gis.apollo;

import android.app.Activity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.service.PoiWarningService;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMSize;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmapmm.TMMMPOS;
import java.util.HashMap;

/**
 * Map surface for the app; POI warnings, road name and route-guidance panel state are static, so
 * they are shared by every instance of this view.
 */
public class TalMapViewApollo extends TalMapSurface {
	private static PoiWarningGson[] poiWarningGson;

	private void setPOIWarning(final RGPosUIInfo rgPosUIInfo) {

		// Nothing is fetched or shown unless the route manager holds a valid search result list.
		if (!RPMan.getInstance().isValidSearchResultList()) {
			return;
		}

		if ((rgPosUIInfo != null)) {
			// Only element 0 of rgcodeinfo is compared, so a non-null but empty array would throw
			// here.
			if ((rgPosUIInfo.rgcodeinfo != null)
					&& (mLinkId != rgPosUIInfo.rgcodeinfo[0].link_linkid)) {
				// A new link id means the old warnings no longer apply, so they are cleared before
				// the new request.
				ClearPOIWarning();

				// The link id is stored before the request returns, so repeated updates on the
				// same link take the redisplay branch instead of requesting again.
				mLinkId = rgPosUIInfo.rgcodeinfo[0].link_linkid;

				final String linkId = rgPosUIInfo.lsLinkId;
				final TMMMPOS mmPos = rgPosUIInfo.mmpos;

				// An empty lsLinkId sends no request, yet mLinkId is already updated, so nothing
				// is fetched again until the link id changes.
				if (linkId.length() > 0) {
					// The position goes out in degrees, converted from the map-matched lat/lon.
					PoiWarningService.getPOIWarning(getContext(),
							linkId, ApolloUtil.LLToDegree(mmPos.lat),
							ApolloUtil.LLToDegree(mmPos.lon),
							new PoiWarningService.GetPoiWarningCallBack() {

								// The callback may run off the UI thread; the cast assumes the
								// view's context is an Activity.
								@Override
								public void onResult(final PoiWarningGson[] gson) {

									// the result is applied on the UI thread
									((Activity) getContext())
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// The shared result is replaced only on the UI
													// thread, which is also where the redisplay branch
													// reads it.
													poiWarningGson = gson;
													// The rgPosUIInfo captured at request time is shown,
													// not any newer position that came in meanwhile.
													showPOIWarning(rgPosUIInfo);
												}
											});
								}
							});
				}
			} else if (rgPosUIInfo.rgcodeinfo != null
					&& mLinkId == rgPosUIInfo.rgcodeinfo[0].link_linkid
					&& poiWarningGson != null) {
				// Same link with results already held: the cached warnings are shown again without
				// a new request.
				showPOIWarning(rgPosUIInfo);
			}
		}
	}

	/**
	 * Read with the key "dpi" while laying out the panel; that entry must exist before layout, or
	 * unboxing the null throws.
	 */
	public static HashMap<String, Integer> scrResolution = new HashMap<String, Integer>();

	private static String mStrRoadName = new String();
	private static TMUIStaticText mUIStaticText = new TMUIStaticText();

	public static TMTalMap mTalMap = null;
	/**
	 * -1 is the starting value, so the first link seen always counts as a change.
	 */
	private static int mLinkId = -1;

	/**
	 * Updates the road name caption; mTalMap must be set before this is called.
	 */
	public static void setRoadName(String strRoadName) {

		TMUIObj uiObjStaticText = mTalMap.GetCtrlMan().GetUIMan()
				.GetChildByUIID(20001);

		// The control is attached before the early returns, so it is bound even when the caption
		// is left unchanged.
		mUIStaticText.Attach(uiObjStaticText.hObject);

		if (TalMap.GetActState() == 2) {
			return;
		}

		// Null, empty and single-space names are ignored, so the last valid name stays on screen.
		if ((strRoadName == null) || (strRoadName.length() <= 0)
				|| strRoadName.equals(" ")) {
			return;
		}

		// The same name again is skipped, which avoids restarting the slide effect.
		if ((mStrRoadName != null) && mStrRoadName.equals(strRoadName)) {
			return;
		}

		mStrRoadName = strRoadName;

		// The caption changes only when the tag is non-negative or -2; any other negative tag
		// blocks updates, yet the name was already stored above.
		if ((mUIStaticText.GetTag() >= 0)
				|| (Math.abs(mUIStaticText.GetTag()) == 2)) {

			mUIStaticText.SetCaption(strRoadName);
			mUIStaticText
					.SetSlideEvent(5000);
			// The tag is set to 2 after a caption update, so later updates stay allowed.
			mUIStaticText.SetTag(2);
		}
	}

	/**
	 * Hides the large route-guidance panel, or shows it and lays out its children when bDisplay is
	 * true.
	 */
	private static void setRouteGuidance_TimeLapsMax(boolean bDisplay)
	{

		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIMan uiMan = ctrlMan.GetUIMan();

		TMSize ctrlSize = ctrlMan.GetControlState().GetSizeDP();
		int activityOriention = TalMap.GetActOrientation();

		int height = 0;
		int width = 0;
		int left = 0;
		int top = 0;

		int fontsize = 0;

		int objId = -1;

		TMUIObj uiObj = uiMan.GetChildByUIID(30007);
		// Hiding needs only the panel itself; the children are hidden with their parent and are
		// not laid out.
		if (uiObj.IsValid() && (!bDisplay))
		{
			uiObj.SetVisible(0);
			return;
		}

		// The mini panel is hidden so it is never visible together with the large one.
		if ((RGInfoDisplayUI.imgTimeLaps_Mini != null)
				&& RGInfoDisplayUI.imgTimeLaps_Mini.IsValid()) {
			RGInfoDisplayUI.imgTimeLaps_Mini.SetVisible(0);
		}

		set_RouteGuidance_TimeLap_AdminName_Bound(true);

		// Set the value of time laps max
		if (uiObj.IsValid()) {
			height = UISize.TIMELAPS_MAX.getHeight();
			width = UISize.TIMELAPS_MAX.getWidth();

			// The panel sits in the bottom-right corner of the control, using sizes in dp.
			left = (ctrlSize.cx - width);
			top = ctrlSize.cy - height;
			// When the orientation value is 1, the panel is raised by the menu button height so
			// the two do not overlap.
			if (activityOriention == 1) {
				top -= UISize.BTN_MENU.getHeight();
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetCanClick(1);
			uiObj.SetVisible(1);
		}

		// Set the value of north_image
		objId = 30002;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = UISize.IMG_NORTH.getHeight();
			width = UISize.IMG_NORTH.getWidth();
			// Child positions are fractions of the panel size, relative to the parent panel. For a
			// 200x100 panel, left = 103 - width/2 and top = 37 - height/2, so the image is centred
			// on that point.
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.515);
			left -= width / 2;
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.375);
			top -= height / 2;

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
		}

		// Set the value of speedwarning
		objId = 30003;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = UISize.IMG_SPEEDWARNING.getHeight();
			width = UISize.IMG_SPEEDWARNING.getWidth();
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.877);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.037);

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			// The speed warning is placed but kept hidden until it is shown elsewhere.
			uiObj.SetVisible(0);
		}

		// set time
		objId = 20002;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			// Height is the gap between two fractions of the panel height. For height 100:
			// (int)(28.1 - 16.5) = 11.
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.281) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.165));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.93) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.66));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.66);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.165);

			// Above 320 dpi the font size is halved, so an 11-unit field gets 5 instead of 10.
			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.95);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.95) / 2;
			}

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		// set speed unit
		objId = 20003;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.357) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.281));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.879) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.71));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.71);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.281);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.72);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.72) / 2;
			}

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
			uiObj.SetCaption("km/h");
		}

		objId = 20006;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.608) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.517));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.854) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.605));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.605);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.517);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.452);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.452) / 2;
			}

			// The objects from 20006 onward have no SetParent call here, so their bounds keep
			// whatever parent they already had.
			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20004;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.803) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.564));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.92) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.539));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.539);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.564);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.47);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.47) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20005;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.89) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.803));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.817) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.642));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.642);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.803);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.734);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.734) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20009;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.619) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.545));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.482) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.032));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.032);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.545);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.76);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.76) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20007;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.731) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.62));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.064));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.064);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.62);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.79);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.79) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20008;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.731) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.611));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.467) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.349));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.611);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.48);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.48) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20012;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.84) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.77));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.5) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.032));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.032);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.77);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.791);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.791) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20010;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.956) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.836));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.064));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.064);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.836);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.72);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.72) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20011;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.956) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.836));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.5) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.349));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.836);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.48);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.48) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		// Layout changes take effect only after the control manager is asked to update.
		ctrlMan.NeedUpdate(3, null);
	}
}
