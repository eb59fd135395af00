package com.telneren.gis.apollo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.tmc.TMCThread;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMMapTextInfo;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMSize;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TalMapSurface;

public class TalMapViewApollo extends TalMapSurface {
	public static TMCThread mTMCThread = null;
	public static TMTalMap mTalMap = null;

	// iLaneState: -1 = grey (lane not used), 1..3 = highlighted direction, otherwise plain image
	public static TMMagicImage GetLaneInfoImage(int iLaneType, int iLaneState)
	{
		ArchiveMan	pArchiveMan	= TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan	pImageMan	= mTalMap.GetCtrlMan().GetImageMan();
		int			iResID;
		
		switch( iLaneType )
		{
		case 1:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_turnleft_grey;
			else
				iResID = R.drawable.map_lane_direction_turnleft;
			break;
		case 2:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_leftstraignt_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_leftstraignt_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_leftstraignt_s;
			else
				iResID = R.drawable.map_lane_direction_leftstraignt;
			break;
		case 3:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_grey;
			else
				iResID = R.drawable.map_lane_direction;
			break;
		case 4:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightstraignt_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightstraignt_s;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightstraignt_r;
			else
				iResID = R.drawable.map_lane_direction_rightstraignt;
			break;
		case 5:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_turnright_grey;
			else
				iResID = R.drawable.map_lane_direction_turnright;
			break;
		case 6:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_uturn_grey;
			else
				iResID = R.drawable.map_lane_direction_uturn;
			break;
		case 7:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_uturnright_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_uturnright_r;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_uturnright_u;
			else
				iResID = R.drawable.map_lane_direction_uturnright;
			break;
		case 8:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightleft_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightleft_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightleft_r;
			else
				iResID = R.drawable.map_lane_direction_rightleft;
			break;
		case 9:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_s;
			else if( iLaneState == 3 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_r;
			else
				iResID = R.drawable.map_lane_direction_rightstraightleft;
			break;
		default:
			// Unknown lane types yield null, so callers must handle a missing image.
			return null;
		}
		
		Resources	pResources	= TalMap.mContext.getResources();
		Drawable	pDrawable	= pResources.getDrawable(iResID);
		// The drawable's toString() is the key passed to the archive, so the image is looked up
		// under that string.
		return pArchiveMan.GetMagicImage(pImageMan, pDrawable.toString(), pDrawable);
	}

	/**
	 * Returns "text;road" for the map text and road nearest the given coordinate, searched within
	 * 200.0 of the converted point. A missing entry appears as the string "null" in its half, e.g.
	 * "null;Main St".
	 */
	public static String GetLocation(int iLon, int iLat)
	{
		TMPoint pt = new TMPoint();
		// Longitude/latitude are converted into the point first, because the near-lookups take
		// that converted position.
		mTalMap.GetCtrlMan().GetControlState().LLToDP(iLon, iLat, 0, pt);
		TMMapTextInfo	pTextInfo	= mTalMap.GetCtrlMan().GetMapMan().GetTextInfoByNear(pt.x, pt.y, 200.0);
		TMMapRoadInfo	pRoadInfo	= mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pt.x, pt.y, 200.0);
		if( pRoadInfo != null && pRoadInfo.name != null )
		{
			String strRoadName = pRoadInfo.name;
		}
		return (pTextInfo != null ? pTextInfo.name : null) + ";" + (pRoadInfo != null ? pRoadInfo.name : null);
	}

	public static TMCThread GetTMCThread()
	{
		return mTMCThread;
	}

