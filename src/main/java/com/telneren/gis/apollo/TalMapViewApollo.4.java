package com.telneren.gis.apollo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMSize;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIImage;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPSearchResultList;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Map surface that positions every overlay control for the current orientation and activity state.
 * All sizes come from UISize, and controls are found by numeric UI id.
 */
public class TalMapViewApollo extends TalMapSurface
{
	/* Class Properties */
	public static HashMap<String, Integer> 	scrResolution 		= new HashMap<String, Integer>();
	public static boolean checkLicense 			= false;
	private static boolean bGPSLogTest = false;

	private final static class CostBtns {
		private static TMUIButton recommend;
		private static TMUIButton fastest;
		private static TMUIButton shortest;
	}

	public static TMTalMap mTalMap = null;

	/**
	 * Repositions, shows and hides the map overlays for the current orientation and activity
	 * state. The map global lock is held from just before the centre change until the final
	 * NeedUpdate(4) request. scrResolution must hold a "dpi" entry before guidance or normal
	 * layout runs, or unboxing the missing Integer throws a NullPointerException.
	 */
	public static void SetUI_OnMap(int gotoLat, int gotoLon, String strName)
	{
		TMCtrlMan       cm = mTalMap.GetCtrlMan();
		TMMasterControlState stt = cm.GetControlState();
		TMUIMan		ui = cm.GetUIMan();

		ArchiveMan	am = TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan	im =  mTalMap.GetCtrlMan().GetImageMan();

		// Every bound below is computed in this size's units, so the UISize values must be in the
		// same units.
		TMSize		size = stt.GetSizeDP();
		int actOrient = TalMap.GetActOrientation();

		// Taken before the centre change so that it and all the bound changes happen under one
		// lock.
		MapGlobalLock();
		// Zero in either coordinate means "keep the current centre"; the map only re-centres when
		// both are non-zero.
		if(gotoLat != 0 && gotoLon != 0)
		{
			mTalMap.GetCtrlMan().GetControlState().SetLLCenter(gotoLat, gotoLon);
		}

		// UI_ZOOM_IN
		TMUIObj o = ui.GetChildByUIID(10004);

		// If the zoom-in control does not exist yet, createUI_Map builds the map controls; the
		// lookups after this then find them.
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			// Right edge, leaving room for the zoom scale column: x = screen width - button width
			// - scale width.
			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// Portrait starts below the menu button height plus 10; landscape starts 5 from the
			// top.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + 10 ) : 5;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}
		else createUI_Map();

		// UI_ZOOM_OUT
		o = ui.GetChildByUIID(10007);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// One zoom-button height below zoom-in, so the two stack with no gap.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + UISize.BTN_ZOOM.getHeight() + 10 )
					: (UISize.BTN_ZOOM.getHeight() + 5);

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// BTN MY LOCATION
		o = ui.GetChildByUIID(10005);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// Two button heights down, under zoom-out.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + (UISize.BTN_ZOOM.getHeight() * 2) + 10 )
					: ((UISize.BTN_ZOOM.getHeight() * 2) + 5);

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI ZOOM LEVEL
		o = ui.GetChildByUIID(30005);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.ZOOMSCALE_LEVEL.getHeight();
			w = UISize.ZOOMSCALE_LEVEL.getWidth();

			// Zoom level sits flush with the right edge, beside the zoom buttons.
			int x = size.cx - w;
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + 10 ) : 5;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// ZOOM SCALE
		o = ui.GetChildByUIID(30006);
		if(o.IsValid())
		{
			int level = mTalMap.GetCtrlMan().GetControlState().GetLevel();

			int x = 0;
			// Multiplication runs before each division, so rounding only happens at the /13 step.
			// For a button height of 130 at level 5: 130*3 = 390, /13 = 30, *5 = 150, +4 = 154.
			// Reordering the expression changes the result under integer division.
			int y = UISize.BTN_ZOOM.getHeight() * 3 / 13 * level + 4;
			// Height is taken from the width, so the marker is square.
			int h = UISize.ZOOMSCALE_LEVEL.getWidth();
			int w = UISize.ZOOMSCALE_LEVEL.getWidth();

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI_ZOOM_INDICATOR
		o = ui.GetChildByUIID(30010);
		if (o.IsValid())
		{
			int x, y, w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();
			// One more button width to the left of the zoom column, level with the my-location
			// button.
			x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w;
			y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + (UISize.BTN_ZOOM.getHeight() * 2) + 10 ) : ((UISize.BTN_ZOOM.getHeight() * 2) + 5);

			o.SetBound(x, y, w, h);
			// Visibility follows the config value rather than a fixed 1.
			o.SetVisible(ApolloXMLConfig.UI.ZOOM_INDICATOR);
		}

