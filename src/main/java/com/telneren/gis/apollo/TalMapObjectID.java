/*
 * Integer IDs for map UI objects: buttons, text fields, images, panels, and the group, item and
 * style IDs of each POI layer. Values fall mostly into five-digit blocks set by their leading
 * digits, with each feature taking a run of about ten, but several break that pattern. No two
 * constants share a value, so a new ID must be checked against every block, including the six- and
 * seven-digit ones.
 */
package com.telneren.gis.apollo;

public class TalMapObjectID {
	/**
     * define event
     */
    public static final int ID_BTN_GPS = 10001;
    /**
     * Button IDs sit in 100xx but are not listed in value order: zoom in and zoom out take 10004
     * and 10005, and 10002 and 10003 are not used in this class.
     */
    public static final int ID_BTN_MENU = 10006;
    public static final int ID_BTN_VIEW = 10007;	
    public static final int ID_BTN_BACKTOCAR = 10008;
    public static final int ID_BTN_ZOOMIN = 10004;
    public static final int ID_BTN_ZOOMOUT = 10005;

    public static final int ID_VEHICLE_ITEM_DEFAULT  = 100;

    /**
     * The zoom indicator panel and text follow the 3000x image IDs 30003 to 30009, which are
     * declared around here.
     */
    public static final int ID_ZOOM_LVL_INDICATOR_PNL = 30010; 
    public static final int ID_ZOOM_LVL_INDICATOR_TXT = 30011;

    /**
     * define object
     * admin 2000x
     * routing 3000x
     * POI 7nxyz
     */
    public static final int ID_IMG_CENTER = 30004;
    public static final int ID_IMG_WARNINGSPEED = 30003;
    public static final int ID_TXT_ROUTE_TURN_DISTANCE = 30103;

    /**
     * The 200xx text fields run from 20001 to 20012, with the time fields 20007 to 20012 declared
     * further down; this panel takes 20013.
     */
    public static final int ID_PNL_ADMIN_BACKGROUND = 20013;
    public static final int ID_TXT_ADMIN = 20001;
    public static final int ID_TXT_SPEED = 20002;
    public static final int ID_TXT_SPEEDUNIT = 20003;
    public static final int ID_TXT_DISTANCE = 20004;
    public static final int ID_TXT_DISTANCEUNIT = 20005;
    public static final int ID_TXT_DISTANCEUNITCAPTION = 20006;

    /**
     * These are six-digit values, outside the five-digit ranges listed above, ordered group,
     * style, item.
     */
    public static final int ID_POIWARNING_POIGROUP = 100000;
    public static final int ID_POIWARNING_POIGROUPSTYLE = 100001;
    public static final int ID_POIWARNING_POIITEM = 100002;

    public static final int ID_TXT_TIME = 20007;
    public static final int ID_TXT_TIMEUNIT = 20008;
    public static final int ID_TXT_TIMECAPTION = 20009;
    public static final int ID_TXT_TIMETOARRIVE = 20010;
    public static final int ID_TXT_TIMETOARRIVEUNIT = 20011;
    public static final int ID_TXT_TIMETOARRIVECAPTION = 20012;

    public static final int ID_IMG_ZOOMSCALE_LEVEL = 30005;
    public static final int ID_IMG_ZOOMSCALE_POINT = 30006;
    
    public static final int ID_IMG_TIMELAPS_MAX = 30007;
    public static final int ID_IMG_TIMELAPS_MINI = 30008;
    public static final int ID_IMG_NOSTRA_LOGO = 30009; 
    
    /**
     * Route guidance uses 301xx in blocks of ten: current turn 30101 to 30103, next turn 30111 to
     * 30113, road name and playback controls 30121 to 30127, and route result 30141 to 30157,
     * where 30152 is not used.
     */
    public static final int ID_IMG_ROUTE_TURN_BG = 30101;
    public static final int ID_IMG_ROUTE_TURN_DIRECTION = 30102;
    public static final int ID_IMG_ROUTE_NEXT_TURN_BG = 30111;
    public static final int ID_IMG_ROUTE_NEXT_TURN_DIRECTION = 30112;
    public static final int ID_TXT_ROUTE_NEXT_DISTANCE = 30113;
    
    public static final int ID_BTN_ROUTE_PLAY_PAUSE = 30124;
    public static final int ID_BTN_ROUTE_SPEED_CONTROL = 30125;
    public static final int ID_BTN_ROUTE_CANCEL = 30126;
    public static final int ID_BTN_ROUTE_BACKTOCAR = 30127;
    
    public static final int ID_IMG_ROUTE_NEXT_ROAD_NAME_LEFT = 30121;
    public static final int ID_TXT_ROUTE_NEXT_ROAD_NAME = 30122;
    public static final int ID_IMG_ROUTE_NEXT_ROAD_NAME_RIGHT = 30123;
    
    public static final int ID_PNL_RP_RESULT = 30141;
    public static final int ID_IMG_RP_RESULT_KM = 30142;
    public static final int ID_IMG_RP_RESULT_MIN = 30143;
    public static final int ID_IMG_RP_RESULT_ARRIVE = 30144;
    public static final int ID_TXT_RP_RESULT_KM = 30145;
    public static final int ID_TXT_RP_RESULT_MIN = 30146;
    public static final int ID_TXT_RP_RESULT_ARRIVE = 30147;
    public static final int ID_PNL_RP_RESULT_COST = 30148;
    public static final int ID_BTN_RP_RESULT_COST_FASTEST = 30149;
    public static final int ID_BTN_RP_RESULT_COST_SHORTEST = 30150;
    public static final int ID_BTN_RP_RESULT_COST_RECOMMEND = 30151;
    public static final int ID_PNL_RP_RESULT_COST_DIV = 30153;
    public static final int ID_BTN_RP_RESULT_SIMULATION = 30154;
    public static final int ID_BTN_RP_RESULT_NAVIGATE = 30155;
    public static final int ID_BTN_RP_RESULT_ROUTE_INFO = 30156;
    public static final int ID_BTN_RP_RESULT_CANCEL = 30157;
    