	/**
	 * Returns the name of the nearest road within 200.0, or an empty string when none is found or
	 * it has no name.
	 */
	public static String Get_RoadName(int iLon, int iLat)
	{
		TMPoint pt = new TMPoint();
		mTalMap.GetCtrlMan().GetControlState().LLToDP(iLon, iLat, 0, pt);
		TMMapRoadInfo pRoadInfo = mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pt.x, pt.y, 200.0);
		return pRoadInfo != null && pRoadInfo.name != null ? pRoadInfo.name : "";
	}

	/**
	 * Shows or hides the point menu: background 10011 plus six buttons 10012..10017 arranged
	 * around the screen centre. Each child is skipped when IsValid() is false, so a missing id is
	 * ignored.
	 */
	private static void LastPlanningPosition_PointMenu(boolean bVisible, boolean bWithAnimation)
	{
		TMCtrlMan				pCtrlMan				= mTalMap.GetCtrlMan();
		TMMasterControlState	pMasterControlState		= pCtrlMan.GetControlState();
		ArchiveMan				pArchiveMan				= TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan				pImageMan				= mTalMap.GetCtrlMan().GetImageMan();
		TMUIMan					pUIMan					= pCtrlMan.GetUIMan();
		TMSize	ussDP = pCtrlMan.GetControlState().GetSizeDP();
		
		// Centre position for a sub-button: screen centre minus half a button. Hidden buttons
		// collapse to here and shown buttons fly out from here. Example: 800 wide with a 100 wide
		// button gives 400 - 50 = 350.
		int iHalfWidth = pMasterControlState.GetSizeDP().cx/2 - UISize.BTN_SUB_POINTMENU.getWidth()/2;
		int iHalfHeight = pMasterControlState.GetSizeDP().cy/2 - UISize.BTN_SUB_POINTMENU.getHeight()/2;
	    
		//check hide show
		if( bVisible == false )
		{
			// Animated hide sets the background invisible at once but only moves the six buttons
			// back to the centre; they are not made invisible in this branch.
			if( bWithAnimation == true ) 
			{
				TMUIObj	I = pUIMan.GetChildByUIID(10011);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10012);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10013);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10014);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10015);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10016);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10017);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
			}
			else
			{
				TMUIObj	I = pUIMan.GetChildByUIID(10011);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10012);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10013);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10014);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10015);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10016);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10017);
				if( I.IsValid() ) { I.SetVisible(0); }
			}
			
			// Requests a redraw after hiding; without it the change may not appear until the next
			// update.
			pCtrlMan.NeedUpdate(4, null);

			return;
		}
		//-------------------------------- Initalize Button -------------------------------------//
		{
			TMUIObj	I = pUIMan.GetChildByUIID(10011);
			
			if( I.IsValid() ) {
				int h = UISize.IMG_POINTMENU_BG.getHeight();
				int w = UISize.IMG_POINTMENU_BG.getWidth();
				
				// Centres the background; e.g. screen height 480 with background height 300 gives
				// top 90.
				int top = (ussDP.cy-h)/2;
				int left = (ussDP.cx-w)/2;
					
				I.SetBound(left, top, w, h);
				I.SetVisible(1);
			}
		}
				
		// start point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10012);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Start button sits in the upper-left slot: one and a half button widths left of
				// centre, a quarter of the background height above centre.
				int left = ussDP.cx/2 - (int)(w*1.5);
				int top	= ussDP.cy/2 - UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_START_TH";
				else 
					uiButton = "BTN_POINTMENU_START";
				
				// The caption doubles as a cache key: images are only reloaded and the size reset
				// when the wanted caption (language or back-state dependent) differs from the one
				// already set, compared case-insensitively.
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				// A button already on screen starts its move from its target slot, so re-showing
				// does not jump; a hidden one starts at the menu centre (iHalfWidth, iHalfHeight)
				// and animates outward.
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				// The move to the final slot is issued in both cases; for an already visible
				// button it starts at the target, so nothing visibly moves.
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// via point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10013);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Via button is horizontally centred, 1.75 button heights above the centre.
				int left = ussDP.cx/2 - w/2;
				int top	= ussDP.cy/2 - (int)(h*1.75);
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_VIA_TH";
				else 
					uiButton = "BTN_POINTMENU_VIA";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_viapoint_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_viapoint));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// destination button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10014);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Destination button is in the upper-right slot, starting half a button right of
				// centre.
				int left = ussDP.cx/2 + w/2;
				int top	= ussDP.cy/2 - UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_DESTINATION_TH";
				else 
					uiButton = "BTN_POINTMENU_DESTINATION";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_destination_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_destination));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// my point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10015);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				int left = ussDP.cx/2 + w/2;
				// My point button is in the lower-right slot, a quarter of the background height
				// below centre.
				int top	= ussDP.cy/2 + UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_MYPOINT_TH";
				else 
					uiButton = "BTN_POINTMENU_MYPOINT";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_mypoint_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_mypoint));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// nearby button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10016);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				int left = ussDP.cx/2 - w/2;
				// Nearby button is horizontally centred, its top 0.75 button heights below centre.
				int top	= ussDP.cy/2 + (int)(h*0.75);
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "ID_BTN_POINTMENU_NEARBY_TH";
				else 
					uiButton = "ID_BTN_POINTMENU_NEARBY";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_nearby_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_nearby));		
					}
					
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
					
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// back / back to car button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10017);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Back button is in the lower-left slot, mirroring the start button vertically.
				int left = ussDP.cx/2 - (int)(w*1.5);
				int top	= ussDP.cy/2 + UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = getChkActState()?"BTN_POINTMENU_BACK_TH":"BTN_POINTMENU_BACKTOCAR_TH";
				else 
					uiButton = getChkActState()?"BTN_POINTMENU_BACK":"BTN_POINTMENU_BACKTOCAR";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(getChkActState()?R.drawable.map_pointmenu_back_th : R.drawable.map_pointmenu_backcar_th));
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(getChkActState()?R.drawable.map_pointmenu_back : R.drawable.map_pointmenu_backcar));
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		
		// Redraw request after all buttons are placed, matching the hide path.
		pCtrlMan.NeedUpdate(4, null);
	}

}