		// RIGHT CLICK BTN_MODELTYPE
		o = ui.GetChildByUIID(30011);
		if(o.IsValid())
		{
			int x, y, w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();
			x = 0;
			y = 0;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// GPS Signal
		o = ui.GetChildByUIID(10001);
		if (o.IsValid())
		{
			// The button wrapper is attached to the existing object's handle; it does not create a
			// new control.
			TMUIButton b = TMUIButton.Create_2(ui);
			b.Attach(o.GetObjectHandle());

			Drawable d;
			String s;
			if (isEnabledGPSSignal())
			{
				d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps);
				s = "BTN_GPS";
			}
			else
			{
				d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_nosignal);
				s = "BTN_NOSIGNAL_GPS";
			}

			// The image list is only rebuilt when the wanted image name differs from the current
			// one. Repeated layouts with the same GPS state then reuse the loaded images.
			if (b.GetName().equalsIgnoreCase(s) == false)
			{
				TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
				if (li != null) b.SetImageList(li);
				o.SetName(s);
			}

			// UIButton_GPS
			int w = UISize.BTN_GPS.getWidth();
			int h = UISize.BTN_GPS.getHeight();
			// Placed left of the zoom column with a 5 gap, one row below the menu height.
			int x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w - 5;
			int y = UISize.BTN_MENU.getHeight() + 10;
			b.SetBound(x, y, w, h);