    /**
     * Has six digits, so it is outside the 301xx blocks even though it shares their prefix.
     */
    public static final int ID_IMG_ROUTE_TMD = 301288;
    
    //Turn by Turn
    public static final int ID_IMG_ROUTE_TURN_JCV   = 3010101;

    public static final int ID_BTN_COMPASS  = 30002;
    
    // routing object
    public static final int ID_CURRENT_ROUTE  = 30200;
    /**
     * Lane info images take 30301 to 30305, one block apart from the 302xx routing objects.
     */
    public static final int ID_IMG_ROUTE_LANE_INFO_BG_LEFT = 30301;
    public static final int ID_IMG_ROUTE_LANE_INFO_BG= 30302;
    public static final int ID_IMG_ROUTE_LANE_INFO_BG_RIGHT = 30303;
    public static final int ID_IMG_ROUTE_LANE_INFO_DIV = 30304;
    public static final int ID_IMG_ROUTE_LANE_INFO = 30305;
    
    //result point
    public static final int ID_SEARCHRESULT_POIGROUP = 70301;
    /**
     * Each POI layer in 703xx takes a block of ten, with group, item and style at last digits 1, 2
     * and 3.
     */
    public static final int ID_SEARCHRESULT_POIITEM = 70302;
    public static final int ID_SEARCHRESULT_POIGROUPSTYLE = 70303;
    
    public static final int ID_RESULT_POIGROUP = 70321;
    public static final int ID_RESULT_POIITEM = 70322;
    public static final int ID_RESULT_POIGROUPSTYLE = 70323;
    
    public static final int ID_NEAR_ROADNAME_POIGROUP = 70331;
    public static final int ID_NEAR_ROADNAME_POIITEM = 70332;
    public static final int ID_NEAR_ROADNAME_POIGROUPSTYLE = 70333;
    
    /**
     * This layer has no item ID, so its style takes the second slot, 70352.
     */
    public static final int ID_LBA_POIGROUP = 70351;
    public static final int ID_LBA_POIGROUPSTYLE = 70352;
    
    public static final int ID_MYPOINT_POIGROUP = 70311;
    public static final int ID_MYPOINT_POIITEM = 70312;
    public static final int ID_MYPOINT_POIGROUPSTYLE = 70313;
    
    //Routing
    public static final int ID_RP_POI_GROUP = 30201;
    /**
     * Origin, up to three via points and destination take the consecutive values 30202 to 30206
     * under group 30201.
     */
    public static final int ID_RP_POI_ITEM_ORIGIN = 30202;
    public static final int ID_RP_POI_ITEM_VIA_1 = 30203;
    public static final int ID_RP_POI_ITEM_VIA_2 = 30204;
    public static final int ID_RP_POI_ITEM_VIA_3 = 30205;
    public static final int ID_RP_POI_ITEM_DESTINATION = 30206;

    /**
     * Line styles take 30251 and 30254, and the item group style takes 30253; 30252 is not used
     * here.
     */
    public static final int ID_RP_LAYER_STYLE_LINE = 30251;
    public static final int ID_RP_LAYER_STYLE_LINE1 = 30254;
    public static final int ID_RP_POI_STYLE_ITEM_GROUP = 30253;
    
    //TMD 
    public static final int ID_TMD_POIGROUP = 90301;
    /**
     * Like the AIS block and the POI warning IDs, and unlike the 703xx layers, this block puts the
     * style at 02 and the item at 03.
     */
    public static final int ID_TMD_POIITEM  = 90303;
    public static final int ID_TMD_POIGROUPSTYLE = 90302;
    
    /**
     * Turn info reuses the 302xx block with group, style and two items, in that order.
     */
    public static final int ID_RG_TURN_INFO_POIGROUP = 30261;
    public static final int ID_RG_TURN_INFO_POIGROUPSTYLE = 30262;
    public static final int ID_RG_TURN_INFO_POIITEM_BG = 30263;
    public static final int ID_RG_TURN_INFO_POIITEM = 30264;
    
    //Real Simulator
    public static final int ID_BTN_PioneerSimu  = 100011;
    
  //AIS
    public static final int ID_AIS_POIGROUP = 80301;
    public static final int ID_AIS_POIITEM = 80303;
    public static final int ID_AIS_POIGROUPSTYLE = 80302;

    /**
     * The point menu button, its background and its actions take 10010 to 10017 in a row.
     */
    public static final int ID_BTN_POINTMENU = 10010;
    public static final int ID_BTN_POINTMENU_BG = 10011;
    public static final int ID_BTN_POINTMENU_START = 10012;
    public static final int ID_BTN_POINTMENU_VIA = 10013;
    public static final int ID_BTN_POINTMENU_DESTINATION = 10014;
    public static final int ID_BTN_POINTMENU_MYPOINT = 10015;
    public static final int ID_BTN_POINTMENU_NEARBY = 10016;
    public static final int ID_BTN_POINTMENU_BACKTOCAR = 10017;
    
    /**
     * Six digits, so it does not clash with ID_BTN_POINTMENU_START at 10012; the simulator button
     * at 100011 likewise does not clash with 10011.
     */
    public static final int ID_IMG_GPS_ALERT = 100012;

    public static final int ID_BTN_SPEEDUP_RGBYGPS  = 10051;
    public static final int ID_BTN_SPEEDDN_RGBYGPS  = 10052;
}
