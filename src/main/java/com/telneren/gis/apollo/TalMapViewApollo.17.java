package com.telneren.gis.apollo;

import com.telneren.gis.apollo.activity.search.item.IMGItem;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIImage;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TalMapSurface;

public class TalMapViewApollo extends TalMapSurface {

    /**
     * 길안내 관련
     */
    public static final class E_RECALRP_TYPE {
        public static final int CHANGE_START_POINT = 1;
        public static final int ADD_VIA_POINT = 2;
        public static final int CHANGE_DESTINATION = 3;
    }


    /**
     * Process-wide layout values shared by every instance; each IMGItem is created once when the
     * class loads and is meant to be filled in, not replaced.
     */
    public static class UISize {
        /**
         * The three scale factors are plain floats that default to 0 until set, so any size
         * multiplied by them before then comes out as 0.
         */
        public static float FONT_SCALE;
        public static float  MAP_FONT_SIZE;
        public static float  UI_SCALE;

        public static IMGItem BTN_ZOOM = new IMGItem();
        public static IMGItem ZOOMSCALE_LEVEL = new IMGItem();
        
        public static IMGItem BTN_MENU = new IMGItem();                 // 메뉴버튼
    

        public static IMGItem ROUTE_TURN_BG = new IMGItem();            // 1. 회전방향 아이콘 배경
        public static IMGItem ROUTE_TURN_DIR = new IMGItem();            // 1. 회전방향 아이콘
        public static IMGItem ROUTE_NEXT_TURN_BG = new IMGItem();            // 1. 다음 회전방향 아이콘 배경
        public static IMGItem ROUTE_NEXT_TURN_DIR = new IMGItem();            // 1. 다음 회전방향 아이콘
        public static IMGItem NEXT_ROAD_NAME_BOUND = new IMGItem();     // 2. 다음 도로 이름 바운드
        public static IMGItem NEXT_ROAD_NAME_TXT = new IMGItem();       // 3. 다음 도로 이름

        public static IMGItem IMG_TMD = new IMGItem();                  // 4. TMD 아이콘
        public static IMGItem IMG_RP_RESULT = new IMGItem();

        public static IMGItem BTN_RP_RESULT_COST = new IMGItem();       // 5. Cost 버튼
        public static IMGItem BTN_RP_RESULT = new IMGItem();

        public static IMGItem BTN_SIMULATION_UI = new IMGItem();        // 6. 시뮬레이션 UI 버튼

        public static IMGItem TIMELAPS_MAX = new IMGItem();
        public static IMGItem TIMELAPS_MINI = new IMGItem();

        public static IMGItem IMG_NORTH = new IMGItem();                // 7. 북아이콘
        public static IMGItem IMG_SPEEDWARNING = new IMGItem();
        public static IMGItem BTN_POINTMENU = new IMGItem();
        public static IMGItem IMG_POINTMENU_BG = new IMGItem();

        public static IMGItem BTN_GPS = new IMGItem();
        public static IMGItem IMG_NOSTRA = new IMGItem();               // 10. NOSTRA 아이콘
        public static IMGItem IMG_GPS_ALERT = new IMGItem();            // 10. GPS 수신 경고 아이콘
        public static IMGItem BTN_SUB_POINTMENU = new IMGItem();        // 맵 포인트  POINT MENU

        public static IMGItem IMG_CENTER = new IMGItem();
        public static IMGItem IMG_LANE_BG = new IMGItem();
        public static IMGItem IMG_LANE_DIV = new IMGItem();
        public static IMGItem IMG_LANE_DIR = new IMGItem();
        
        public static IMGItem BTN_BACKTOCAR = new IMGItem();            // 5. Back To Car버튼

    }


    /**
     * Private holder for the three cost-choice buttons. The fields are static, so every map view
     * shares one recommend, shortest and fastest button.
     */
    private static final class CostBtns{
        private static TMUIButton recommend;
        private static TMUIButton shortest;
        private static TMUIButton fastest;
    }


    /**
     * Static handles to the route-guidance widgets, shared across every map view; the Next* fields
     * mirror the current-turn fields for the turn that follows.
     */
    public static class RGInfoDisplayUI {
        /**
         * Starts false and changes only through setIsValid; the widget fields below stay null
         * until assigned, so callers test isValid() before touching them.
         */
        public static boolean mIsValid = false;

        public static TMUIImage imgTurnDirectionBg = null;      // 1. 자차 회전 방향
        public static TMUIImage imgTurnDirection = null;        // 1. 회전 방향 아이콘
        public static TMUIImage imgNextTurnDirectionBg = null;      // 1. 자차 회전 방향
        public static TMUIImage imgNextTurnDirection = null;        // 1. 회전 방향 아이콘
        public static TMUIStaticText txtTurnDistance = null;    // 1. 회전 지점 까지의 거리
        public static TMUIStaticText txtNextTurnDistance = null;    // 1. 회전 지점 까지의 거리
        public static TMUIButton btnCompass = null;

        public static TMUIStaticText txtNextRoadName = null;   // 2. 다음 도로 이름
        public static TMUIImage imgNextRoadName_Left = null;    // 2. 다음 도로 이름 좌측
        public static TMUIImage imgNextRoadName_Right = null;   // 2. 다음 도로 이름 우측
        
        public static TMUIImage imgTMD = null;                  // 3. TMD 아이콘

        public static TMUIStaticText txtTimeToArrive = null;    // 4. 도착 시간
        public static TMUIStaticText txtTimeToArriveUnit = null;    // 4. 도착 시간 단위
        public static TMUIStaticText txtDistance = null;        // 5. 남은 거리
        public static TMUIStaticText txtDistanceUnit = null;    // 5. 남은 거리 단위
        public static TMUIStaticText txtTime = null;

        public static TMUIStaticText txtSpeed = null;

        public static TMUIImage imgJCV = null;
        public static TMUIImage imgTimeLaps_Mini = null;            // Simulation 배속 미니
        public static TMUIImage imgTimeLaps_Max = null;             // Simulation 배속 큰
        
        public static boolean isValid() {
            return mIsValid;
        }

        /**
         * Synchronized while isValid() and the field itself are not, so this lock orders writers
         * only; readers of the non-volatile mIsValid get no visibility guarantee from it.
         */
        public static synchronized void setIsValid(boolean isValid) {
            mIsValid = isValid;
        }
    }


}