			// The GPS button shows only while log playback or the test flag is on, and the
			// activity state is 1 or 5. Otherwise it is hidden even though its bounds were set.
			if ((ApolloXMLConfig.ROUTE.GPSLog_PLAY == 1 || bGPSLogTest)
					&& (TalMap.GetActState() == 1
					|| TalMap.GetActState() == 5))
			{
				o.SetVisible(1);
			}
			else o.SetVisible(0);
		}

		// UI_NOSTRA_IMAGE
		o = ui.GetChildByUIID(30009);
		if(o.IsValid())
		{
			int w = UISize.IMG_NOSTRA.getWidth();
			int h = UISize.IMG_NOSTRA.getHeight();
			int x = 10;
			// Anchored above the bottom menu bar with a 10 margin.
			int y = size.cy - (UISize.BTN_MENU.getHeight() + h + 10);
			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// BACK TO CAR
		o = ui.GetChildByUIID(10008);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_BACKTOCAR.getHeight();
			w = UISize.BTN_BACKTOCAR.getWidth();

			int x = 10;
			// Stacked above the image at 30009 with a further 10 gap, so its height must be known
			// first.
			int y = size.cy - (UISize.BTN_MENU.getHeight() + UISize.IMG_NOSTRA.getHeight() + h + 20);

			o.SetBound(x, y, w, h);
		}

		// UI_BTN_MAP_LAYERS
		o =	ui.GetChildByUIID(10006);
		if(o.IsValid())
		{
			int w, h, x, y;

			h = UISize.BTN_MENU.getHeight();
			w = (int)Math.ceil(UISize.BTN_MENU.getWidth());

			x = 0;
			// Bottom-left corner, one menu height tall.
			y = size.cy - h;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI_NO_SIGNAL_POINTER_AREA
		o = ui.GetChildByUIID(100012);
		if(o.IsValid())
		{
			TMUIButton b = TMUIButton.Create_2(ui);
			b.Attach(o.GetObjectHandle());
			Drawable d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_nosignal);

			// Reuses the same drawable as the no-signal GPS button, but under its own image name.
			TMMagicImageList li = am.GetMagicImageListDrawable(im, "IMG_NOSIGNAL_GPS_ALERT", 2, d);
			if (li != null) b.SetImageList(li);

			// UIButton_GPS
			int w = UISize.BTN_GPS.getWidth();
			int h = UISize.BTN_GPS.getHeight();
			int x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w - 5;
			int y = UISize.BTN_MENU.getHeight() + 10;
			b.SetBound(x, y, w, h);

			// Shown only while the satellite status flag is false.
			if(!ApolloConst.GPS_SATELLITE_STATUS) o.SetVisible(1);
			else o.SetVisible(0);
		}

		// The simulation controls stay laid out while in state 4, and also right after leaving it
		// (previous state 4).
		if(TalMap.GetActState() == 4 ||
				TalMap.GetPreActState() == 4)
		{
			// simulation play/pause button
			o = ui.GetChildByUIID(30124);
			if(o.IsValid())
			{
				int w, h, x, y;
				int space = 5;

				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = space;
					// Portrait stacks these controls down the left side, below the turn and
					// next-turn panels; each step adds one button height plus 5.
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + space * 3;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					// Landscape puts the four controls in a bottom row around the horizontal
					// centre, at offsets -2w, -w, 0 and +w.
					x = size.cx / 2 - w * 2;
					y = size.cy - space - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// simulation speed control button
			o = ui.GetChildByUIID(30125);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() + 20;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2 - w;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_CAR_BUTTON
			o = ui.GetChildByUIID(30126);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() * 2 + 25;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_GUIDANCE
			o = ui.GetChildByUIID(30127);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() * 3 + 30;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2 + w;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				// Guidance appears only once state 4 has been left; during state 4 itself it stays
				// hidden.
				if(TalMap.GetActState() != 4) o.SetVisible(1);
				else 						  o.SetVisible(0);
			}

			// The layers button is disabled while simulation controls are present and re-enabled
			// at 415.
			ui.GetChildByUIID(10006).SetEnabled(0);
		}
		else
		{
			// simulation play/pause button
			o = ui.GetChildByUIID(30124);
			if(o.IsValid())
			{
				o.SetVisible(0);
				// When simulation ends, the play/pause and speed images are reset along with
				// hiding the controls.
				changeImage_Route_PlayPause_Button(false);
			}


			// simulation speed control button
			o = ui.GetChildByUIID(30125);
			if(o.IsValid())
			{
				o.SetVisible(0);
				changeImage_Route_SpeedControl_Button(o, true);
			}


			// UI_CAR_BUTTON
			o = ui.GetChildByUIID(30126);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_GUIDANCE
			o = ui.GetChildByUIID(30127);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			ui.GetChildByUIID(10006).SetEnabled(1);
		}



		// Guidance layout applies to states 5 and 4, and to the state right after 4.
		if(TalMap.GetActState() == 5 ||
				TalMap.GetActState() == 4 ||
				TalMap.GetPreActState() == 4) //Route Guidance
		{
			// UI TOP BACKGROUND
			o = ui.GetChildByUIID(30101);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_TURN_BG.getHeight();
				w = UISize.ROUTE_TURN_BG.getWidth();
				x = 5;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_ROUTE_TURN_DIR
			o = ui.GetChildByUIID(30102);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_TURN_DIR.getHeight();
				w = UISize.ROUTE_TURN_DIR.getWidth();
				// The arrow offset is a fixed fraction of the background, so it scales with the
				// panel size.
				x = (int)(UISize.ROUTE_TURN_BG.getWidth() * 0.13);
				y = (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.10);
				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// ROUTE_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30103);
			if(o.IsValid())
			{
				int w, h, x, y;
				// The text band is the bottom 29.4% of the panel. For a height of 170: 170*0.706 =
				// 120.02 is truncated to 120, so h = 50. Then y = (int)(120.02 + (49.98 - 50)/2) =
				// 120.
				h = UISize.ROUTE_TURN_BG.getHeight() - (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.706);
				w = UISize.ROUTE_TURN_BG.getWidth();
				x = (UISize.ROUTE_TURN_BG.getWidth() - w) / 2;
				y = (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.706 + (UISize.ROUTE_TURN_BG.getHeight() * 0.294 - h) / 2.0);
				o.SetBound(x, y, w, h);
				int textSize = 0;

				// Above 320 dpi the computed size is halved; with h = 50 that gives 25, or 12 when
				// halved.
				if(scrResolution.get("dpi") <= 320)
				{	textSize = (int)((float)h * 0.5);	}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)h * 0.5) / 2;	}

				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetVisible(1);
			}


			// UI NEXT TURN BACKGROUND
			o = ui.GetChildByUIID(30111);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_NEXT_TURN_BG.getHeight();
				w = UISize.ROUTE_NEXT_TURN_BG.getWidth();
				x = 5;
				y = 5 + UISize.ROUTE_TURN_BG.getHeight() + 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_ROUTE_NEXT_TURN_DIR
			o = ui.GetChildByUIID(30112);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_NEXT_TURN_DIR.getHeight();
				w = UISize.ROUTE_NEXT_TURN_DIR.getWidth();
				x = (int)(UISize.ROUTE_NEXT_TURN_BG.getWidth() * 0.12);
				y = (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.095);
				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// ROUTE_NEXT_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30113);
			if(o.IsValid())
			{
				int w, h, x, y;
				// Same scheme as the turn text, with a 67.8% / 32.2% split.
				h = UISize.ROUTE_NEXT_TURN_BG.getHeight() - (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.678);
				w = UISize.ROUTE_NEXT_TURN_BG.getWidth();
				x = (UISize.ROUTE_NEXT_TURN_BG.getWidth() - w) / 2;
				y = (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.678 + (UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.322 - h) / 2.0);
				o.SetBound(x, y, w, h);

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					textSize = (int)((float)h * 0.463);	}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)h * 0.463) / 2;	}

				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT_BOUND
			o = ui.GetChildByUIID(30121);
			if(o.IsValid())
			{
				int w, h, x, y;
				w = UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				h = UISize.NEXT_ROAD_NAME_BOUND.getHeight();
				x = UISize.ROUTE_TURN_BG.getWidth() + 15;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT
			o = ui.GetChildByUIID(30122);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.NEXT_ROAD_NAME_TXT.getHeight();
				// The road-name width is whatever remains between the left bounds block and a
				// right bounds block, minus 10. In landscape it also gives up the zoom button and
				// scale column widths.
				w = size.cx - (UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth()) - UISize.NEXT_ROAD_NAME_BOUND.getWidth() - 10 - (((actOrient == Configuration.ORIENTATION_PORTRAIT)) ? 0 : (UISize.BTN_ZOOM.getWidth() + UISize.ZOOMSCALE_LEVEL.getWidth()));
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				y = 5;

				// Stored before the right bound and the mask are positioned, because both read
				// this width to find their x.
				UISize.NEXT_ROAD_NAME_TXT.setWidth(w);

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					// Text size follows the bounds image height, not this control's height.
					textSize =  (int)((float)UISize.NEXT_ROAD_NAME_BOUND.getHeight() * 0.4);
				}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)UISize.NEXT_ROAD_NAME_BOUND.getHeight() * 0.4) / 2;	}


				o.SetBound(x, y, w, h);
				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetShowCaption(1);
				o.SetVisible(1);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND_RIGHT
			o = ui.GetChildByUIID(30123);
			if(o.IsValid())
			{
				int w, h, x, y;
				w = UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				h = UISize.NEXT_ROAD_NAME_BOUND.getHeight();
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth() + UISize.NEXT_ROAD_NAME_TXT.getWidth();
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT_MASK_THAI
			o = ui.GetChildByUIID(301288);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.IMG_TMD.getHeight();
				// The width is also taken from the height, so the mask is square.
				w = UISize.IMG_TMD.getHeight();
				// Right-aligned inside the end of the road-name text area.
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth() + UISize.NEXT_ROAD_NAME_TXT.getWidth() - w;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}


			// UI_NFO_3D_IMAGE
			o = ui.GetChildByUIID(3010101);
			if(o.IsValid())
			{
				int w, h, x, y;
				// Side length is 100 plus 4 per UI_SCALE point. With UI_SCALE 50: 100 + 200 = 300,
				// and SetScale gets (300/400)*100 = 75.
				h = 100 + (int)(400.0f * UISize.UI_SCALE / 100.0f);
				w =  100 +(int)(400.0f * UISize.UI_SCALE / 100.0f);
				x = (actOrient == Configuration.ORIENTATION_PORTRAIT) ? (0) : (UISize.ROUTE_NEXT_TURN_BG.getWidth() + 5);
				// Bottom edge rests on the menu bar; portrait is at the left edge, landscape sits
				// right of the next-turn panel.
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				o.SetBound(x, y, w, h);
				o.SetScale((int)((w/400.0f) * 100));
				o.SetAnchor(3);
				o.SetVisible(1);
			}

			displayLaneinfoPosition();
			setRouteGuidance_TimeLapsMax(true);
			RGInfoDisplayUI.setIsValid(true);

			changeAxis(true);
		}
		else //Normal
		{
			// bottom bar beside the menu button
			o = ui.GetChildByUIID(20013);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				x = UISize.BTN_MENU.getWidth() - 10;
				y = size.cy - UISize.BTN_MENU.getHeight();
				w = size.cx - x;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_TEXT_GO_TO_NAME
			o = ui.GetChildByUIID(20001);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				// The text starts at x = 20 and spans the screen width less (menu width - 30).
				w = size.cx - (UISize.BTN_MENU.getWidth() - 30);
				x = 20;
				y = 0;

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					textSize =  (int)((float)UISize.BTN_MENU.getHeight() * 0.4);
				}
				else if(scrResolution.get("dpi") > 320)
				{
					textSize = (int)((float)UISize.BTN_MENU.getHeight() * 0.4) / 2;
				}


				o.SetBound(x, y, w, h);
				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						1);					// is blur text

				o.SetVisible(1);
			}

			// Guidance info is marked invalid before its controls are hidden.
			RGInfoDisplayUI.setIsValid(false);

			// UI TOP BACKGROUND
			o = ui.GetChildByUIID(30101);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_ROUTE_TURN_DIR
			o = ui.GetChildByUIID(30102);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// ROUTE_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30103);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}


			// UI NEXT TURN BACKGROUND
			o = ui.GetChildByUIID(30111);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_ROUTE_NEXT_TURN_DIR
			o = ui.GetChildByUIID(30112);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// ROUTE_NEXT_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30113);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND
			o = ui.GetChildByUIID(30121);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NEXT_ROAD_NAME_TEXT
			o = ui.GetChildByUIID(30122);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND_RIGHT
			o = ui.GetChildByUIID(30123);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NEXT_ROAD_NAME_TEXT_MASK_THAI
			o = ui.GetChildByUIID(301288);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NFO_3D_IMAGE
			o = ui.GetChildByUIID(3010101);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			setRouteGuidance_TimeLapsMax(false);
			setRouteGuidance_TimeLapsMini(false);
			display_RouteGuidance_laneinfo(null,false);

			cm.NeedUpdate(2, null);
			changeAxis(true);
		}


		if(TalMap.GetActState() == 3)
		{
			// route planning result bar
			o =	ui.GetChildByUIID(30141);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				w = size.cx;

				x = 0;
				y = size.cy - h;

				// width of each result text
				int textW = (size.cx / 3) - 6 - UISize.IMG_RP_RESULT.getWidth() - 6 - 6;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);


				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30142);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_DIST
				o = ui.GetChildByUIID(30145);
				w = textW;
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + UISize.IMG_RP_RESULT.getWidth() + 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30143);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (size.cx / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_TIME
				o = ui.GetChildByUIID(30146);
				// Time is narrowed by a third and arrival widened by the same amount. With textW
				// 252: time is 168, arrival is 336, and the third dot and arrival text shift left
				// by 84.
				w = textW - (textW / 3);
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (size.cx / 3) + UISize.IMG_RP_RESULT.getWidth() + 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30144);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (2 * (size.cx / 3)) - (textW / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_ARR.
				o = ui.GetChildByUIID(30147);
				w = textW + (textW / 3);
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (2 * (size.cx / 3)) + UISize.IMG_RP_RESULT.getWidth() + 6 - (textW / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);


				if(RPMan.getInstance().isValidSearchResultList())
				{
					TMRPSearchResultList TRList = RPMan.getInstance().getRPSearchResultList();
					if(TRList.IsValid())
					{
						ui.GetChildByUIID(30145).SetCaption(
								(TRList.TotalLength() / 1000) + " km");

						ui.GetChildByUIID(30146).SetCaption(ApolloUtil.secToHHMM(TRList.TotalTravelTime()));

						// 12-hour English clock. The arrival time is now plus the travel seconds
						// converted to milliseconds.
						Format formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
						String dateArr = formatter.format(System.currentTimeMillis()
								+ TRList.TotalTravelTime() * 1000);
						ui.GetChildByUIID(30147).SetCaption(dateArr);
					}
				}
			}

			// UI_BTN_RP_RESULT_COST
			o = ui.GetChildByUIID(30148);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = size.cx;

				x = 0;
				y = size.cy - UISize.BTN_MENU.getHeight() - h - (actOrient == Configuration.ORIENTATION_PORTRAIT ?
																	(UISize.BTN_RP_RESULT.getHeight() / 2) : 5);

				// Height stretches from y down to the top of the menu bar, not just the cost
				// button height.
				o.SetBound(x, y, w, size.cy - y - UISize.BTN_MENU.getHeight());
				o.SetVisible(1);
			}

			// UI_IMG_RP_RESULT_TMP
			o = ui.GetChildByUIID(30153);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = 3;
					// "* +4" is plain multiplication by 4: four result buttons plus 20.
					w = (UISize.BTN_RP_RESULT.getWidth() * +4) + 20;
					x = (size.cx - w) / 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - UISize.BTN_RP_RESULT_COST.getHeight() - 3;
				}
				else
				{
					h = UISize.BTN_RP_RESULT_COST.getHeight() - 20;
					w = 3;
					// In landscape this divider sits between the three cost buttons and the four
					// result buttons, all centred as one row.
					x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
							UISize.BTN_RP_RESULT.getWidth() * 4)) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - h -
							((UISize.BTN_RP_RESULT_COST.getHeight() - h) / 2);
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_FASTEST
			o = ui.GetChildByUIID(30149);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				// The three cost buttons are centred as a group. In landscape the group also
				// includes the four result buttons on the same row.
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2;
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest_th);
					s = "BTN_FASTEST_TH";
				}
				else
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest);
					s = "BTN_FASTEST";
				}

				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_SHORTEST
			o = ui.GetChildByUIID(30150);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2 + UISize.BTN_RP_RESULT_COST.getWidth();
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_shortest_th);
					s = "BTN_SHORTEST_TH";
				}
				else
				{
					d =  TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_shortest);
					s = "BTN_SHORTEST";
				}

				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_RECOMMEND
			o = ui.GetChildByUIID(30151);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 2);
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_recommend_th);
					s = "BTN_RECOMMEND_TH";
				}
				else
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_recommend);
					s = "BTN_RECOMMEND";
				}
				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30155);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					// In portrait the four result buttons are centred on their own row above the
					// cost buttons. y is the bottom edge, so SetBound uses y - h.
					x = (size.cx - (w * 4)) / 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30154);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - (w * 4)) / 2 + w;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30156);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - (w * 4)) / 2 + (w * 2);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w * 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30157);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - (w * 4)) / 2 + (w * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w * 3;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// Exactly one cost button is marked selected: index 1 with auto-change off; the other
			// two get index 0 with auto-change on. The CostBtns fields must already be assigned,
			// or these calls throw.
			if(RPMan.E_COST_TYPE.FASTEST == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(0);
				CostBtns.shortest.SetImageAutoChange(1);
				CostBtns.recommend.SetImageAutoChange(1);

				CostBtns.fastest.SetItemIndex(1);
				CostBtns.shortest.SetItemIndex(0);
				CostBtns.recommend.SetItemIndex(0);
			}
			else if(RPMan.E_COST_TYPE.SHORTEST == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(1);
				CostBtns.shortest.SetImageAutoChange(0);
				CostBtns.recommend.SetImageAutoChange(1);
				CostBtns.fastest.SetItemIndex(0);
				CostBtns.shortest.SetItemIndex(1);
				CostBtns.recommend.SetItemIndex(0);
			}
			else if(RPMan.E_COST_TYPE.RECOMMEND == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(1);
				CostBtns.shortest.SetImageAutoChange(1);
				CostBtns.recommend.SetImageAutoChange(0);
				CostBtns.fastest.SetItemIndex(0);
				CostBtns.shortest.SetItemIndex(0);
				CostBtns.recommend.SetItemIndex(1);
			}
			// The layers button is hidden while route planning results are shown.
			ui.GetChildByUIID(10006).SetVisible(0);
		}
		else
		{
			// route planning result bar
			o =	ui.GetChildByUIID(30141);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST
			o = ui.GetChildByUIID(30148);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_RECOMMEND
			o = ui.GetChildByUIID(30151);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_FASTEST
			o = ui.GetChildByUIID(30149);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_SHORTEST
			o = ui.GetChildByUIID(30150);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_IMG_RP_RESULT_TMP
			o = ui.GetChildByUIID(30153);
			if(o.IsValid())
			{
				// The temporary image also has its image display turned off, not just its
				// visibility.
				TMUIImage i = TMUIImage.Create(ui);
				i.Attach(o.GetObjectHandle());

				i.SetShowImage(0);
				i.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30154);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30155);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30156);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30157);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}
		}

		// Only states 2, 6, 7, 11, 12 and 15 show the centre marker and point menu; every other
		// state hides them.
		if(TalMap.GetActState() != 2 &&
				TalMap.GetActState() != 6 &&
				TalMap.GetActState() != 7 &&
				TalMap.GetActState() != 11 &&
				TalMap.GetActState() != 15 &&
				TalMap.GetActState() != 12)
		{
			// POINTMENU
			o = ui.GetChildByUIID(10010);
			if(o.IsValid())
			{
				o.SetVisible(0);
				TMUIButton b = TMUIButton.Create_2(mTalMap.GetCtrlMan().GetUIMan());
				b.Attach(o.GetObjectHandle());
				// The caption is used as a shown/hidden marker; the layout at 1323 reads it back
				// to decide whether to reopen the menu.
				b.SetCaption("pointmenu_hidden");
			}

			// UI CENTER
			o = ui.GetChildByUIID(30004);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			LastPlanningPosition_PointMenu(false, false);
			displayBackToCar(false);
		}
		else
		{
			changeAxis(false);
			if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7)
			{
				// States 6 and 7 always reset the zoom level to 2.
				stt.SetLevel(2);
			}

			// UI CENTER
			o = ui.GetChildByUIID( 30004);
			if(o.IsValid())
			{
				int x, y, w, h;
				h = UISize.IMG_CENTER.getHeight();
				w = UISize.IMG_CENTER.getWidth();
				x = (size.cx /2) - (w /2);
				y = (size.cy /2) - (h /2);
				o.SetBound(x, y, w, h);

				o.SetVisible(1);
			}

			// Right after simulation (previous state 4) the point menu and back-to-car controls
			// are left as they are.
			if(TalMap.GetPreActState() != 4)
			{
				// POINTMENU
				int w, h, x, y;

				String imgName;
				Drawable d;
				TMMagicImageList li;
				if (actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_POINTMENU.getHeight();
					w = UISize.BTN_POINTMENU.getWidth();
					y = (stt.GetSizeDP().cy / 2) - (UISize.BTN_POINTMENU.getHeight() / 2);
					x = 0;
					imgName = "BTN_POINTMENU";
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu);
				}
				else
				{
					// The landscape image is the rotated variant, so width and height are swapped.
					h = UISize.BTN_POINTMENU.getWidth();
					w = UISize.BTN_POINTMENU.getHeight();
					x = (stt.GetSizeDP().cx) - w - UISize.BTN_ZOOM.getWidth() - 20;
					y = 0;
					imgName = "BTN_POINTMENU_HORI";
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_hori);
				}

				li = am.GetMagicImageListDrawable(im, imgName, 2, d);

				o = ui.GetChildByUIID(10010);
				int curPointMenuVisible = 0;
				if(o.IsValid())
				{
					TMUIButton b = TMUIButton.Create_2(ui);
					b.Attach(o.GetObjectHandle());

					if (li != null) b.SetImageList(li);
					b.SetBound(x, y, w, h);

					// The button is made visible only when checkLicense is set; otherwise its
					// visibility is left unchanged.
					if(checkLicense) b.SetVisible(1);
					if("pointmenu_shown".equals(b.GetCaption()) ) curPointMenuVisible = 1;
				}

				// State 12 never reopens the menu, even if its caption says it was shown.
				if((TalMap.GetActState() != 12) && curPointMenuVisible == 1)
				{
					LastPlanningPosition_PointMenu(true, true);
				}
				else if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7)
				{
					hidePointMenus();
				}
				else
				{
					LastPlanningPosition_PointMenu(false, false);
				}

				// BACK TO CAR
				if(   TalMap.GetActState() == 6
						|| TalMap.GetActState() == 7
						|| TalMap.GetActState() == 11
						|| TalMap.GetActState() == 15
						|| TalMap.GetActState() == 12)
				{
					displayBackToCar(false);
				}
				else
				{
					displayBackToCar(true);
				}
			}
		}

		if(TalMap.GetActState() == 1)
		{
			setRouteGuidance_TimeLapsMini(true);
			displayBackToCar(false);

		}

		// Update request issued while the lock is still held.
		cm.NeedUpdate(4, null);

		MapGlobalUnLock();

		// Runs after the unlock.
		TalMapViewApollo.changeShowScale(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale);
	}

}
