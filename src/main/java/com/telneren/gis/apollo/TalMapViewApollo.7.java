package com.telneren.gis.apollo;

import android.graphics.drawable.Drawable;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIImage;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIPanel;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TalMapSurface;
import java.util.HashMap;

public class TalMapViewApollo extends TalMapSurface{
	
	public static HashMap<String, Integer> scrResolution = new HashMap<String, Integer>();
	
	
	private static TMUIButton mTMUIBtn_Route_PlayPause = null;
	private static TMUIButton mPioneerSimu = null;
	private static TMUIButton mGPSAlert = null;
	private static TMUIButton mGPSButton = null;
	
	private final static class CostBtns{
		private static TMUIButton fastest;
		private static TMUIButton shortest;
		private static TMUIButton recommend;
	}
	public static TMTalMap mTalMap = null;

	
	public static void createUI_Map(){
		ArchiveMan mArchiveMan;
		TMImageMan mImageMan;
		TMCtrlMan mTMCtrlMan;
		TMUIMan mTMUIMan;
		TMUIObj  TMObj;
		TMUIButton mTMUIBtn;
		TMUIImage mTMUIImg;
		TMUIStaticText mTMText;
		TMUIPanel mPanel;
		
		int fontSize;

		// # Init #
		mArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		mImageMan = mTalMap.GetCtrlMan().GetImageMan();
		mTMCtrlMan = mTalMap.GetCtrlMan();
		mTMUIMan = mTMCtrlMan.GetUIMan();
		
		// Everything built below is created while this lock is held; the matching unlock comes at
		// the end of the zoom-in branch, after the final NeedUpdate request.
		MapGlobalLock();
		
		/////////////////////
		// ZOOM_IN
		// The remaining UI is only built when the zoom-in button does not exist yet.
		TMObj = mTMUIMan.GetChildByUIID(10004);
		// Each block looks up its UI id first and only creates the widget if no valid child with
		// that id exists, so calling this again does not add duplicate widgets.
		if(!TMObj.IsValid()){
			// Every element is registered under a fixed numeric UI id. Other elements find their
			// parents through GetChildByUIID, so ids must stay unique and a parent must be created
			// before its children.
			mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
			mTMUIBtn.SetParent(mTMUIMan);
			mTMUIBtn.SetCanFocus(1);
			mTMUIBtn.SetCanClick(1);
			mTMUIBtn.SetCaption("ZOOM_IN");
			mTMUIBtn.SetUIID(10004);
			mTMUIBtn.SetAnchor(6);
			mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
			mTMUIBtn.AddEventMode(131092);
			
			Drawable zoomInImg = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomin);
			
			// The zoom-in drawable holds three frames side by side, matching the frame count of 3
			// passed below, so one button is a third of its width. For example, a 180 px strip
			// gives a 60 px button.
			UISize.BTN_ZOOM.setWidth(zoomInImg.getMinimumWidth()/3);
			UISize.BTN_ZOOM.setHeight(zoomInImg.getMinimumHeight());
			
			// If no image list comes back, the button keeps its caption and red back colour
			// instead of images.
			TMMagicImageList zoomInMagimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ZOOMIN", 3, zoomInImg);
			if(zoomInMagimg != null){
				mTMUIBtn.SetImageList(zoomInMagimg);
			}
			
			TMObj.SetVisible(0);
			
			///////////////////
			// ZOOM_OUT
			TMObj = mTMUIMan.GetChildByUIID(10005);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("ZOOM_OUT");
				mTMUIBtn.SetUIID(10005);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomout);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ZOOMOUT", 3, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Map View Button
			TMObj = mTMUIMan.GetChildByUIID(10007);
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10007);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);
				
				Drawable img = null;
				String key = "";
				// Display mode 0 picks the 2D artwork and any other value picks the 3D artwork.
				// Both strips have two frames.
				if( TalMap.GetCtrlMan().GetTCMan().GetDisplay().display == 0 ){
					img = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_2d);
					key = "BTN_VIEW_2D";
				}else{
					img = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_3d);
					key = "BTN_VIEW_3D";
				}
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, key, 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			


			///////////////////
			// Zooom Scale Level
			TMObj = mTMUIMan.GetChildByUIID(30005);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30005);
				mTMUIImg.SetAnchor(6);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoom_scale_level);
				UISize.ZOOMSCALE_LEVEL.setWidth(img.getMinimumWidth());
				UISize.ZOOMSCALE_LEVEL.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ZOOM_SCALE_LEVEL", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Zooom Scale Point
			TMObj = mTMUIMan.GetChildByUIID(30006);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				// This replaces the parent set two lines above. The scale point is drawn relative
				// to the scale level image (30005), so that image must be built first.
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30005));
				mTMUIImg.SetUIID(30006);
				mTMUIImg.SetAnchor(6);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoom_scale_point);
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ZOOM_SCALE_POINT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// GPS
			TMObj = mTMUIMan.GetChildByUIID(10001);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				// The GPS button starts with the name "init". Only its size is recorded here; no
				// image list is attached in this method.
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetUIID(10001);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps);
				UISize.BTN_GPS.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_GPS.setHeight(img.getMinimumHeight());

				// The GPS, GPS alert, simulation play/pause and cost buttons are kept in static
				// fields so later state changes can reach them without another id lookup.
				mGPSButton = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Nostra
			TMObj = mTMUIMan.GetChildByUIID(30009);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30009);
				// Anchor 9 is shared by this logo and the menu button; most other map controls use
				// 6 or 3.
				mTMUIImg.SetAnchor(9);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nostra);
				UISize.IMG_NOSTRA.setWidth(img.getMinimumWidth());
				UISize.IMG_NOSTRA.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "NOSTRA_LOGO", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// GPS Alert
			TMObj = mTMUIMan.GetChildByUIID(100012);
			// 100012 and 100011 are six-digit ids, separate from the 10001x point-menu items.
			// Changing a digit here would collide with or break lookups by those ids.
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				// The alert can take focus but not clicks, unlike the other buttons here.
				mTMUIBtn.SetCanClick(0);
				mTMUIBtn.SetUIID(100012);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				mGPSAlert = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Pioneer Simulation
			TMObj = mTMUIMan.GetChildByUIID(100011);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(100011);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				mPioneerSimu = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// RouteInfo Panel
			TMObj = mTMUIMan.GetChildByUIID(20013);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetUIID(20013);
				// The same dark blue at alpha 50 is used for the route info panel, the
				// next-road-name text and the speed panel, so they look alike.
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mPanel.SetAnchor(13);
				mPanel.SetAlpha(50);
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// guidance 
			TMObj = mTMUIMan.GetChildByUIID(20001);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanFocus(1);
				mTMText.SetCanClick(1);
				// The guidance text sits inside the route info panel (20013), so that panel has to
				// be created first.
				mTMText.SetParent(mTMUIMan.GetChildByUIID(20013));
				mTMText.SetUIID(20001);
				mTMText.SetAnchor(13);
				mTMText.SetFontColor( TMNative.TM_RGB(237, 237, 237) );
				mTMText.SetTextAlign(1);
				mTMText.SetTextVAlign(2);
				mTMText.SetSlide(25);
				
				// Admin-name text is filled only when text guidance is set to 1 in the display
				// settings.
				if( TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance == 1 )
				{
					changeAdminName(false);
				}
				
				TMObj.SetVisible(0);
			}
			
			/////////////////////////////
			// Menu
			TMObj = mTMUIMan.GetChildByUIID(10006);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("MENU");
				mTMUIBtn.SetUIID(10006);
				mTMUIBtn.SetAnchor(9);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_menu);
				UISize.BTN_MENU.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_MENU.setHeight(img.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_MENU", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			/////////////////////////////
			// BackToCar
			TMObj = mTMUIMan.GetChildByUIID(10008);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("BACK_TO_CAR");
				mTMUIBtn.SetUIID(10008);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.btn_current_location);
				UISize.BTN_BACKTOCAR.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_BACKTOCAR.setHeight(img.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_BACKTOCAR", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// Simulation
			TMObj = mTMUIMan.GetChildByUIID(30124);
			// The drawable is read before the button exists because only its size is recorded. The
			// play/pause button gets a caption and no image list.
			if(!TMObj.IsValid()){
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_play);
				UISize.BTN_SIMULATION_UI.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_SIMULATION_UI.setHeight(img.getMinimumHeight());
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30124);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				// The caption "play" is the starting state of the play/pause toggle that
				// mRoute_PlayPause points to.
				mTMUIBtn.SetCaption("play");
				
				mTMUIBtn_Route_PlayPause = mTMUIBtn;
				
				// The simulation controls hide themselves directly, rather than through the
				// looked-up object, and stay hidden until a simulation starts.
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Speed1
			TMObj = mTMUIMan.GetChildByUIID(30125);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30125);
				mTMUIBtn.SetAnchor(3);
				// The speed button holds its state in the hidden caption "speed1x" rather than
				// showing it.
				mTMUIBtn.SetCaption("speed1x");
				mTMUIBtn.SetShowCaption(0);
				mTMUIBtn.AddEventMode(131092);
				
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Simulation Cancel
			TMObj = mTMUIMan.GetChildByUIID(30126);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30126);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_cancel);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION_CANCEL", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Backtocar
			TMObj = mTMUIMan.GetChildByUIID(30127);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30127);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_backtocar);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION_BACKTOCAR", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				mTMUIBtn.SetVisible(0);
			}
			
			

			///////////////////
			// TurnBg
			TMObj = mTMUIMan.GetChildByUIID(30101);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30101);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_turn_bg);
				UISize.ROUTE_TURN_BG.setWidth(img.getMinimumWidth());
				UISize.ROUTE_TURN_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_TURN_BG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				// RGInfoDisplayUI keeps direct references to the route-guidance widgets. They are
				// updated through those references, not by id.
				RGInfoDisplayUI.imgTurnDirectionBg = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// TurnDir
			TMObj = mTMUIMan.GetChildByUIID(30102);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30102);
				// The turn direction image and the turn distance text are children of the turn
				// background (30101). Creating them before it would leave them without a valid
				// parent.
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30101));
				mTMUIImg.SetAnchor(3);
				
				// The start-point image is used only to size the direction slot; the real turn
				// image is set later through RGInfoDisplayUI.
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_t_startpoint);
				UISize.ROUTE_TURN_DIR.setWidth(img.getMinimumWidth());
				UISize.ROUTE_TURN_DIR.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgTurnDirection = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// TurnDistance
			TMObj = mTMUIMan.GetChildByUIID(30103);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("");
				mTMText.SetUIID(30103);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30101));
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(58, 45, 1));
				mTMText.SetTextAlign(2);
				mTMText.SetTextVAlign(2);
				RGInfoDisplayUI.txtTurnDistance = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// NextTurnBg
			TMObj = mTMUIMan.GetChildByUIID(30111);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30111);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nextturn_bg);
				UISize.ROUTE_NEXT_TURN_BG.setWidth(img.getMinimumWidth());
				UISize.ROUTE_NEXT_TURN_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_NEXTTURN", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextTurnDirectionBg = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// NextTurnDir
			TMObj = mTMUIMan.GetChildByUIID(30112);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				// The next-turn direction image and distance text are children of the next-turn
				// background (30111).
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30111));
				mTMUIImg.SetUIID(30112);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nt_startpoint);
				UISize.ROUTE_NEXT_TURN_DIR.setWidth(img.getMinimumWidth());
				UISize.ROUTE_NEXT_TURN_DIR.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgNextTurnDirection = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// NextTurnDistance
			TMObj = mTMUIMan.GetChildByUIID(30113);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("");
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30111));
				mTMText.SetUIID(30113);
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetTextAlign(2);
				mTMText.SetTextVAlign(2);
				RGInfoDisplayUI.txtNextTurnDistance = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// LeftImg
			TMObj = mTMUIMan.GetChildByUIID(30121);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30121);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_road_name_box_left);
				UISize.NEXT_ROAD_NAME_BOUND.setWidth(img.getMinimumWidth());
				UISize.NEXT_ROAD_NAME_BOUND.setHeight(img.getMinimumHeight());
				// The road name text takes its height from the left box image, so text and end
				// caps line up.
				UISize.NEXT_ROAD_NAME_TXT.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROAD_NAME_BOX_LEFT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextRoadName_Left = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Txt
			TMObj = mTMUIMan.GetChildByUIID(30122);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetParent(mTMUIMan);
				mTMText.SetAlpha(50);
				mTMText.SetSlide(25);
				mTMText.SetCanClick(0);
				mTMText.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mTMText.SetFontColor(TMNative.TM_RGB(237, 237, 237));
				mTMText.SetTextAlign(1);
				mTMText.SetTextVAlign(2);
				mTMText.SetUIID(30122);
				mTMText.SetAnchor(3);
				
				RGInfoDisplayUI.txtNextRoadName = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Right Img
			TMObj = mTMUIMan.GetChildByUIID(30123);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30123);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_road_name_box_right);
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROAD_NAME_BOX_RIGHT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextRoadName_Right = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// TMD Image
			TMObj = mTMUIMan.GetChildByUIID(301288);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetCaption("");
				mTMUIImg.SetUIID(301288);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_id_1001);
				UISize.IMG_TMD.setWidth(img.getMinimumWidth());
				UISize.IMG_TMD.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgTMD = mTMUIImg;
				// Both calls act on the object found by the lookup, not on the new image held in
				// mTMUIImg.
				TMObj.SetShowCaption(0);
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Route Result Panel
			TMObj = mTMUIMan.GetChildByUIID(30141);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30141);
				mPanel.SetAnchor(13);
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				
				//distance
				TMUIImage img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30142);
				img.SetAnchor(15);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_distance);
				UISize.IMG_RP_RESULT.setWidth(drawable.getMinimumWidth());
				UISize.IMG_RP_RESULT.setHeight(drawable.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_DISTANCE", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				//clock
				img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30143);
				img.SetAnchor(15);
				
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_timeleft);
				
				magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_TIMELEFT", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				
				//ETA
				img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30144);
				img.SetAnchor(15);
				
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_eta);

				magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_ETA", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				
				// Above 320 dpi the font size is halved. For example, a 100 px distance icon gives
				// (int)(100 × 0.318) = 31 at 320 dpi or below, and 31 / 2 = 15 above 320 dpi. This
				// needs a "dpi" entry in scrResolution.
				if(scrResolution.get("dpi") <= 320){
					fontSize = (int)((float)(UISize.IMG_RP_RESULT.getHeight()) * 0.318);
				}else if(scrResolution.get("dpi") > 320){
					fontSize = (int)((float)(UISize.IMG_RP_RESULT.getHeight()) * 0.318) / 2;
				}else{
					fontSize = 0;
				}
				
				//distance
				TMUIStaticText text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30145);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				// All three result texts share the size worked out from the distance icon height,
				// set in the branch above.
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				//Timeleft
				text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30146);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				//ETA
				text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30147);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				TMObj.SetVisible(0);
			}else{
				// fontSize must be assigned on this path as well, because Java requires a definite
				// value before any later use.
				fontSize = 0;
			}

			///////////////////
			// Select Cost Panel
			TMObj = mTMUIMan.GetChildByUIID(30148);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetAlpha(50);
				mPanel.SetCanFocus(1);
				mPanel.SetCanClick(1);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30148);
				mPanel.SetBackColor( TMNative.TM_RGB(12, 27, 63));
				
				TMObj.SetVisible(0);
			}
			
			TMObj = mTMUIMan.GetChildByUIID(30153);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30153);
				mPanel.SetAnchor(3);
				mPanel.SetBackColor( TMNative.TM_RGB(255, 255, 255));
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route fastest Button
			TMObj = mTMUIMan.GetChildByUIID(30149);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				// The cost buttons start with the name "init". They get no SetParent call here,
				// unlike most other buttons.
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30149);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest);
				
				// The fastest cost image is two frames wide, so half its width is the button
				// width. The shortest and recommend buttons reuse this size and get no image here.
				UISize.BTN_RP_RESULT_COST.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_RP_RESULT_COST.setHeight(drawable.getMinimumHeight());
				CostBtns.fastest = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route shortest Button
			TMObj = mTMUIMan.GetChildByUIID(30150);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30150);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				CostBtns.shortest = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route recommend Button
			TMObj = mTMUIMan.GetChildByUIID(30151);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30151);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				CostBtns.recommend = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			//////////////////////////////
			// Route Navigate Button
			TMObj = mTMUIMan.GetChildByUIID(30155);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30155);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_navigate);
				
				UISize.BTN_RP_RESULT.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_RP_RESULT.setHeight(drawable.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_NAVIGATE", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Simulate Button
			TMObj = mTMUIMan.GetChildByUIID(30154);

			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30154);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_simulate);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route Info Button
			TMObj = mTMUIMan.GetChildByUIID(30156);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30156);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_info);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ROUTE_INFO", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Cancel button Button
			TMObj = mTMUIMan.GetChildByUIID(30157);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30157);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_cancel);
				
				// The key string is used exactly as written to look up archived images; it must
				// match the key used when the images were stored.
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ROUTE_CALCEL", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// PointMenu
			TMObj = mTMUIMan.GetChildByUIID(10010);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetShowCaption(0);
				// The point menu tracks its open state in the hidden caption, which starts as
				// "pointmenu_hidden".
				mTMUIBtn.SetCaption("pointmenu_hidden");
				mTMUIBtn.SetUIID(10010);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu);
				UISize.BTN_POINTMENU.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_POINTMENU.setHeight(drawable.getMinimumHeight());
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Center Image
			TMObj = mTMUIMan.GetChildByUIID(30004);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30004);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_target);
				UISize.IMG_CENTER.setWidth(img.getMinimumWidth());
				UISize.IMG_CENTER.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "SUB_IMG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// PointMenuBg
			TMObj = mTMUIMan.GetChildByUIID(10011);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(10011);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_bg);
				UISize.IMG_POINTMENU_BG.setWidth(img.getMinimumWidth());
				UISize.IMG_POINTMENU_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "IMG_POINTMENU_BG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Sub PointMenu
			TMObj = mTMUIMan.GetChildByUIID(10012);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10012);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start);
				UISize.BTN_SUB_POINTMENU.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_SUB_POINTMENU.setHeight(drawable.getMinimumHeight());
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_1
			TMObj = mTMUIMan.GetChildByUIID(10013);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10013);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_2
			TMObj = mTMUIMan.GetChildByUIID(10014);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10014);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_3
			TMObj = mTMUIMan.GetChildByUIID(10015);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10015);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_4
			TMObj = mTMUIMan.GetChildByUIID(10016);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10016);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_5
			TMObj = mTMUIMan.GetChildByUIID(10017);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10017);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}
			
			////////////////////
			// TimeLaps Mini
			TMObj = mTMUIMan.GetChildByUIID(30008);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30008);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_mini);
				UISize.TIMELAPS_MINI.setWidth(img.getMinimumWidth());
				UISize.TIMELAPS_MINI.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_MINI", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgTimeLaps_Mini = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			////////////////////
			// TimeLaps Max
			TMObj = mTMUIMan.GetChildByUIID(30007);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30007);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_max);
				UISize.TIMELAPS_MAX.setWidth(img.getMinimumWidth());
				UISize.TIMELAPS_MAX.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_MAX", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgTimeLaps_Max = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Compass
			TMObj = mTMUIMan.GetChildByUIID(30002);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetShowImage(1);
				mTMUIBtn.SetClipping(0);
				// The compass and the speed warning are children of the mini time-lapse image
				// (30008), so that image must exist before them.
				mTMUIBtn.SetParent(mTMUIMan.GetChildByUIID(30008));
				mTMUIBtn.SetUIID(30002);
				mTMUIBtn.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_north);
				UISize.IMG_NORTH.setWidth(img.getMinimumWidth());
				UISize.IMG_NORTH.setHeight(img.getMinimumHeight());
				
				// A frame count of 1 means the compass uses its whole drawable as a single frame.
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "ARROW_NORTH", 1, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				RGInfoDisplayUI.btnCompass = mTMUIBtn;
				// The compass is the only element here that is made visible right away. Everything
				// else starts hidden.
				TMObj.SetVisible(1);
			}

			///////////////////
			// Speed Warning
			TMObj = mTMUIMan.GetChildByUIID(30003);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30008));
				mTMUIImg.SetUIID(30003);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_warning);
				UISize.IMG_SPEEDWARNING.setWidth(img.getMinimumWidth());
				UISize.IMG_SPEEDWARNING.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_WARNING", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Speed Value
			TMObj = mTMUIMan.GetChildByUIID(20002);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				// The speed, distance, time and arrival texts are all children of the large
				// time-lapse image (30007). None of them calls SetVisible, so they follow the
				// visibility of that parent.
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetUIID(20002);
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				RGInfoDisplayUI.txtSpeed = mTMText;
			}
			
			///////////////////
			// Speed Unit
			TMObj = mTMUIMan.GetChildByUIID(20003);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetUIID(20003);
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				// The unit captions "km/h", "m", "hr." and "am" are only starting values. The
				// distance and arrival units are kept in RGInfoDisplayUI so they can change.
				mTMText.SetCaption("km/h");
			}
			
			///////////////////
			// Distance Label
			TMObj = mTMUIMan.GetChildByUIID(20006);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Distance");
				mTMText.SetTextVAlign(2);
				mTMText.SetUIID(20006);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(105, 126, 53));
			}
			
			///////////////////
			// Distance
			TMObj = mTMUIMan.GetChildByUIID(20004);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20004);
				mTMText.SetTextVAlign(4);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtDistance = mTMText;
			}
			
			///////////////////
			// Distance Unit
			TMObj = mTMUIMan.GetChildByUIID(20005);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("m");
				mTMText.SetUIID(20005);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtDistanceUnit = mTMText;
			}
			
			///////////////////
			// Time Label
			TMObj = mTMUIMan.GetChildByUIID(20009);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Time");
				mTMText.SetUIID(20009);
				mTMText.SetTextAlign(1);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
			}
			
			///////////////////
			// Time
			TMObj = mTMUIMan.GetChildByUIID(20007);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20007);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtTime = mTMText;
			}
			
			///////////////////
			// Time Unit
			TMObj = mTMUIMan.GetChildByUIID(20008);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("hr.");
				mTMText.SetUIID(20008);
				mTMText.SetTextVAlign(4);
				mTMText.SetTextAlign(1);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
			}
			
			///////////////////
			// TimeToArrive Label
			TMObj = mTMUIMan.GetChildByUIID(20012);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Time to Arrive");
				mTMText.SetTextAlign(1);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				mTMText.SetUIID(20012);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
			}
			
			///////////////////
			// TimeToArrive TIME
			TMObj = mTMUIMan.GetChildByUIID(20010);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20010);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtTimeToArrive = mTMText;
			}
			
			///////////////////
			// TimeToArrive Unit
			TMObj = mTMUIMan.GetChildByUIID(20011);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("am");
				mTMText.SetTextVAlign(4);
				mTMText.SetTextAlign(1);
				mTMText.SetUIID(20011);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				RGInfoDisplayUI.txtTimeToArriveUnit = mTMText;
			}
			
			
			////////////////////////////
			// Speed Panel
			TMObj = mTMUIMan.GetChildByUIID(30010);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetUIID(30010);
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mPanel.SetAnchor(13);
				mPanel.SetAlpha(50);
				
				TMObj.SetVisible(0);
				
				// The size works the same way as the route result font, but uses 0.4 × the zoom
				// button height. For example, a 90 px button gives 36, or 18 above 320 dpi.
				// BTN_ZOOM is set at the top of this method.
				if(scrResolution.get("dpi") <= 320){
					fontSize = (int)((float)(UISize.BTN_ZOOM.getHeight()) * 0.4);
				}else if(scrResolution.get("dpi") > 320){
					fontSize = (int)((float)(UISize.BTN_ZOOM.getHeight()) * 0.4) / 2;
				}
				
				// The speed text is created only together with its panel (30010) and uses the
				// fontSize worked out just above.
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetParent(mPanel);
				mTMText.SetUIID(30011);
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetFont(fontSize, 1, "DroidSans", 0);
			}
			
			/////////////////////
			// JCV image
			TMObj = mTMUIMan.GetChildByUIID(3010101);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(3010101);
				mTMUIImg.SetAnchor(3);
				mTMUIImg.SetCaption("");
				RGInfoDisplayUI.imgJCV = mTMUIImg;
				TMObj.SetVisible(0);
			}
		
			//////////////////
			// LaneBg
			
			Drawable drawable2 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_bg);
			UISize.IMG_LANE_BG.setHeight(drawable2.getMinimumHeight());
			UISize.IMG_LANE_BG.setWidth(drawable2.getMinimumWidth());
			
			//LaneDir
			Drawable drawable4 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_direction);
			UISize.IMG_LANE_DIR.setHeight(drawable4.getMinimumHeight());
			UISize.IMG_LANE_DIR.setWidth(drawable4.getMinimumWidth());
			
			//LaneDiv
			Drawable drawable5 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_divide);
			UISize.IMG_LANE_DIV.setHeight(drawable5.getMinimumHeight());
			UISize.IMG_LANE_DIV.setWidth(drawable5.getMinimumWidth());
			
			
			// This asks the control manager to refresh once, after all widgets and sizes exist, so
			// layout sees the whole set at once.
			mTMCtrlMan.NeedUpdate(4, null);
			
			MapGlobalUnLock();
		}
	}
	
}
