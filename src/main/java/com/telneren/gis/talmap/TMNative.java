/*
 * Loads the TalMap native library when the class is first initialised and exposes the library's
 * entry points to Java as static native methods. It also declares the integer codes those calls
 * exchange, plus small logging and colour helpers. No native object crosses into Java as an
 * object: calls that create or look up something return an opaque long handle, and later calls
 * take that handle as their first argument. A caller therefore walks from the application handle
 * to managers, and from managers to layers, POI items, routes, UI objects and images. A handle is
 * released through a matching destroy, delete or clear call, never by the Java garbage collector.
 */
package com.telneren.gis.talmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Surface;

/**
 * Every member is static and the class keeps no Java state of its own. Whatever a map holds lives
 * in the native library behind the long handles, so callers share these methods without creating
 * an instance.
 */
public class TMNative
{
    /**
     * Default log tag for the single-argument DebugLog, TraceLog and ErrorLog overloads, and so
     * for the library-load failure message from the static block. The two-argument overloads
     * ignore it and use the caller's tag.
     */
    public static final String  __GlobalDebugTAG = "TalMap";
    /**
     * Gates only the DebugLog overloads. While it is false, as here, every DebugLog call returns
     * without writing anything, but TraceLog and ErrorLog still log on every call. It is a static
     * final constant, so turning debug output on means changing this line and rebuilding.
     */
    public static final boolean __GlobalDebugLog = false;

    /**
     * Runs once, on first use of the class and before any native method here can be called. Every
     * native call below therefore meets either an already loaded library or a load that has
     * already failed.
     */
    static
    {
        try {
            // System.loadLibrary takes the bare name returned by TMLibConfig and maps it to the
            // platform's file name, which on Android is lib<name>.so.
            System.loadLibrary(TMLibConfig.GetLibraryName());
        } catch (UnsatisfiedLinkError ule) {
            // Only UnsatisfiedLinkError is caught, and class initialisation still completes after
            // the log line. The failure then shows up as an UnsatisfiedLinkError from the first
            // native method called, not at class load. Any other exception from GetLibraryName or
            // loadLibrary is not caught and fails class initialisation instead.
            ErrorLog("Can't load TalMap Library : " + ule.getMessage());
        }
    }

    // Log Function
    // --------------------------------------------------------------------------------------------
    public static void DebugLog(String s) {
        // Nothing is logged while __GlobalDebugLog is false, but the caller still builds the
        // argument string before the call, so any concatenation at the call site runs anyway.
        if(__GlobalDebugLog) {
            Log.d(__GlobalDebugTAG, s);
        }
    }

    /**
     * Same gate as the one-argument form, but logs under the caller's tag instead of the shared
     * TalMap tag.
     */
    public static void DebugLog(String tag, String s) {
        if(__GlobalDebugLog) {
            Log.d(tag, s);
        }
    }

    /**
     * Info-level output that ignores __GlobalDebugLog, so it appears whatever the debug flag
     * holds.
     */
    public static void TraceLog(String s) {
        Log.i(__GlobalDebugTAG, s);
    }

    public static void TraceLog(String tag, String s) {
        Log.i(tag, s);
    }

    /**
     * Error-level output, also independent of the debug flag. The static block uses this form when
     * the native library cannot be loaded.
     */
    public static void ErrorLog(String s) {
        Log.e(__GlobalDebugTAG, s);
    }

    public static void ErrorLog(String tag, String s) {
        Log.e(tag, s);
    }

    // --------------------------------------------------------------------------------------------
    public static final int TMCOMPILEVERSION_ANDROID    = 0x01000000;   ///< 빌드 버전: Android
    /**
     * All compile-version values keep 0x01 in the top byte, like TMCOMPILEVERSION_ANDROID, and
     * differ only in the low byte. So (v & 0xFF000000) == TMCOMPILEVERSION_ANDROID tests for the
     * family, and 0x01000008 & 0xFF gives 0x08.
     */
    public static final int TMCOMPILEVERSION_ANDROID_5  = 0x01000005;   ///< 빌드 버전: Android 5.0
    public static final int TMCOMPILEVERSION_ANDROID_6  = 0x01000005;   ///< 빌드 버전: Android 6.0
    public static final int TMCOMPILEVERSION_ANDROID_7  = 0x01000005;   ///< 빌드 버전: Android 7.0
    public static final int TMCOMPILEVERSION_ANDROID_8  = 0x01000008;   ///< 빌드 버전: Android 8.0
    public static final int TMCOMPILEVERSION_ANDROID_9  = 0x01000009;   ///< 빌드 버전: Android 9.0

    // Event Code Values
    // --------------------------------------------------------------------------------------------
    // 이벤트 타입
    public static final int TMEVENTTYPE_EVENT_MASK  = 0x00FFFFFF;   ///< 이벤트 값 마스크
    /**
     * Exact complement of TMEVENTTYPE_EVENT_MASK: together the two cover all 32 bits with no
     * overlap. The plain event types below have a zero top byte, while AREARECT through POWERSTATE
     * carry 0x01 there. For TIMER, 0x01000400, this mask yields 0x01000000 and the event mask
     * yields 0x400.
     */
    public static final int TMEVENTTYPE_NOEVENT_MASK= 0xFF000000;   ///< 이벤트가 아닌 마스크
    /**
     * Covers bits 28 to 30 only. That lies wholly inside TMEVENTTYPE_NOEVENT_MASK and leaves out
     * the sign bit 31, so any code with a zero top byte, including every plain event type below,
     * tests as zero against it.
     */
    public static final int TMEVENTTYPE_POST_EVENT_MASK = 0x70000000;   ///< 포스트 이벤트 마스크

    /**
     * From CREATE to MODIFIED, each plain event type is a distinct single bit inside
     * TMEVENTTYPE_EVENT_MASK. A set of them can be ORed into one int and tested with AND:
     * MOUSEDOWN | MOUSEUP gives 0x14, and 0x14 & TMEVENTTYPE_CLICK is zero.
     */
    public static final int TMEVENTTYPE_CREATE      = 0x00000001;   ///< 객체 생성
    public static final int TMEVENTTYPE_DESTROY     = 0x00000002;   ///< 객체 삭제
    public static final int TMEVENTTYPE_MOUSEDOWN   = 0x00000004;   ///< 마우스 누름
    public static final int TMEVENTTYPE_MOUSEMOVE   = 0x00000008;   ///< 마우스 움직임
    public static final int TMEVENTTYPE_MOUSEUP     = 0x00000010;   ///< 마우스 뗌
    public static final int TMEVENTTYPE_CLICK       = 0x00000020;   ///< 클릭
    public static final int TMEVENTTYPE_DBLCLICK    = 0x00000040;   ///< 더블클릭
    public static final int TMEVENTTYPE_MOUSEENTER  = 0x00000080;   ///< 마우스가 들어옴
    public static final int TMEVENTTYPE_MOUSELEAVE  = 0x00000100;   ///< 마우스가 나감
    public static final int TMEVENTTYPE_KEYDOWN     = 0x00000200;   ///< 키보드가 눌러짐
    public static final int TMEVENTTYPE_KEYUP       = 0x00000400;   ///< 키보드가 떼어짐
    public static final int TMEVENTTYPE_KEYPRESS    = 0x00000800;   ///< 키보드 누름
    public static final int TMEVENTTYPE_SETFOCUS    = 0x00001000;   ///< 포커스 설정
    public static final int TMEVENTTYPE_KILLFOCUS   = 0x00002000;   ///< 포커스 해제
    public static final int TMEVENTTYPE_RESIZE      = 0x00004000;   ///< 크기 변화
    public static final int TMEVENTTYPE_MOUSEACTIVATE   = 0x00008000;   ///< 마우스로 활성화
    public static final int TMEVENTTYPE_MOUSEPRESS  = 0x00010000;   ///< 마우스 누름
    /**
     * MODIFIED holds bit 0x40000 and MOVE bit 0x20000, so numeric order differs from declaration
     * order here. Range checks must use the values, not the layout of the list.
     */
    public static final int TMEVENTTYPE_MODIFIED    = 0x00040000;   ///< 변경됨
    public static final int TMEVENTTYPE_MOVE        = 0x00020000;   ///< 이동

    /**
     * Unlike the single-bit types above, these share the top byte 0x01 and differ in their lower
     * bits, so they are whole codes to compare with ==, not flags. NEEDUPDATE | CHECKCONFIG would
     * give 0x01000030, which is none of them.
     */
    public static final int TMEVENTTYPE_AREARECT    = 0x01000300;   ///< 객체의 영역 취득
    public static final int TMEVENTTYPE_NEEDUPDATE  = 0x01000010;   ///< 갱신 여부
    public static final int TMEVENTTYPE_CHECKCONFIG = 0x01000020;   ///< 설정 체크
    public static final int TMEVENTTYPE_CLICKNOTIFY = 0x01000200;   ///< 클릭 동작 알림
    public static final int TMEVENTTYPE_TIMER       = 0x01000400;   ///< 타이머
    public static final int TMEVENTTYPE_DOWNLOAD    = 0x01000500;   ///< 다운로드
    public static final int TMEVENTTYPE_POWERSTATE  = 0x01000600;   ///< 파워 상태 변함

    public static final int TMEVENTTYPE_TALMAP_EVENT    = 0x03700000;   ///< TalMap 이벤트
    /**
     * SPLASH is TMEVENTTYPE_TALMAP_EVENT plus 0x10; both keep the 0x037 prefix.
     */
    public static final int TMEVENTTYPE_TALMAP_SPLASH   = 0x03700010;   ///< TalMap 스플래시 화면

    /**
     * These four source codes all end in 0x10 and differ in the hex digits after 0x09 (0x093,
     * 0x092, 0x094, 0x091). Each therefore identifies its source on its own.
     */
    public static final int TMEVENTTYPE_WINDOW_EVENT    = 0x09300010;   ///< 윈도우 관련 이벤트
    public static final int TMEVENTYPE_INDEXMAP_EVENT   = 0x09200010;   ///< 색인용 지도 이벤트
    public static final int TMEVENTYPE_GPSMAN_GPSNOTIFY = 0x09400010;   ///< GPS 관리자 알림
    public static final int TMEVENTYPE_CARMAN_GPSNOTIFY = 0x09100010;   ///< 자동차 관리자 알림

    public static final int TMEVENTTYPE_UILISTBOX_CREATEROW = 0x07002001;   ///< 리스트박스의 아이템 생성
    /**
     * The two list-box codes differ only in their last digit, so they are compared whole; neither
     * is a flag.
     */
    public static final int TMEVENTTYPE_UILISTBOX_GETDATA   = 0x07002002;   ///< 리스트 박스 데이터 얻기

    public static final int TMEVENTTYPE_MAN_EVENT       = 0x04800000;   ///< 이벤트 관리자
    /**
     * The event-manager and image-load codes use different top bytes, 0x04 and 0x06, so neither
     * can be mistaken for the other under a byte mask.
     */
    public static final int TMEVENTTYPE_MAN_LOAD_IMAGE  = 0x06100000;   ///< 이미지 탑재 시작

    /**
     * These sub-codes reuse small numbers that the TMEVENCODE_WINDOW_ group also uses: 0x10, 0x20
     * and 0x30 appear in both. A sub-code has meaning only together with the event type it arrives
     * with.
     */
    public static final int TMEVENCODE_INDEXMAP_MOVE    = 0x00000010;   ///< 색인용 지도 이동
    public static final int TMEVENCODE_INDEXMAP_SHOW    = 0x00000020;   ///< 색인용 지도 보임
    public static final int TMEVENCODE_INDEXMAP_SIZE    = 0x00000030;   ///< 색인용 지도 크기 변화

    /**
     * Window sub-codes are not numbered in declaration order: CLOSE is 0x30 while SHOW is 0x40. A
     * range check such as code <= TMEVENCODE_WINDOW_SHOW therefore also takes in CLOSE.
     */
    public static final int TMEVENCODE_WINDOW_CREATE    = 0x00000010;   ///< 윈도우 생성
    public static final int TMEVENCODE_WINDOW_DESTROY   = 0x00000020;   ///< 윈도우 삭제
    public static final int TMEVENCODE_WINDOW_SHOW      = 0x00000040;   ///< 윈도우 보임
    public static final int TMEVENCODE_WINDOW_CLOSE     = 0x00000030;   ///< 윈도우 닫기
    public static final int TMEVENCODE_WINDOW_CONTEXTMENU   = 0x00000050;   ///< 윈도우 컨텍스트 메뉴

    public static final int TMEVENTYPE_UI_OBJECT            = 0x08031000;   ///< UI 객체
    public static final int TMEVENTYPE_POIITEM              = 0x08021000;   ///< POI 아이템
    /**
     * The POI item codes extend TMEVENTYPE_POIITEM in steps of 0x10, so masking with 0xFFFFF000
     * maps each back to the base. For example, 0x08021040 & 0xFFFFF000 gives 0x08021000.
     */
    public static final int TMEVENTYPE_POIITEM_MOUSEDOWN        = 0x08021010;   ///< POI 아이템 마우스 누름
    public static final int TMEVENTYPE_POIITEM_MOUSEMOVE        = 0x08021020;   ///< POI 아이템 마우스 이동
    public static final int TMEVENTYPE_POIITEM_MOUSEUP          = 0x08021030;   ///< POI 아이템 마우스 누름 해제
    public static final int TMEVENTYPE_POIITEM_CLICK            = 0x08021040;   ///< POI 아이템 클릭
    public static final int TMEVENTYPE_POIITEM_UI_CLICK         = 0x08021050;   ///< POI 아이템 UI 클릭 알림
    public static final int TMEVENTYPE_POIITEM_UI_DBLCLICK      = 0x08021060;   ///< POI 아이템 UI 더블 클릭 알림

    // Screen Data Characteristic ID
    public static final int TMEVENTTYPE_DRAWTYPE_MASK       = 0x05000000;   ///< Screen Data Draw화하는 Mask
    /**
     * Every draw type keeps 0x05 in its top byte, the same byte as TMEVENTTYPE_DRAWTYPE_MASK, so
     * (type & 0xFF000000) == TMEVENTTYPE_DRAWTYPE_MASK separates draw types from other codes. The
     * 3D entries are out of numeric order: OBJECT is 0x05902020 while the 2D pass is 0x05902030.
     */
    public static final int TMEVENTTYPE_DRAWTYPE_DRAWMAP_B  = 0x05900100;   ///< 베이스 백그라운드 Map Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_DRAWMAP_A  = 0x05900110;   ///< 베이스 앞부분 Map Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_DRAWMAP_1  = 0x05900200;   ///< Map Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_3D_BASE    = 0x05902010;   ///< 3차원 지도 Base Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_3D_2D      = 0x05902030;   ///< 3차원 지도 2차원 Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_3D_OBJECT  = 0x05902020;   ///< 3차원 지도 3차원 객체 Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_SCR_UI     = 0x05901100;   ///< Screen UI Draw화
    public static final int TMEVENTTYPE_DRAWTYPE_INFO       = 0x05901000;   ///< Map의 info를 그리는 부분
    public static final int TMEVENTTYPE_DRAWTYPE_NONE       = 0x05901200;   ///< Nothing

    /**
     * BEFORE and AFTER are two separate single bits, 0x00100000 and 0x00200000, so a test for one
     * never matches the other.
     */
    public static final int TMEVENTTYPE_DRAW_BEFORE         = 0x00100000;   ///< Draw 화 이전
    public static final int TMEVENTTYPE_DRAW_AFTER          = 0x00200000;   ///< Draw 화 이후

    // Custom Layer를 위한 부분
    public static final int TMEVENTTYPE_LAYEROBJ_NEW        = 0x02100000;   ///< 객체 생성
    /**
     * Custom-layer object events share the 0x021 prefix and differ in their low twelve bits: 0x000
     * for creation, 0x010 for deletion and 0x100 for custom drawing.
     */
    public static final int TMEVENTTYPE_LAYEROBJ_DELETE     = 0x02100010;   ///< 객체 삭제
    public static final int TMEVENTTYPE_LAYEROBJ_DRAW_CUSTOM    = 0x02100100;   ///< Layer Object를 이용하여 그리는 부분

    // Post Event
    public static final int TMEVENTYPE_DESTROY_CALLBACKDATA = 0x09900010;   ///< 콜백 데이터 삭제

    // 키 상태 값
    // --------------------------------------------------------------------------------------------
    public static final int TMKEYSTATE_LEFTBUTTON   = 0x00000001;   ///< 마우스 왼쪽 버튼이 눌릴 때
    /**
     * Every key-state value is its own bit, from 0x001 to 0x100, so one state word combines
     * several. Left button held with Shift and Control is 0x01 | 0x04 | 0x08 = 0x0D. MIDDLEBUTTON
     * sits at 0x10, after the modifier keys rather than next to the other buttons.
     */
    public static final int TMKEYSTATE_RIGHTBUTTON  = 0x00000002;   ///< 마우스 오른쪽 버튼이 눌릴 때
    public static final int TMKEYSTATE_SHIFT        = 0x00000004;   ///< 시프트 키가 눌릴 때
    public static final int TMKEYSTATE_CONTROL      = 0x00000008;   ///< 컨트롤 키가 눌릴 때
    public static final int TMKEYSTATE_MIDDLEBUTTON = 0x00000010;   ///< 마우스 가운데 버튼이 눌릴 때
    public static final int TMKEYSTATE_XBUTTON1     = 0x00000020;   ///< 마우스 3번 버튼이 눌릴 때
    public static final int TMKEYSTATE_XBUTTON2     = 0x00000040;   ///< 마우스 4번 버튼이 눌릴 때
    public static final int TMKEYSTATE_ALT          = 0x00000080;   ///< Alt키가 눌릴 때
    public static final int TMKEYSTATE_DBLCLICK     = 0x00000100;   ///< 더블 클릭이 발생하였을 때

    // 관리자 모드 값
    // --------------------------------------------------------------------------------------------
    public static final int TMMAN_MODE_NONE     = 0;
    /**
     * Manager modes are the consecutive values 0 to 6 and are exclusive, not bits. EDIT | NEW
     * yields 3, which is TMMAN_MODE_MODIFY, so modes are compared with == and never combined.
     */
    public static final int TMMAN_MODE_EDIT     = 1;
    public static final int TMMAN_MODE_NEW      = 2;
    public static final int TMMAN_MODE_MODIFY   = 3;
    public static final int TMMAN_MODE_DELETE   = 4;
    public static final int TMMAN_MODE_SAVE     = 5;
    public static final int TMMAN_MODE_OPEN     = 6;

    // 지도 관리자 관련
    // --------------------------------------------------------------------------------------------
    public static final int TMMAPMAN_VISIBLE_BACK       = 0x0001;   ///< 후면부
    /**
     * The eight map visibility flags are single bits from 0x01 to 0x80 and fit in one byte. BACK |
     * TEXT gives 0x03, and all eight together give 0xFF.
     */
    public static final int TMMAPMAN_VISIBLE_TEXT       = 0x0002;   ///< 이정/도로명주소와 관련된 보임/보임안
    public static final int TMMAPMAN_VISIBLE_BUILDING   = 0x0004;   ///< 건물 정보
    public static final int TMMAPMAN_VISIBLE_TEXT_SYMBOL= 0x0008;   ///< ID 심볼들 보임 여부 지정
    public static final int TMMAPMAN_VISIBLE_MODEL_1    = 0x0010;   ///< 모델1 보임 여부 지정
    public static final int TMMAPMAN_VISIBLE_MODEL_2    = 0x0020;   ///< 모델2 보임 여부 지정
    public static final int TMMAPMAN_VISIBLE_MODEL_3    = 0x0040;   ///< 모델3 보임 여부 지정
    public static final int TMMAPMAN_VISIBLE_ETC        = 0x0080;   ///< 기타 보임 여부 지정

    // TalMap 객체 ID
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_INVALID     = -1;               ///< Invalid 값
    /**
     * INVALID (-1) and NONE (0) are two different sentinels. Every real object id in this class is
     * positive, so neither collides with one, but the two are not interchangeable.
     */
    public static final int TMOBJID_NONE        = 0;                ///< Empty 값
    /**
     * The window ids extend TMOBJID_TALMAP (0x0f000000) by 0x00100000 for TALMAP_WND and by
     * 0x00200000 for MAGIC_WND.
     */
    public static final int TMOBJID_TALMAP_WND  = 0x0f100000;       ///< TalMapWnd
    public static final int TMOBJID_MAGIC_WND   = 0x0f200000;       ///< MagicWnd
    public static final int TMOBJID_TALMAP      = 0x0f000000;       ///< TalMap
    public static final int TMOBJID_APPLICATION = 0x09001001;       ///< Application 객체

    /**
     * Object ids are grouped by their top byte. Every id here whose name ends in _MAN starts with
     * 0x08, while item ids such as POI_ITEM, ROUTE_ITEM and VEHICLE_ITEM start with 0x07.
     */
    public static final int TMOBJID_BASE_MAN    = 0x08000000;       ///< BaseMan 객체
    public static final int TMOBJID_OBJECTBASE  = 0x0A003000;       ///< ObjectBase 객체

    public static final int TMOBJID_ADMIN_MAN   = 0x080A0000;       ///< Administrative Region(행정구역) 관리자
    public static final int TMOBJID_REGION_MAN  = 0x08070000;       ///< Region(지역) 관리자
    public static final int TMOBJID_MAP_MAN     = 0x08030000;       ///< Region Map 관리자
    public static final int TMOBJID_GLMAP_MAN   = 0x08031000;       ///< GLMap 관리자
    /**
     * TileLayer is TMOBJID_GLMAP_MAN plus 0x100, and GLMAP_MAN is in turn TMOBJID_MAP_MAN plus
     * 0x1000.
     */
    public static final int TMOBJID_GLMAP_TILELAYER = 0x08031100;   ///< TileLayer
    public static final int TMOBJID_GOOGLEMAP_MAN   = 0x083A0000;   ///< GoogleMap 관리자
    public static final int TMOBJID_THEMEMAP_MAN    = 0x083B0000;   ///< ThemeMap 관리자

    public static final int TMOBJID_GPS_MAN     = 0x083C0000;       ///< GPS 관리자
    public static final int TMOBJID_CONFIG_MAN  = 0x08310000;       ///< Config 관리자
    public static final int TMOBJID_THEME_MAN   = 0x080F0000;       ///< 테마 관리자
    public static final int TMOBJID_THEME_STYLE = 0x07040100;       ///< 테마 Style 객체
    public static final int TMOBJID_SMF_MAN     = 0x08120000;       ///< SMF 관리자
    public static final int TMOBJID_GUIDANCE_MAN    = 0x082D0000;   ///< 자동차 안내 관리자
    public static final int TMOBJID_3DMODEL_MAN = 0x080E0000;       ///< 3차원 모델 관리자
    public static final int TMOBJID_PLUGIN_MAN  = 0x08350000;       ///< PlugIn 관리자
    public static final int TMOBJID_VEHICLE_MAN = 0x08280000;       ///< Vehicle 관리자
    /**
     * The vehicle item id sits in the 0x07 item family, while its manager, TMOBJID_VEHICLE_MAN,
     * sits in 0x08.
     */
    public static final int TMOBJID_VEHICLE_ITEM    = 0x070A0000;   ///< Vehicle Item 객체

    public static final int TMOBJID_DRAW_MAN    = 0x081B0000;       ///< DrawMan 관리자

    public static final int TMOBJID_CTRL_MAN        = 0x08010000;       ///< CtrlMan 관리자
    public static final int TMOBJID_CTRL_STATE      = 0x0A100000;       ///< CtrlState 객체
    /**
     * MasterCtrlState is TMOBJID_CTRL_STATE plus 0x1000. Both share the 0x0A top byte with
     * TMOBJID_OBJECTBASE and TMOBJID_VISIBLESTATE.
     */
    public static final int TMOBJID_MASTER_CTRL_STATE   = 0x0A101000;   ///< MasterCtrlState 객체

    // UI Related
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_UI_MAN      = 0x08160000;       ///< UIMan 관리자

    public static final int TMOBJID_UI_BASEMAN      = 0x08150000;   ///< UI BaseMan 관리자
    public static final int TMOBJID_UI_WND          = 0x08180000;   ///< UI Wnd 객체
    /**
     * Every UI object id from UIOBJ_NONE to UIOBJ_SCROLLBAR keeps the 0x0708 prefix, so (id &
     * 0xFFFF0000) == TMOBJID_UIOBJ_NONE holds for each. For example, 0x07081700 & 0xFFFF0000 gives
     * 0x07080000.
     */
    public static final int TMOBJID_UIOBJ_NONE      = 0x07080000;   ///< UI 객체 최초 ID
    public static final int TMOBJID_UIOBJ_OBJECT    = 0x07080400;   ///< UI Object 객체
    public static final int TMOBJID_UIOBJ_BASE      = 0x07080200;   ///< UI OBJECT Base 객체

    public static final int TMOBJID_UIOBJ_PANEL         = 0x07080800;   ///< UI Panel 객체
    /**
     * The map panel id is the panel id plus 0x10, so masking with 0xFFFFFF00 turns MAPPANEL into
     * PANEL.
     */
    public static final int TMOBJID_UIOBJ_MAPPANEL      = 0x07080810;   ///< UI Map Panel 객체

    public static final int TMOBJID_UIOBJ_BUTTON        = 0x07081000;   ///< UI Button 객체
    public static final int TMOBJID_UIOBJ_CHECKBOX      = 0x07081600;   ///< UI CheckBox 객체
    public static final int TMOBJID_UIOBJ_IMAGE         = 0x07081100;   ///< UI Image 객체
    public static final int TMOBJID_UIOBJ_IMAGELIST     = 0x07081200;   ///< UI ImageList 객체
    public static final int TMOBJID_UIOBJ_TEXTBOX       = 0x07081300;   ///< UI TextBox 객체
    public static final int TMOBJID_UIOBJ_STATICTEXT    = 0x07081400;   ///< UI StaticText 객체
    public static final int TMOBJID_UIOBJ_IMAGETEXT     = 0x07081500;   ///< UI ImageText 객체
    public static final int TMOBJID_UIOBJ_LISTBOX       = 0x07081700;   ///< UI ListBox 객체
    public static final int TMOBJID_UIOBJ_SCROLLBAR     = 0x07081800;   ///< UI ScrollBar 객체

    /**
     * Image-manager entries use the 0x0705 prefix, separate from the UI image controls in 0x0708.
     * TMOBJID_IMAGE_NORMAL is 0x07050200, whereas TMOBJID_UIOBJ_IMAGE is 0x07081100.
     */
    public static final int TMOBJID_IMAGE_MAN       = 0x080D0000;       ///< ImageMan 관리자
    public static final int TMOBJID_IMAGE_BASE      = 0x07050100;       ///< Image Base 객체
    public static final int TMOBJID_IMAGE_NORMAL    = 0x07050200;       ///< Image Normal 객체
    public static final int TMOBJID_IMAGE_LIST      = 0x07050300;       ///< Image List 객체
    public static final int TMOBJID_IMAGE_PANEL     = 0x07050400;       ///< Image Panel 객체
    public static final int TMOBJID_IMAGE_TEXT      = 0x07050500;       ///< Image Text 객체

    // Font Man Related
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_FONTMAN         = 0x09001010;       ///< FontMan 객체
    /**
     * FONTITEM is FONTMAN plus one. Both lie in the 0x09001 range, which also holds
     * TMOBJID_APPLICATION (0x09001001).
     */
    public static final int TMOBJID_FONTITEM        = 0x09001011;       ///< FontItem 객체

    // Bit String
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_VISIBLESTATE    = 0x0A002000;       ///< VisibleState 객체

    // Layer Related
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_LAYER_MAN       = 0x08210000;       ///< LayerMan 객체
    public static final int TMOBJID_LAYER_BASEMAN   = 0x08200000;       ///< LayerBaseMan 객체

    /**
     * LAYER_NONE and LAYER_BASE hold the same value, 0x070C0000. A switch can list only one of
     * them as a case label, and a value of 0x070C0000 cannot show which name produced it.
     */
    public static final int TMOBJID_LAYER_NONE          = 0x070C0000;   ///< Layer 초기 아이디
    public static final int TMOBJID_LAYER_BASE          = 0x070C0000;   ///< LayerBase 객체
    public static final int TMOBJID_LAYER_STYLE         = 0x070C0300;   ///< Layer Style ID
    public static final int TMOBJID_LAYER_GROUP         = 0x070C0100;   ///< Group ID
    public static final int TMOBJID_LAYER_ARROW         = 0x070C0400;   ///< Arrow ID
    /**
     * The object layer ids share the 0x070C2 prefix. TRACKLOG, POLYGON and CIRCLE sit just above
     * CUSTOMLIST, so masking with 0xFFFFFF00 brings each of them back to 0x070C2200; for example,
     * 0x070C2260 becomes 0x070C2200.
     */
    public static final int TMOBJID_LAYER_OBJECT        = 0x070C2000;   ///< Object ID
    public static final int TMOBJID_LAYER_TRACKLOG      = 0x070C2240;   ///< TrackLog ID
    public static final int TMOBJID_LAYER_POLYGON       = 0x070C2220;   ///< Polygon ID
    public static final int TMOBJID_LAYER_CIRCLE        = 0x070C2260;   ///< Circle ID
    public static final int TMOBJID_LAYER_CUSTOMLIST    = 0x070C2200;   ///< CustomList ID
    public static final int TMOBJID_LAYER_CUSTOMPTR     = 0x070C2100;   ///< CustomPtr ID
    public static final int TMOBJID_LAYER_DENSITY       = 0x070C2500;   ///< DensityLayer 분석
    public static final int TMOBJID_LAYER_POINTSHAPE    = 0x070C2400;   ///< PointShapeLayer 분석
    public static final int TMOBJID_LAYER_TRAFFIC       = 0x070C2600;   ///< TrafficLayer ID
    /**
     * Traffic link and node ids sit in the 0x070C3 range, outside the 0x070C2 range that holds
     * TMOBJID_LAYER_TRAFFIC itself.
     */
    public static final int TMOBJID_LAYER_TRAFFIC_LINK  = 0x070C3000;   ///< TrafficLayer Link ID
    public static final int TMOBJID_LAYER_TRAFFIC_NODE  = 0x070C3100;   ///< TrafficLayer Node ID

    // POI 관련 객체 ID
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_POI_MAN         = 0x081D0000;       ///< PoiMan 관리자
    /**
     * The POI ids share the 0x070B prefix, except the manager, which is 0x081D0000 in the manager
     * family.
     */
    public static final int TMOBJID_POI_UIMAN       = 0x070B0100;       ///< PoiUI Wnd와 관련된 정보
    public static final int TMOBJID_POI_BASE        = 0x070B0000;       ///< POIBase 객체
    public static final int TMOBJID_POI_GROUP       = 0x070B0200;       ///< POIGroup 객체
    public static final int TMOBJID_POI_ITEM        = 0x070B0400;       ///< POIItem 객체
    public static final int TMOBJID_POI_STYLE       = 0x070B0500;       ///< POIStyle 객체
    public static final int TMOBJID_POI_STYLEDRAW   = 0x070B0800;       ///< POIStyleDraw 객체

    // Route 관련 객체 ID
    // --------------------------------------------------------------------------------------------
    public static final int TMOBJID_ROUTE_MAN           = 0x08250000;   ///< RouteMan 관리자
    /**
     * Route ids build on ROUTE_ITEM, 0x070D0100: FLAG adds 0x02 and ITEM_LOCAL adds 0x10.
     * ITEM_SERVER uses 0x0210 where the others use 0x01xx.
     */
    public static final int TMOBJID_ROUTE_ITEM          = 0x070D0100;   ///< RouteItem 객체
    public static final int TMOBJID_ROUTE_FLAG          = 0x070D0102;   ///< RouteFlag 객체
    public static final int TMOBJID_ROUTE_ITEM_LOCAL    = 0x070D0110;   ///< Local RouteItem 객체
    public static final int TMOBJID_ROUTE_ITEM_SERVER   = 0x070D0210;   ///< Server RouteItem 객체

    // Draw Text Style Values
    // --------------------------------------------------------------------------------------------
    public static final int DRAWTEXT_STYLE_NORMAL       = 0x0;      ///< 보통 문자
    /**
     * The first six text styles follow a bit pattern: BOARD | OUTLINE = 3 = BOARDOUTLINE and
     * SHADOW | OUTLINE = 5 = SHADOWOUTLINE. From 6 on the values are plain codes; for example,
     * SHADOW | BOARD = 6 is SHADOWOUTLINE2, not a shadowed board.
     */
    public static final int DRAWTEXT_STYLE_OUTLINE      = 0x1;      ///< 색이 입혀진 문자
    public static final int DRAWTEXT_STYLE_BOARD        = 0x2;      ///< 뒤에 배경색이 입혀진 문자
    public static final int DRAWTEXT_STYLE_BOARDOUTLINE = 0x3;      ///< 뒤에 배경색이 입혀지고 테두리가 색이 있는 문자
    public static final int DRAWTEXT_STYLE_SHADOW       = 0x4;      ///< 그림자가 진 문자
    public static final int DRAWTEXT_STYLE_SHADOWOUTLINE = 0x5;     ///< 그림자가 지고 테두리가 있는 문자
    public static final int DRAWTEXT_STYLE_SHADOWOUTLINE2 = 0x6;    ///< 그림자가 지고 테두리가 있는 문자
    public static final int DRAWTEXT_STYLE_OUTLINE2     = 0x7;      ///< 색이 입혀진 문자
    public static final int DRAWTEXT_STYLE_BUTTON       = 0x8;      ///< Button에 있는 문자를 그린다.
    public static final int DRAWTEXT_STYLE_BUTTON2      = 0x9;      ///< Button에 있는 문자를 그린다.
    /**
     * MAX (0xF) bounds the style codes to one nibble. The styles themselves stop at 9, so 10 to 15
     * are not assigned here.
     */
    public static final int DRAWTEXT_STYLE_MAX          = 0xF;      ///< Max값

    // 선과 브러시의 속성 관련 상수 값
    // --------------------------------------------------------------------------------------------
    public static final int TM_PS_SOLID         =  0;   ///< 실선
    /**
     * Pen styles are the consecutive codes 0 to 5 and are exclusive. TM_PS_NULL (5) is a code, not
     * a flag, so it cannot be ORed onto another style.
     */
    public static final int TM_PS_DASH          =  1;   ///< 파선
    public static final int TM_PS_DOT           =  2;   ///< 점선
    public static final int TM_PS_DASHDOT       =  3;   ///< 파선과 점선 혼합
    public static final int TM_PS_DASHDOTDOT    =  4;   ///< 파선과 두 개의 점선 혼합
    public static final int TM_PS_NULL          =  5;   ///< Null 선

    /**
     * Brush styles reuse 0 and 1, the same numbers as TM_PS_SOLID and TM_PS_DASH, so the int alone
     * does not show whether a pen or a brush constant was meant.
     */
    public static final int TM_BS_SOLID         =  0;   ///< 실구(Solid) 브러시
    public static final int TM_BS_NULL          =  1;   ///< Null 브러시

    // TextAlign 상수 값
    // --------------------------------------------------------------------------------------------
    public static final int TM_TEXT_ALIGN_START         = 0x01; ///< Left 정렬
    /**
     * The alignment values are separate bits, and MULTILINE (0x08) can be ORed onto an alignment:
     * MIDDLE | MULTILINE gives 0x0A, and START | MULTILINE gives 0x09.
     */
    public static final int TM_TEXT_ALIGN_MIDDLE        = 0x02; ///< 중간 정렬
    public static final int TM_TEXT_ALIGN_END           = 0x04; ///< 우측 정렬
    public static final int TM_TEXT_ALIGN_MULTILINE     = 0x08; ///< 여러 줄(MultiLine)을 지원할지 여부

    // 시각화 관련 값
    // --------------------------------------------------------------------------------------------
    public static final int TM_VISIBLE_CTRL_NONE    = 0x00;     ///< 객체가 아무것도 없는 경우
    /**
     * CAPTION and IMAGE are separate bits. An object with both uses 0x03, and NONE (0) means
     * neither.
     */
    public static final int TM_VISIBLE_CTRL_CAPTION = 0x01;     ///< 객체가 캡션을 가지는 경우
    public static final int TM_VISIBLE_CTRL_IMAGE   = 0x02;     ///< 객체가 이미지를 가지는 경우

    // CtrlState Values
    // --------------------------------------------------------------------------------------------
    public static final int TMCTRLSTATE_CODE_MAP_3D_POLYLINE    = 1;    ///< 1차원 라인을 불러오는 코드
    /**
     * These 3D map codes, 1 and 2, coincide with other small codes nearby such as
     * TMCTRLSTATE_CODE_BUILDING_1 and the input kinds, so the number alone does not show which
     * group it belongs to.
     */
    public static final int TMCTRLSTATE_CODE_MAP_3D_POLYGON     = 2;    ///< 2차원 폴리곤을 불러오는 코드

    public static final int TMCTRLSTATE_CODE_BUILDING_0     = 0;    ///< Building Code & 설정값
    /**
     * BUILDING_NORMAL below is an alias for this value, 1. Code 2 is not defined in this group.
     */
    public static final int TMCTRLSTATE_CODE_BUILDING_1     = 1;
    public static final int TMCTRLSTATE_CODE_BUILDING_GDI   = 3;    // 건물 GDI표시값
    public static final int TMCTRLSTATE_CODE_BUILDING_NORMAL    = TMCTRLSTATE_CODE_BUILDING_1;

    /**
     * 0x10 lies above every plain building code (0, 1 and 3), so ORing it in marks a 3D variant
     * without disturbing the low bits.
     */
    public static final int TMCTRLSTATE_CODE_BUILDING_3D_MASK   = 0x10;     ///< Building 3D 값을 불러오는데 쓰이는 Mask

    // 3차원 모델 CtrlState
    // --------------------------------------------------------------------------------------------
    public static final int TMCTRLSTATE_CODE_BUILDING_3D_1      = TMCTRLSTATE_CODE_BUILDING_3D_MASK | 1;
    /**
     * Each 3D building code is the mask ORed with 1 to 4, giving 0x11 to 0x14 (17 to 20). (code &
     * TMCTRLSTATE_CODE_BUILDING_3D_MASK) != 0 is true for these and false for 0, 1 and 3. code &
     * 0x0F recovers the model number; for 3D_3 that is 0x13 & 0x0F = 3.
     */
    public static final int TMCTRLSTATE_CODE_BUILDING_3D_2      = TMCTRLSTATE_CODE_BUILDING_3D_MASK | 2;
    public static final int TMCTRLSTATE_CODE_BUILDING_3D_3      = TMCTRLSTATE_CODE_BUILDING_3D_MASK | 3;
    public static final int TMCTRLSTATE_CODE_BUILDING_3D_4      = TMCTRLSTATE_CODE_BUILDING_3D_MASK | 4;

    /**
     * The input kinds 1 (mouse) and 2 (key) are plain codes, not bits.
     */
    public static final int TMCTRLSTATE_INPUT_MOUSE = 1;                    ///< Mouse에 대한 기존 입력 상태
    public static final int TMCTRLSTATE_INPUT_KEY   = 2;                    ///< Key에 대한 기존 입력 상태

    // Mouse 상태에 대한 내용
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_DRAG          = 11;   ///< 마우스로 드래그 해서 지도 이동
    /**
     * The state ids in this group are plain numbers in decades: mouse actions 11 to 21, wheel 31
     * and 32, keys 41 to 44, display 100 to 129, plus multitouch 150 to 153. All of them stay
     * below TMCTRLSTATE_LAST_STATE.
     */
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_DRAGZOOM      = 12;   ///< 드래그 사각형 모드로 지도를 확대/축소 한다.
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_CLICK         = 13;   ///< 클릭한 지점이 지도의 중심이 된다.
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_DOWN          = 14;   ///< 누른 지점이 중심이 된다.
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPROTATION_DRAG      = 15;   ///< 드래그를 지도의 회전으로 한다.
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_SMARTDRAG     = 16;   ///< 드래그를 지능적으로 한다.
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_DRAG_MINDIST  = 17;   ///< 드래그를 인식할 최소 거리값
    public static final int TMCTRLSTATE_ACT_MOUSE_MAPMOVE_CLICK_MINDIST = 18;   ///< 클릭를 인식할 최소 거리값

    /**
     * The multitouch ids jump to 150 to 153, above the display ids, although they are declared
     * among the mouse settings.
     */
    public static final int TMCTRLSTATE_ACT_MOUSE_MT_MOVE_MINDIST       = 150; ///< MultiTouch에서 최소 이동 값
    public static final int TMCTRLSTATE_ACT_MOUSE_MT_ROTATION_MINANGLE  = 151; ///< MultiTouch에서 최소 회전 각도
    public static final int TMCTRLSTATE_ACT_MOUSE_MT_ZOOM_MINDIST       = 152; ///< MultiTouch에서 최소 확대/축소 거리
    public static final int TMCTRLSTATE_ACT_MOUSE_MT_MINDIST            = 153; ///< MultiTouch에서 이동 값

    /**
     * These three continue the mouse numbering after 18, at 19, 20 and 21.
     */
    public static final int TMCTRLSTATE_ACT_MOUSE_DBLCLICK_MINTIME      = 19;   ///< 더블클릭 판단을 위한 최소 시간
    public static final int TMCTRLSTATE_ACT_MOUSE_OBJ_MINMOVE_DIST     = 20;   ///< 객체 이동에 필요한 거리
    public static final int TMCTRLSTATE_ACT_MOUSE_OBJ_MINCLICK_DIST    = 21;   ///< 객체 클릭에 필요한 거리

    /**
     * The wheel settings start a new decade at 31.
     */
    public static final int TMCTRLSTATE_ACT_MOUSE_WHEEL_REVERSE = 31;   ///< 마우스 휠을 반대로 동작시킨다.
    public static final int TMCTRLSTATE_ACT_MOUSE_WHEEL_ZOOM    = 32;   ///< 마우스 휠로 확대/축소를 수행한다.

    // 키보드 상태에 대한 내용
    public static final int TMCTRLSTATE_ACT_KEY_MAPMOVE_DOWN        = 41;   ///< 키로 지도를 이동한다.
    /**
     * Key actions use 41 to 44, one value each for move, level zoom, pan/tilt and history.
     */
    public static final int TMCTRLSTATE_ACT_KEY_MAPLEVELZOOM_DOWN   = 42;   ///< 키로 지도 레벨을 확대/축소한다.
    public static final int TMCTRLSTATE_ACT_KEY_MAPPANTILT_DOWN     = 43;   ///< 키로 지도를 Pan/Tilt 한다.
    public static final int TMCTRLSTATE_ACT_KEY_MAPHISTORY_DOWN     = 44;   ///< 키로 지도 이력을 이동한다.

    // 화면출력 상태 내용
    public static final int TMCTRLSTATE_DISPLAY_MASK                = 100;  ///< 화면 출력 관련 마스크
    /**
     * Display ids come in clusters: 101 to 104, 121 to 124, and 128 and 129. The numbers between
     * the clusters are not assigned.
     */
    public static final int TMCTRLSTATE_DISPLAY_GUIDELINE           = 101;  ///< 중심점의 가이드 라인을 그린다.
    public static final int TMCTRLSTATE_DISPLAY_CENTERCURSOR        = 102;  ///< 지도 중심에 십자 커서를 그린다.
    public static final int TMCTRLSTATE_DISPLAY_RADIUSLINE          = 103;  ///< 지도 중심에 Radius 라인을 표시한다
    public static final int TMCTRLSTATE_DISPLAY_METERBAR            = 104;  ///< 지도상에 미터 바를 표시한다.

    public static final int TMCTRLSTATE_DISPLAY_MAPTEXT             = 121;  ///< 지도상에 문자를 표시한다.
    public static final int TMCTRLSTATE_DISPLAY_BUILDING            = 122;  ///< 건물 출력 정보
    public static final int TMCTRLSTATE_DISPLAY_BUILDING_TYPE       = 123;  ///< 건물 타입 설정
    public static final int TMCTRLSTATE_DISPLAY_BUILDING_3D_SCALE   = 124;  ///< 건물 3D 표시할 Scale 값

    public static final int TMCTRLSTATE_DISPLAY_ACTIVE_3D           = 128;  ///< 3D 지도가 동작중이다.
    public static final int TMCTRLSTATE_DISPLAY_MAP_3D_AA           = 129;  ///< 3D 안티 얼라이징

    // 매우 중요한 값들
    public static final int TMCTRLSTATE_LAST_STATE  = 200;  ///< 상태 중에서 제일 마지막 것, 아무것도 아닌 것
    /**
     * One past LAST_STATE, so an array of MAX_STATE entries has an index for every id from 0
     * through 200.
     */
    public static final int TMCTRLSTATE_MAX_STATE   = 201;  ///< Max Value

    // Check Config Values
    // --------------------------------------------------------------------------------------------
    public static final int TMCHECKCONFIG_NONE          = 0;        ///< 아무것도 아니다.
    /**
     * Check-config values come in groups: 1 to 13 for view and window changes, 41 to 43 for
     * loading and GPS, 51 to 53 for drawing, and 61 to 63 for the vehicle. All stay below
     * TMCHECKCONFIG_MAX (100).
     */
    public static final int TMCHECKCONFIG_CREATE        = 1;        ///< 객체가 생성이 되었을
    public static final int TMCHECKCONFIG_LEVEL         = 2;        ///< Level 변화
    public static final int TMCHECKCONFIG_ZOOM          = 3;        ///< Zoom 변화
    public static final int TMCHECKCONFIG_DBLEVEL       = 4;        ///< Double Level 변화
    public static final int TMCHECKCONFIG_CENTERLONLAT  = 5;        ///< 중심 Longitude, Latitude(경도, 위도)값 변화
    public static final int TMCHECKCONFIG_ROTATION      = 6;        ///< Rotation 변화
    public static final int TMCHECKCONFIG_TRANSLATE     = 7;        ///< Translate 변화
    public static final int TMCHECKCONFIG_SCALE         = 8;        ///< Scale 변화
    public static final int TMCHECKCONFIG_WINDOWSIZE    = 9;        ///< WindowSize 변화
    public static final int TMCHECKCONFIG_DPCENTER      = 10;       ///< DP 중심점 변화
    public static final int TMCHECKCONFIG_CENTERLONLAT_RATE = 11;   ///< 중심 Longitude, Latitude(경도, 위도)의 Rate값 변화
    public static final int TMCHECKCONFIG_CENTER_RATE       = 12;   ///< 중심 Longitude, Latitude(경도, 위도)의 Rate값 변화
    public static final int TMCHECKCONFIG_MAPCANVASSIZE     = 13;   ///< 지도 캡버스의 크기
    public static final int TMCHECKCONFIG_LOAD_DEFAULTRES   = 41;   ///< 기본 리소스 불러오기 옵션
    public static final int TMCHECKCONFIG_LOAD_THEME        = 42;   ///< 테마 리소스 불러오기 옵션

    public static final int TMCHECKCONFIG_GPS_INFO      = 43;   ///< GPS 장치로 부터 받은 정보
    public static final int TMCHECKCONFIG_ANTIALIASING  = 51;   ///< AntiAliasing을 설정한다.
    public static final int TMCHECKCONFIG_CLIPPING      = 52;   ///< Clipping을 설정한다.
    /**
     * Declared with the prefix THCHECKCONFIG_ rather than TMCHECKCONFIG_, so a text search on the
     * latter does not find it. Its value, 53, follows ANTIALIASING and CLIPPING.
     */
    public static final int THCHECKCONFIG_DRAWEND       = 53;   ///< 그리기가 끝나면 통지한다.

    public static final int TMCHECKCONFIG_VEHICLE_POSSYNC   = 61;  ///< 자동차 위치관련 정보
    public static final int TMCHECKCONFIG_VEHICLE_HEADINGUP = 62;  ///< Heading Up 관련 정보
    public static final int TMCHECKCONFIG_VEHICLE_RETINTERVAL = 63;    ///< 위치전송 간격 관련 정보

    public static final int TMCHECKCONFIG_MAX           = 100;      ///< Max Value

    // UI Object Anchor Values
    // --------------------------------------------------------------------------------------------
    public static final int TMUIOBJ_ANCHOR_NONE     = 0x000;    ///< 아무것도 아닌경우
    /**
     * Anchor values are single bits that combine with OR. LEFT | TOP is 0x003, LEFT | RIGHT is
     * 0x005, and HCENTER | VCENTER is 0x060. NONE (0) is the empty set.
     */
    public static final int TMUIOBJ_ANCHOR_LEFT     = 0x001;    ///< 왼쪽 기준
    public static final int TMUIOBJ_ANCHOR_TOP      = 0x002;    ///< 위쪽 기준
    public static final int TMUIOBJ_ANCHOR_RIGHT    = 0x004;    ///< 오른쪽 기준
    public static final int TMUIOBJ_ANCHOR_BOTTOM   = 0x008;    ///< 아래쪽 기준
    public static final int TMUIOBJ_ANCHOR_CLIENT   = 0x010;    ///< Client 영역을 모두 채운다.
    public static final int TMUIOBJ_ANCHOR_HCENTER  = 0x020;    ///< 수평 정렬
    public static final int TMUIOBJ_ANCHOR_VCENTER  = 0x040;    ///< 수직 정렬

    // 화면 영역 NativeEvent 통지 형태
    public static final int TM_NU_NONE                          = 0x01;     ///< 특별히 통지하지 않는다.
    /**
     * The notify modes are the sequential codes 1 to 4, not bits. NONE is 1 rather than 0, and UI
     * | NONE gives 3, which is INFO, so exactly one mode is chosen.
     */
    public static final int TM_NU_UI                            = 0x02;     ///< 화면상에 UI 객체와 겹치면 통지하지 않는다.
    public static final int TM_NU_INFO                          = 0x03;     ///< 화면상에 Map의 Info 객체와 겹치면 통지하지 않는다.
    public static final int TM_NU_ALL                           = 0x04;     ///< 화면 영역에서 무조건 통지한다.
    

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Utility Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static int  TM_RGB ( int red, int green, int blue )  { return (0xff << 24) | (red << 16) | (green << 8) | blue; }
    /**
     * TM_RGB above fixes alpha at 0xFF; TM_RGBA takes alpha as its fourth argument. Both pack ARGB
     * into one int: TM_RGB(255, 128, 0) is 0xFFFF8000, which reads as -32768, and TM_RGBA(0, 0,
     * 255, 128) is 0x800000FF. Components are expected in 0 to 255. They are not masked, so a
     * larger value spills into the next channel: red 256 sets bit 24, which TM_RGB already sets
     * for alpha.
     */
    public static int  TM_RGBA( int red, int green, int blue, int alpha )   { return (alpha << 24) | (red << 16) | (green << 8) | blue; }


    ///////////////////////////////////////////////////////////////////////////////////////////
    // TalMap Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    // common
    public static native int TMJUtilityGetCompileVersion( );
    /**
     * Every method from here on is native and has no Java body. Each call goes straight into the
     * library loaded by the static block, and throws UnsatisfiedLinkError if that load failed or
     * the symbol is absent.
     */
    public static native int TMJUtilityGetTickCount( );
    public static native byte[] TMJEncodeBin( byte[] in_data );
    public static native byte[] TMJDecodeBin( byte[] in_data );
    /**
     * Both encryption calls take a file name and return their result as a String; the salted form
     * adds an int salt before the name.
     */
    public static native String TMJEncryption2IntSalt( int nSalt, String pszDesFileName );
    public static native String TMJDecryption2( String pszFileName );

    public static native String TMJEncryption2( String pszFileName );

    // Global Mutex
    public static native void TMJGlobalMutexLock( );
    /**
     * Lock and unlock are separate calls with no Java-side guard. Pair each lock with an unlock in
     * a finally block so that an exception between them cannot skip the unlock.
     */
    public static native void TMJGlobalMutexUnLock( );

    // Data Buffer related
    public static native long TMJUtilityCreateBuffer(int nSize );
    /**
     * Returns and takes a raw native buffer as a long, the same kind of value as the pBuffer
     * arguments of TMJRouteItemAddLink2 and TMJRouteItemAddShape2. Nothing on the Java side frees
     * it except TMJUtilityDeleteBuffer.
     */
    public static native void TMJUtilityDeleteBuffer( long pBuffer );

    // BaseApp Related
    public static native long TMJTalMapCreate( String plugInInfoList );
    /**
     * The long from TMJTalMapCreate is the pBaseApp passed to the TalMap calls that follow. A long
     * is passed by value, so TMJTalMapDestroy cannot clear the caller's copy; the caller must stop
     * using that number after destroying it.
     */
    public static native void TMJTalMapDestroy( long pBaseApp );
    public static native void TMJTalMapResize ( long pBaseApp, int width, int height, int flag );

    /**
     * Five paint entry points differ only in their target: a native window handle, an Android
     * Bitmap, a Surface, the current GL context, or an int array. Each also takes the TMRect to
     * draw and returns an int.
     */
    public static native int  TMJTalMapPaintToNativeWindow( long pBaseApp, TMRect rect, long pWindow );
    public static native int  TMJTalMapPaintToBitmap( long pBaseApp, TMRect rect, Bitmap pBitmap );
    public static native int  TMJTalMapPaintToSurface( long pBaseApp, TMRect rect, Surface pSurface );
    public static native int TMJTalMapPaintGL( long hBaseApp, TMRect rect );
    public static native int TMJTalMapPaint( long hBaseApp, TMRect rect, int[] buf );

    public static native void TMJTalMapMouseDown( long hBaseApp, int left, int top, int keys, int flag );
    public static native void TMJTalMapMouseMove( long hBaseApp, int left, int top, int keys, int flag );
    /**
     * The three mouse calls share one signature: a position, an int of key state, and a flag, all
     * passed by value, with nothing returned to Java.
     */
    public static native void TMJTalMapMouseUp  ( long hBaseApp, int left, int top, int keys, int flag );
    /**
     * nCount travels alongside the array instead of being taken from points.length, so keep it
     * equal to the number of points supplied.
     */
    public static native void TMJTalMapMultiTouch( long hBaseApp, int nCount, TMPoint[] points );
    public static native String TMJTalMapGetVersion( long pBaseApp );
    /**
     * These two take no handle, so they answer for the library as a whole rather than for one map
     * instance.
     */
    public static native int TMJTalMapGetMapDataType( );
    public static native int TMJTalMapGetCanvasPixelBitsCount( );

    /**
     * Gives the control-manager handle that the TMJCtrlMan calls below take as pCtrlMan.
     */
    public static native long TMJTalMapGetCtrlMan( long pBaseApp );

    /**
     * The only call in this class that takes an android.content.Context. It also takes six path or
     * data strings and reports its outcome as a boolean.
     */
    public static native boolean TMJTalMapLC( long pBaseApp, int context, Context pContext, String pszActiveFile,
                                              String pszMapFolder, String pszDefaultFontFile, String pszSecFileBinData, String pszAssetFolderPath );
    /**
     * Converts a Surface into a native window handle, returned as a long. That long is the kind
     * TMJTalMapPaintToNativeWindow takes as pWindow.
     */
    public static native long TMJTalMapGetNativeWindow( Surface surface, long pWindow, int nType );


    // Ctrl Man Related
    public static native long TMJCtrlManGetMan( long pCtrlMan, int objectID );
    /**
     * TMJCtrlManGetMan above looks up another long handle by object id. This call returns the
     * control-state handle, which the TMJCtrlState calls further down take as pState.
     */
    public static native long TMJCtrlManGetControlState( long pCtrlMan );
    public static native int TMJCtrlManSetAreaRect(long pCtrlMan, int flag );
    public static native int TMJCtrlManSetClickNotify(long pCtrlMan, int nClickNotify );
    public static native int TMJCtrlManSetCheckConfigEventMode(long pCtrlMan, int checkConfigType, int flag );
    public static native int TMJCtrlManGetCheckConfigEventMode(long pCtrlMan, int checkConfigType );

    public static native int TMJCtrlManGetNeedUpdate( long pCtrlMan );
    public static native void TMJCtrlManNeedUpdate( long pCtrlMan, int mask, TMRect screenRect );
    /**
     * Rotation is passed as an int, so fractional angles cannot be expressed through this call.
     */
    public static native void TMJCtrlManSetMapRotation( long pCtrlMan, int nRotation );
    public static native void TMJCtrlManSetMeasureUnit( long pCtrlMan, int type, int unit );
    public static native int TMJCtrlManGetMeasureUnit( long pCtrlMan, int type );

    // Map Man Related
    public static native void TMJMapManClearTileLayer( long pMapMan );
    /**
     * Tile layers are addressed by index here, while TMJGLTileMapGetID reads the id of a tile map
     * handle such as the one TMJMapManAppendTileLayer returns.
     */
    public static native void TMJMapManDeleteTileLayer( long pMapMan, int nIndex );
    public static native int TMJGLTileMapGetID( long pTileMap );

    /**
     * utc is a Java byte, which is signed, so only -128 to 127 can be passed.
     */
    public static native int TMJMapManTrafficInfoCommand( long pMapMan, int nLevel, String pszTrafficInfoFolder, int nMapDate, byte utc ); // 트래픽 또는 주행경로 조작을 한다.
    public static native int TMJMapManTrafficInfoCommand2( long pMapMan, int nLevel, int nMapDate, int nTrafficDate, byte utc ); // 트래픽 또는 주행경로 조작을 한다.
    public static native int TMJMapManGetMapDate( long pMapMan );
    public static native int TMJMapManGetShowLandMarkSymbol(long pMapMan );
    public static native int TMJMapManSetShowLandMarkSymbol(long pMapMan, int nShowLandMark );
    public static native void TMJMapManClearCache(long pMapMan );
    public static native int TMJMapManGetVersion(long pMapMan );
    /**
     * Appending a tile layer returns its handle as a long, and TMJMapManGetTileLayer fetches one
     * by index. That handle is what the TMJGLTileMap calls take as pTileMap.
     */
    public static native long TMJMapManAppendTileLayer( long pMapMan, int bCheckTile, int nMapType, String pszMapDataFile );
    public static native long TMJMapManGetTileLayer( long pMapMan, int nLayerIndex );
    public static native void TMJMapManClearCachePath( long pMapMan );
    /**
     * Setting the cache path reports success as a boolean, while TMJMapManClearCachePath returns
     * nothing.
     */
    public static native boolean TMJMapManSetCachePath( long pMapMan, String pszPath );
    public static native boolean TMJMapManSetSkyImage( long pMapMan, long pImageEntry, int nIndex );
    public static native int TMJMapManSetMeshCapacity(long pMapMan, int nMeshCapacity );
    public static native int TMJMapManGetMeshCapacity(long pBase );
    public static native boolean TMJMapManSetMapData( long pMapMan, String pszMapFileName, int nMapDataType );
    /**
     * Both near-lookups take a position and a minimum distance in metres as a double, and return a
     * Java object of the matching info type built on the native side.
     */
    public static native TMMapRoadInfo TMJMapManGetRoadInfoByNear( long pMapMan, int pos_x, int pos_y, double nMinimumMeter );
    public static native TMMapTextInfo TMJMapManGetTextInfoByNear( long pMapMan, int pos_x, int pos_y, double nMinimumMeter );

    // Theme Map Man Related
    public static native void TMJThemeMapManClearCache( long pThemeMapMan );
    /**
     * Theme layer visibility is read and written per layer index as an int, not a boolean.
     */
    public static native int TMJThemeMapManGetLayerVisible( long pThemeMapMan, int nLayer );
    public static native void TMJThemeMapManSetLayerVisible( long pThemeMapMan, int nLayer, int nVisible );
    public static native int TMJThemeMapManGetMeshCapacity( long pThemeMapMan );
    public static native void TMJThemeMapManSetMeshCapacity( long pThemeMapMan, int nMeshCapacity );
    public static native TMMapTextInfo TMJThemeMapManGetSelectedItem( long pThemeMapMan );
    /**
     * The caller supplies the TMValue that receives the selected item. The boolean result reports
     * the outcome separately from that object.
     */
    public static native boolean TMJThemeMapManGetSelectedMeshItem( long pThemeMapMan, TMValue value );
    public static native boolean TMJThemeMapManSetMapData( long pThemeMapMan, String pszMapFileName, int nMapDataType );
    public static native boolean TMJThemeMapManSetMapStyle( long pThemeMapMan, String pszStyleFile );

    // 3D Model Man Related
    public static native long TMJ3DModelManCreatePOIModel2( long pModelMan, int poiID, String pszModelData );
    /**
     * Unlike the variant above, this form also takes an int array named startAndEndIndex, passed
     * as a Java array reference.
     */
    public static native long TMJ3DModelManCreatePOIModel( long pModelMan, int poiID, String pszModelData, int[] startAndEndIndex );

    public static native long TMJ3DModelManGetPOIModel( long pModelMan, int poiID );
    /**
     * Each 3D-model transform is set from three separate doubles. The matching getters below
     * return the same three values packed in one TMVector.
     */
    public static native void TMJ3DModelSetPosition( long hObject, double x, double y, double z );
    public static native void TMJ3DModelSetRotation( long hObject, double x, double y, double z );
    public static native void TMJ3DModelSetScale( long hObject, double x, double y, double z );
    public static native void TMJ3DModelSetFixedLLScale( long hObject, double x, double y, double z );
    public static native void TMJ3DModelSetFixedRotation( long hObject, double x, double y, double z );
    public static native TMVector TMJ3DModelGetPosition( long hObject );
    public static native TMVector TMJ3DModelGetRotation( long hObject );
    public static native TMVector TMJ3DModelGetScale( long hObject );
    public static native TMVector TMJ3DModelGetFixedLLScale( long hObject );
    public static native TMVector TMJ3DModelGetFixedRotation( long hObject );
    /**
     * Reports validity as a boolean for a model handle, such as one returned by
     * TMJ3DModelManGetPOIModel.
     */
    public static native boolean TMJ3DModelIsValid( long hObject );
    public static native int TMJ3DModelGetModelID( long hObject );

    // Ctrl State
    public static native void TMJCtrlStateDPToLL( long pState, int x, int y, TMMapPos mapPos );
    /**
     * DPToLL writes into a TMMapPos the caller supplies, whereas CenterShiftDP moves the centre by
     * a pixel offset and reports success as a boolean.
     */
    public static native boolean TMJCtrlStateCenterShiftDP( long pState, int dx, int dy );

    public static native int TMJCtrlStateGetAntiAliasing( long pState );
    public static native void TMJCtrlStateSetAntiAliasing( long pState, int nAntiAliasing );
    public static native int TMJCtrlStateGetClipping( long pState );
    public static native void TMJCtrlStateSetClipping( long pState, int nClipping );
    public static native TMMapRect TMJCtrlStateGetConstraintMapRect( long pState );
    public static native void TMJCtrlStateSetConstraintMapRect( long pState, TMMapRect mapRect );
    public static native int TMJCtrlStateGetDBLevel( long pState );
    /**
     * SetDBLevel, SetLevel, SetLLCenter, SetLonLatRate, SetMapRectLevel and SetSizeDP report
     * success as a boolean. Setters such as SetAntiAliasing, SetClipping and SetPerspective return
     * nothing.
     */
    public static native boolean TMJCtrlStateSetDBLevel( long pState, int nDBLevel );
    public static native TMPoint TMJCtrlStateGetDPCenter( long pState );
    public static native TMRect TMJCtrlStateGetDPRect( long pState );
    public static native int TMJCtrlStateGetDilationDrawTopMargin( long pState );
    public static native void TMJCtrlStateSetDilationDrawTopMargin( long pState, int nMargin );
    public static native TMMapPos TMJCtrlStateGetLLCenter( long pState );
    /**
     * The centre is set from two ints but read back as a TMMapPos.
     */
    public static native boolean TMJCtrlStateSetLLCenter( long pState, int x, int y );
    public static native int TMJCtrlStateGetLevel( long pState );
    public static native boolean TMJCtrlStateSetLevel( long pState, int nLevel );
    public static native double TMJCtrlStateGetLonLatRate( long pState );
    public static native boolean TMJCtrlStateSetLonLatRate( long pState, double rate );
    public static native boolean TMJCtrlStateSetDefaultLonLatRate( long pState, double rate );
    public static native TMMapRect TMJCtrlStateGetMapRect( long pState );
    public static native boolean TMJCtrlStateSetMapRectLevel( long pState, TMMapRect mapRect, int nLevel );
    public static native TMVector TMJCtrlStateGetPerspective( long pState );
    /**
     * Perspective, rotation, scale and translation each pass as a single TMVector in both
     * directions.
     */
    public static native void TMJCtrlStateSetPerspective( long pState, TMVector vector );
    public static native TMVector TMJCtrlStateGetRotate( long pState );
    public static native void TMJCtrlStateSetRotate( long pState, TMVector vector );
    public static native TMVector TMJCtrlStateGetScale( long pState );
    public static native void TMJCtrlStateSetScale( long pState, TMVector vector );
    public static native TMVector TMJCtrlStateGetTranslate( long pState );
    public static native void TMJCtrlStateSetTranslate( long pState, TMVector vector );
    public static native TMSize TMJCtrlStateGetSizeDP( long pState );
    public static native boolean TMJCtrlStateSetSizeDP( long pState, int width, int height );
    public static native int TMJCtrlStateGetUseTextMatrix( long pState );
    public static native void TMJCtrlStateSetUseTextMatrix( long pState, int nUseTextMatrix );
    public static native void TMJCtrlStateSetTextMatrixCellSize( long pState, int nCellSize );
    public static native double TMJCtrlStateGetZoom( long pState );
    public static native void TMJCtrlStateSetZoom( long pState, double zoom );
    /**
     * Sets the level and the zoom together in one call, which returns an int.
     */
    public static native int TMJCtrlStateSetZoomLevel( long pState, int nLevel, double zoom );
    public static native double TMJCtrlStateGetZoomScale( long pState );
    public static native void TMJCtrlStateSetZoomScale( long pState, double zoomScale );

    // Master Ctrl State
    public static native boolean TMJMasterCtrlStateCheckValidClickPoint( long pState, int x, int y );
    /**
     * Takes a level and returns that level's zoom as a double; TMJMasterCtrlStateGetLevelZoom
     * takes no level.
     */
    public static native double TMJMasterCtrlStateGetLevelInfoZoom( long pState, int nLevel );
    public static native double TMJMasterCtrlStateGetLevelZoom( long pState );
    public static native boolean TMJMasterCtrlStateSetLevelZoom( long pState, double levelZoom );


    // GPS Related
    public static native long TMJGPSNMEAReaderCreate( );
    /**
     * The handle from TMJGPSNMEAReaderCreate is the first argument of every other reader call.
     * Open and Close bracket use of one file, and Destroy releases the reader.
     */
    public static native void TMJGPSNMEAReaderDestroy( long hNMEAReader );
    public static native boolean TMJGPSNMEAReaderOpen( long hNMEAReader, String pszFileName );
    public static native void TMJGPSNMEAReaderClose( long hNMEAReader );
    public static native int TMJGPSNMEAReaderRead( long hNMEAReader );
    /**
     * The latest RMC record comes back as a TMGPSRMC object, separate from the int that Read
     * returns.
     */
    public static native TMGPSRMC TMJGPSNMEAReaderGetRMC(long hNMEAReader );


    // Image Man Related
    public static native long TMJImageManLoadImage( long pImageMan, String pszSrcFileName, String pszImageItemID );
    /**
     * Images enter the image manager from three kinds of source: a file name, a byte array (the
     * Ptr forms) or a DIB handle (the DIB forms). The list forms add an item width and height to
     * slice one picture into items.
     */
    public static native long TMJImageManLoadImageList( long pImageMan, String pszSrcFileName, String pszImageItemID,
                                                        int nItemWidth, int nItemHeight );

    public static native long TMJImageManFindImage( long pImageMan, String pszImageItemID );
    public static native long TMJImageManLoadImageText( long pImageMan, String pszSrcFileName, String pszImageItemCode );
    public static native long TMJImageManLoadImagePanel( long pImageMan, String pszLTImageFile, String pszCHImageFile, String pszRBImageFile,
                                                         String pszImageItemCode );

    /**
     * The Ptr forms pass image bytes as a Java byte array instead of a path.
     */
    public static native long TMJImageManLoadImageListPtr( long pImageMan, String pszImageItemID, byte[] pData,
                                                           int nItemWidth, int nItemHeight );

    public static native long TMJImageManLoadImagePtr( long pImageMan, String pszImageItemID, byte[] pData );


    /**
     * The DIB forms take a long handle such as one from TMJImageManBitmap2DIBHandle.
     */
    public static native long TMJImageManLoadImageDIB( long pImageMan, String pszImageItemID, long hDIBHandle );
    public static native long TMJImageManLoadImageListDIB( long pImageMan, String pszImageItemID, long hDIBHandle,
                                                           int nItemWidth, int nItemHeight );

    public static native long TMJImageManLoadImageTextDIB( long pImageMan, String pszImageItemCode, long hDIBHandle );
    public static native long TMJImageManLoadImageTextPtr( long pImageMan, String pszImageItemCode, byte[] pData );

    /**
     * Panel images come as three parts, left-top, centre and right-bottom, as three byte arrays or
     * three DIB handles.
     */
    public static native long TMJImageManLoadImagePanelPtr( long pImageMan, String pszImageItemCode_LT, byte[] pDataLT, byte[] pDataCH, byte[] pDataRB );
    public static native long TMJImageManLoadImagePanelDIB( long pImageMan, String pszImageItemCode, long dibLT, long dibCH, long dibRB );

    /**
     * Static, with no image-manager handle: builds a DIB handle from an int pixel array with the
     * given width, height and bits per pixel. Only TMJImageManDestroyDIBHandle releases that
     * handle.
     */
    public static native long  TMJImageManBitmap2DIBHandle( int nWidth, int nHeight, int bitsPixel, int[] pBuf, int nFlag );
    public static native void TMJImageManDestroyDIBHandle( long hDIB );

    // Theme Man Related
    public static native int TMJThemeManGetIconScale(long pThemeMan );
    /**
     * The icon scale is an int, so fractional scales cannot be set through this pair.
     */
    public static native void TMJThemeManSetIconScale(long pThemeMan, int nIconScale );
    public static native boolean TMJThemeManLoadTheme(long pThemeMan, String pszThemeFile );
    public static native void TMJThemeManSetBaseFontSize( long pThemeMan, int nFontSize );
    public static native boolean TMJThemeManLoadDefaultFreeTypeFont( long pThemeMan, String pszFontFile, int nFontSize, boolean bDefault );
    /**
     * Static and independent of any theme manager. It takes a font path and fills the pResult
     * array the caller allocates, separately from the int it returns.
     */
    public static native int TMJThemeManCheckFreeTypeFont( String pszFontFile, int[] pResult );


    // GLMap 관련
    public static native void TMJGLTileMapSetCacheType(long pTileMap, int nType );
    /**
     * The cache type is an int code, read back by the matching getter.
     */
    public static native int TMJGLTileMapGetCacheType(long pTileMap );

    /**
     * Four int colour parameters go in one call; blending is set separately through
     * TMJGLTileMapSetBlend.
     */
    public static native void TMJGLTileMapSetColor(long pTileMap, int nAlpha, int nBeta, int nGamma, int nAcorr );
    public static native void TMJGLTileMapSetBlend(long pTileMap, int nBlendCoef );
    public static native int TMJGLTileMapGetBlend(long pTileMap );

    /**
     * The maximum tile-map count is an int limit with a matching getter.
     */
    public static native void TMJGLTileMapSetMaxTileMap(long pTileMap, int nCount );
    public static native int TMJGLTileMapGetMaxTileMap(long pTileMap );

    public static native void TMJGLTileMapClearTiledMapList(long pTileMap);

    /**
     * Setting the no-image path reports success as a boolean, and the getter returns the path as a
     * String.
     */
    public static native boolean TMJGLTileMapSetNoImagePath(long pTileMap, String pFileName);
    public static native String TMJGLTileMapGetNoImagePath(long pTileMap);

    // Layer Man Related
    public static native long TMJLayerBaseManNewLayer( long pLayerMan, int layerID );
    /**
     * Layers are found by layer id or fetched by index. TMJLayerBaseManGetLayerCount gives the
     * index bound, 0 to count - 1 if indices start at zero as Java arrays do.
     */
    public static native long TMJLayerBaseManFindLayer( long pLayerMan, int layerID );
    public static native long TMJLayerBaseManGetLayer( long pLayerMan, int index );
    public static native int TMJLayerBaseManGetLayerCount( long pLayerMan );
    public static native void TMJLayerBaseManClearLayer( long pLayerMan );
    public static native boolean TMJLayerBaseManDeleteLayer( long pLayerMan, int layerID );
    /**
     * Objects can be created through the manager with a layer id, or through TMJLayerNewObject
     * with a layer handle. Both take an object type and a query index.
     */
    public static native long TMJLayerBaseManNewObject( long pLayerMan, int layerID, int objectType, int nQueryIndex );
    public static native long TMJLayerBaseManFindObject( long pLayerMan, int layerID, int objectID );
    public static native boolean TMJLayerBaseManDeleteObject( long pLayerMan, int layerID, int objectID );

    /**
     * Fonts and styles follow the same id-keyed pattern: New returns a handle, Find looks one up
     * by id, Delete and Clear remove, and GetCount counts.
     */
    public static native long TMJLayerBaseManNewFont( long pLayerMan, int fontID );
    public static native void TMJLayerBaseManDeleteFont( long pLayerMan, int fontID );
    public static native void TMJLayerBaseManClearFont( long pLayerMan );
    public static native int TMJLayerBaseManGetFontCount( long pLayerMan );
    public static native long TMJLayerBaseManFindFont( long pLayerMan, int fontID );

    public static native long TMJLayerBaseManNewStyle( long pLayerMan, int styleID );
    public static native void TMJLayerBaseManDeleteStyle( long pLayerMan, int styleID );
    public static native void TMJLayerBaseManClearStyle( long pLayerMan );
    public static native int TMJLayerBaseManGetStyleCount( long pLayerMan );
    public static native long TMJLayerBaseManFindStyle( long pLayerMan, int styleID );

    /**
     * Returns a long handle for the hit at the given position; bOnlyVisible limits the search.
     */
    public static native long TMJLayerBaseManHitTest( long pLayerMan, int x, int y, boolean bOnlyVisible );
    /// MapMeter 정보 설정/취득
    public static native void TMJLayerBaseManSetStateMode( long pManager, int nMapMeterMode );
    /**
     * Sets and gets the int mode that the comment above describes.
     */
    public static native int TMJLayerBaseManGetStateMode( long pManager );

    public static native int TMJLayerBaseGetID( long hLayer );
    /**
     * These act on one layer handle rather than on the manager.
     */
    public static native void TMJLayerBaseNeedUpdate( long hLayer );
    public static native void TMJLayerBaseSetStyle( long hLayer, long hStyle );
    public static native long TMJLayerBaseGetStyle( long hLayer );

    /**
     * A layer's objects are reached by id through Find and Delete, or by index through GetObject
     * with GetObjectCount as the bound.
     */
    public static native long TMJLayerNewObject( long hLayerBase, int objectType, int nQueryIndex );
    public static native long TMJLayerFindObject( long hLayerBase, int objectID );
    public static native boolean TMJLayerDeleteObject( long hLayerBase, int objectID );
    public static native void TMJLayerClearObject( long hLayerBase );
    public static native int TMJLayerGetObjectCount( long hLayerBase );
    public static native long TMJLayerGetObject( long hLayerBase, int index );


    /**
     * The draw level and the index are separate ints, each with its own setter and getter.
     */
    public static native void TMJLayerSetDrawLevel( long hLayerBase, int nDrawLevel );
    public static native int TMJLayerGetDrawLevel( long hLayerBase );
    public static native void TMJLayerSetIndex( long hLayerBase, int nIndex );
    public static native int TMJLayerGetIndex( long hLayerBase );

    /**
     * Takes the layer handle; the Java caller keeps its long and must not reuse it afterwards.
     */
    public static native void TMJLayerDestroy( long hLayer );

    public static native int TMJLayerStyleGetID( long hLayerStyle );
    /**
     * Pen width is a float here, unlike TMJUIObjSetPen and TMJAlertBaseSetPen, which take an int
     * width.
     */
    public static native void TMJLayerStyleSetPen( long hLayerStyle, int color, float width, int style );
    public static native void TMJLayerStyleSetBrush( long hLayerStyle, int color, int style );
    public static native void TMJLayerStyleSetPenLLSize( long hLayerStyle, double lon, double lat );
    public static native boolean TMJLayerStyleSetPenImage2( long hLayerStyle, long hImage );
    public static native boolean TMJLayerStyleSetBrushImage2( long hLayerStyle, long hImage );

    /**
     * The centre travels as a TMMapPos in both directions, while the radius is a plain int.
     */
    public static native void TMJLayerCircleSetCenter( long hLayerCircle, TMMapPos pos );
    public static native TMMapPos TMJLayerCircleGetCenter( long hLayerCircle );

    public static native void TMJLayerCircleSetRadius( long hLayerCircle, int rx );
    public static native int TMJLayerCircleGetRadius( long hLayerCircle );

    public static native int TMJLayerFontGetID( long hLayerFont );
    /**
     * Pens, brushes and shapes are added to a font one call at a time, each returning an int.
     * TMJLayerFontClear removes them together.
     */
    public static native int TMJLayerFontAddPen( long hLayerFont, int width, float realWidth, int style );
    public static native int TMJLayerFontAddBrush( long hLayerFont, int width, int style );
    public static native int TMJLayerFontAddShape( long hLayerFont, int nCount, TMPoint[] points );
    public static native void TMJLayerFontClear( long hLayerFont );
    public static native void TMJLayerFontSetPerspective( long hLayerFont, int perspective );
    public static native int TMJLayerFontGetPerspective( long hLayerFont );

    /**
     * These act on a single layer object handle, such as one returned by TMJLayerNewObject or
     * TMJLayerFindObject.
     */
    public static native void TMJLayerObjectSetNewMode( long hLayerObject, int nNewMode );
    public static native int TMJLayerObjectGetIndex( long hLayerObject );
    public static native void TMJLayerObjectSetIndex( long hLayerObject, int nIndex );
    public static native int TMJLayerObjectPtInObject( long hLayerObject, int x, int y );
    public static native int TMJLayerObjectHitTest( long hLayerObject, int x, int y );

    public static native void TMJLayerObjectFreeObject( long hLayerObject );
    /**
     * FreeObject and Destroy are separate calls on the same handle.
     */
    public static native void TMJLayerObjectDestroy( long hLayerObject );

    public static native void TMJLayerObjectShiftTo( long pObject, TMMapPos pos );
    /**
     * Single points go in as two ints and come back from GetPoint as a TMMapPos.
     */
    public static native int TMJLayerCustomListAddPoint( long pCustomList, int x, int y );
    public static native int TMJLayerCustomListDeletePoint( long pCustomList, int nIndex );
    public static native int TMJLayerCustomListGetClosed( long pCustomList );
    public static native int TMJLayerCustomListSetClosed( long pCustomList, int nClosed );
    public static native int TMJLayerCustomListGetPointCount( long pCustomList );
    public static native void TMJLayerCustomListSetPoint( long pCustomList, int nIndex, int x, int y );
    public static native TMMapPos TMJLayerCustomListGetPoint( long pCustomList, int nIndex );
    /**
     * The two list variants take only the array, so the point count comes from the array itself,
     * unlike TMJTalMapMultiTouch.
     */
    public static native int TMJLayerCustomListAddPointList( long pCustomList, TMPoint[] pPointList );
    public static native int TMJLayerCustomListAddMapPointList( long pCustomList, TMMapPos[] pMapPointList );
    public static native int TMJLayerCustomListSetUseClipping( long pCustomList, int nUseClipping );
    public static native int TMJLayerCustomListGetUseClipping( long pCustomList );
    /**
     * Area and distance come back as doubles computed on the native side from the list's points.
     */
    public static native double TMJLayerCustomListGetArea( long pCustomList );
    public static native double TMJLayerCustomListGetDistance( long pCustomList );
    public static native boolean TMJLayerCustomListMakePolygon( long pCustomList, int nOffset );
    public static native int TMJLayerCustomListSetStrokeCap( long pCustomList, int nStrokeCap );
    public static native int TMJLayerCustomListGetStrokeCap( long pCustomList );
    public static native int TMJLayerCustomListInsertPoint( long pCustomList, int nIndex, int x, int y );
    public static native int TMJLayerCustomListDeletePointDP( long pCustomList, int x, int y );
    public static native int TMJLayerCustomListHitTest( long pCustomList, int x, int y );
    public static native int TMJLayerCustomListPtInObject( long pCustomList, int x, int y );
    /**
     * Intersection is tested against a TMMapRect, or against a centre and an int radius, and
     * returns an int.
     */
    public static native int TMJLayerCustomListIntersectRect( long pCustomList, TMMapRect maprect );
    public static native int TMJLayerCustomListIntersectRadius( long pCustomList, TMMapPos center, int radius );
    public static native boolean TMJLayerCustomListSeparateLine( long pCustomList, int nIndex, int count );
    public static native TMMapRect TMJLayerCustomListGetMapRect( long pCustomList );
    /**
     * Start and end markers are font handles from the layer font calls, each with its own float
     * scale.
     */
    public static native void TMJLayerCustomListSetStartFont( long pCustomList, long pFont );
    public static native void TMJLayerCustomListSetEndFont( long pCustomList, long pFont );
    public static native long TMJLayerCustomListGetStartFont( long pCustomList );
    public static native long TMJLayerCustomListGetEndFont( long pCustomList );
    public static native void TMJLayerCustomListSetStartFontScale( long pCustomList, float s );
    public static native float TMJLayerCustomListGetStartFontScale( long pCustomList );
    public static native void TMJLayerCustomListSetEndFontScale( long pCustomList, float s );
    public static native float TMJLayerCustomListGetEndFontScale( long pCustomList );
    public static native double TMJLayerCustomListGetIndexDistance( long pCustomList, int nStart, int nEnd );
    /**
     * The polygon operations take an existing output handle, hIntersect or hUnion, and report
     * success as a boolean.
     */
    public static native boolean TMJLayerCustomListIntersectPolygon( long pCustomList, long hPolygon, long hIntersect );
    public static native boolean TMJLayerCustomListUnionPolygon( long pCustomList, long hPolygon, long hUnion );


    public static native int TMJLayerPolygonGetShowArea( long hLayerObject );
    /**
     * The show-area and show-distance switches are ints with matching getters.
     */
    public static native int TMJLayerPolygonSetShowArea( long hLayerObject, int bShowArea );
    public static native int TMJLayerPolygonGetShowDistance( long hLayerObject );
    public static native int TMJLayerPolygonSetShowDistance( long hLayerObject, int bShowDistance );

    // JUgFile 관련 함수
    public static native byte[] TMJJUValueGetByte( TMValue pValue, int nIndex );
    /**
     * A TMValue holds byte arrays addressed by index, read, written and cleared one slot at a
     * time.
     */
    public static native void TMJJUValueSetByte( TMValue pValue, int nIndex, byte[] pData );
    public static native void TMJJUValueClearByte( TMValue pValue, int nIndex );
    /**
     * Takes a Java object and three strings, and returns a long.
     */
    public static native long TMJJUGetObjectMethodID( Object hObj, String pMethodName, String pDescriptor, String pTag );

    public static native TMPoint TMJJUGetPoint( int x, int y );
    /**
     * These take native handles as longs and return Java values; TMJJUJH2String2 also takes an
     * explicit length.
     */
    public static native TMRect TMJJUJH2Rect( long hRect );
    public static native String TMJJUJH2String( long hString );
    public static native String TMJJUJH2String2( long hString, int nLength );

    // Supply Update
    public static native long TMJSUMakeUpdateInfo( byte[] pLawData, byte[] pPatchData, String pInfo );
    /**
     * The handle from TMJSUMakeUpdateInfo is read through TMJSUGetString and TMJSUGetInteger and
     * released with TMJSUDeleteUpdateInfo.
     */
    public static native void TMJSUDeleteUpdateInfo( long hUpdateInfo );
    static public native String TMJSUGetString( long hUpdateInfo, int nIndex, int d1, int d2 );
    public static native int TMJSUGetInteger( long hUpdateInfo, int nIndex, int d1, int d2 );
    /**
     * Static and handle-free: takes a zip file name and an output folder, and returns an int.
     */
    public static native int TMJSUDecompressFile( String zipFileName, String outFolder );

    // Admin Man
    public static native String TMAJAdminItemGetAdminCode( long hAdminItem );
    /**
     * Admin item handles come from TMAJAdminManGetAdminItem or TMAJAdminManGetAdminItemByCode.
     * Every call in this group takes that handle first.
     */
    public static native String TMAJAdminItemGetAdminName( long hAdminItem, String name, int nMaxSizeIndex );
    public static native String TMAJAdminItemGetName( long hAdminItem, int nSizeIndex );
    public static native void TMAJAdminItemDestroy( long hAdminItem );

    public static native boolean TMAJAdminItemInAdmin( long hAdminItem, int ptDP_x, int ptDP_y );
    public static native TMMapPos TMAJAdminItemGetCenterPos( long hAdminItem, int nAdminLevel );
    /**
     * Takes a level and returns nothing to Java.
     */
    public static native void TMAJAdminItemGotoCenter( long hAdminItem, int nLevel );

    public static native long TMAJAdminManGetAdminItemByCode( long hAdminMan, String code );
    /**
     * The manager-side release takes both the manager and the item handle, while
     * TMAJAdminItemDestroy above takes only the item.
     */
    public static native void TMAJAdminManDestroyAdminItem( long hAdminMan, long pAdminItem );
    public static native long TMAJAdminManGetAdminItem( long hAdminMan, int ptDP_x, int ptDP_y );
    /**
     * Returns a Java array of TMStrValue built on the native side for the given item id and index.
     */
    public static native TMStrValue[] TMAJAdminManGetAdminInfoList( long hAdminMan, String pszAdminItemID, int nIndex );
    public static native boolean TMAJAdminManLoadAdmin( long hAdminMan, String pszFileName );

    /**
     * The reverse of TMJCtrlStateDPToLL: writes the screen point into a caller-supplied TMPoint
     * and reports success as a boolean.
     */
    public static native boolean TMJCtrlStateLLToDP( long hCtrlState, int x, int y, int mask, TMPoint point );
    public static native boolean TMJCtrlStateValidStateType( long hCtrlState, int type );
    /**
     * State checks and changes are keyed by an int type. IsState also takes a flag, and
     * ToggleState reports its outcome as a boolean.
     */
    public static native boolean TMJCtrlStateToggleState( long hCtrlState, int type );
    public static native boolean TMJCtrlStateIsState( long hCtrlState, int type, int flag );
    public static native void TMJCtrlStateSetState( long hCtrlState, int type, int nState );
    public static native int TMJCtrlStateGetState( long hCtrlState, int type );

    ///////////////////////////////////////////////////////////////////////////////////////////
    // POI Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native long TMJPOIBaseManNewGroup( long hPOIMan, int groupID );
    /**
     * POI data forms a tree: the manager holds groups by id, and each group holds items by id.
     * Styles live on the manager and are shared through handles.
     */
    public static native long TMJPOIBaseManFindGroup( long hPOIMan, int groupID );
    public static native int TMJPOIBaseManDeleteGroup( long hPOIMan, int groupID );
    public static native void TMJPOIBaseManClearGroup( long hPOIMan );
    public static native int TMJPOIBaseManGetGroupCount( long hPOIMan );

    public static native long TMJPOIBaseManNewStyle( long hPOIMan, int styleID );
    /**
     * Style calls follow the id-keyed new, find, delete, clear and count pattern, with handles
     * returned as longs.
     */
    public static native long TMJPOIBaseManFindStyle( long hPOIMan, int styleID );
    public static native void TMJPOIBaseManDeleteStyle( long hPOIMan, int styleID );
    public static native void TMJPOIBaseManClearStyle( long hPOIMan );
    public static native int TMJPOIBaseManGetStyleCount( long hPOIMan );

    /**
     * The manager hit test returns a handle, and GetPOIListInRadius returns a long that stands for
     * a list capped at nMaxCount.
     */
    public static native long TMJPOIBaseManHitTest( long hPOIMan, int x, int y, boolean bOnlyVisible );
    public static native long TMJPOIBaseManGetPOIListInRadius( long hPOIMan, TMMapPos center, int radius, int nMaxCount );
    /**
     * Takes an item handle; nothing is returned to Java.
     */
    public static native void TMJPOIBaseManSetTopItem( long hPOIMan, long hPOIItem );

    public static native int TMJPOIBaseGetID( long hPOIBase );
    public static native long TMJPOIBaseGetStyle( long hPOIBase );
    public static native void TMJPOIBaseSetStyle( long hPOIBase, long hStyle );
    public static native void TMJPOIBaseClearStyle( long hPOIBase );
    /**
     * Creates a style owned by one POI object and returns its handle, as opposed to a shared style
     * from TMJPOIBaseManNewStyle.
     */
    public static native long TMJPOIBaseCreatePrivateStyle( long hPOIBase );

    public static native long TMJPOIGroupNewItem( long hPOIGroup, int itemID );
    public static native long TMJPOIGroupFindItem( long hPOIGroup, int itemID );
    /**
     * Deletion reports an int, while TMJPOIGroupClearItem returns nothing.
     */
    public static native int TMJPOIGroupDeleteItem( long hPOIGroup, int itemID );
    public static native void TMJPOIGroupClearItem( long hPOIGroup );
    public static native int TMJPOIGroupGetItemCount( long hPOIGroup );
    public static native long TMJPOIGroupGetMan( long hPOIGroup );
    public static native long TMJPOIGroupHitTest( long hPOIGroup, int x, int y, boolean bOnlyVisible );

    public static native long TMJPOIItemGetGroup( long hPOIItem );
    /**
     * The item hit test returns an int, whereas the group and manager hit tests return a handle.
     */
    public static native int TMJPOIItemHitTest( long hPOIItem, int x, int y, boolean bOnlyVisible );
    public static native TMMapPos TMJPOIItemGetLonLat( long hPOIItem );
    /**
     * The position is set from two ints but read back as a TMMapPos.
     */
    public static native void TMJPOIItemSetLonLat( long hPOIItem, int x, int y );
    public static native String TMJPOIItemGetCaption( long hPOIItem );
    public static native int TMJPOIItemSetCaption( long hPOIItem, String caption );
    public static native String TMJPOIItemGetContents( long hPOIItem );
    public static native int TMJPOIItemSetContents( long hPOIItem, String contents );
    /**
     * Takes an image handle and reports success as a boolean.
     */
    public static native boolean TMJPOIItemSetImage( long hPOIItem, long hImage );
    public static native int TMJPOIItemGetAlpha( long hPOIItem );
    public static native int TMJPOIItemSetAlpha( long hPOIItem, int alpha );
    public static native int TMJPOIItemGetAngle( long hPOIItem );
    /**
     * Item setters in this block return an int rather than nothing.
     */
    public static native int TMJPOIItemSetAngle( long hPOIItem, int angle );
    public static native int TMJPOIItemGetAnimation( long hPOIItem );
    public static native int TMJPOIItemSetAnimation( long hPOIItem, int animation );
    public static native int TMJPOIItemGetImageIndex( long hPOIItem );
    public static native int TMJPOIItemSetImageIndex( long hPOIItem, int nIndex );
    public static native int TMJPOIItemGetImageOffset( long hPOIItem );
    public static native int TMJPOIItemSetImageOffset( long hPOIItem, int nOffset );
    public static native int TMJPOIItemGetPerspectiveImage( long hPOIItem );
    public static native int TMJPOIItemSetPerspectiveImage( long hPOIItem, int perspective );
    public static native int TMJPOIItemGetScale( long hPOIItem );
    public static native int TMJPOIItemSetScale( long hPOIItem, int scale );
    public static native int TMJPOIItemGetSyncAngle( long hPOIItem );
    public static native int TMJPOIItemSetSyncAngle( long hPOIItem, int syncAngle );
    public static native int TMJPOIItemGetTextStyle( long hPOIItem );
    public static native int TMJPOIItemSetTextStyle( long hPOIItem, int textStyle );

    /**
     * The info box takes a UI id and both texts, with two switches for showing caption and
     * contents. TMJPOIItemDestroyInfoBox removes it.
     */
    public static native long TMJPOIItemCreateInfoBox( long hPOIItem, int uiID, String caption, String contents, boolean bShowCaption, boolean bShowContents );
    public static native long TMJPOIItemGetInfoBox( long hPOIItem );
    public static native void TMJPOIItemDestroyInfoBox( long hPOIItem );
    /**
     * Bar and pie charts take a count and return a handle. Both are reached afterwards through
     * TMJPOIItemGetMapChart and removed through TMJPOIItemDestroyMapChart.
     */
    public static native long TMJPOIItemCreateChartBar( long hPOIItem, int nCount );
    public static native long TMJPOIItemCreateChartPie( long hPOIItem, int nCount );
    public static native long TMJPOIItemGetMapChart( long hPOIItem );
    public static native void TMJPOIItemDestroyMapChart( long hPOIItem );

    public static native int TMJPOIStyleGetID( long hPOIStyle );
    public static native long TMJPOIStyleBaseGetImage( long hPOIStyle, int nIndex );
    /**
     * Images and 3D models attach to a style by index as handles.
     */
    public static native void TMJPOIStyleBaseSetImage( long hPOIStyle, int nIndex, long hImage );
    public static native long TMJPOIStyleBaseGet3DModel( long hPOIStyle, int nIndex );
    public static native void TMJPOIStyleBaseSet3DModel( long hPOIStyle, int nIndex, long h3DModel );
    public static native int TMJPOIStyleBaseGetFontColor( long hPOIStyle );
    public static native void TMJPOIStyleBaseSetFontColor( long hPOIStyle, int color );
    public static native int TMJPOIStyleBaseGetFontOutColor( long hPOIStyle );
    public static native void TMJPOIStyleBaseSetFontOutColor( long hPOIStyle, int color );
    /**
     * Sets the font from a face name, a size and a style in one call.
     */
    public static native void TMJPOIStyleBaseSetGDIFont( long hPOIStyle, String faceName, int size, int style );
    public static native void TMJPOIStyleBaseSetPen( long hPOIStyle, int color, float width, int style );
    public static native void TMJPOIStyleBaseSetBrush( long hPOIStyle, int color, int style );
    /**
     * Pen and brush images can come from a file or from the image manager, as chosen by bImageMan,
     * and report success as a boolean.
     */
    public static native boolean TMJPOIStyleBaseSetPenImage( long hPOIStyle, String pszFileName, String pszImageItemID, boolean bImageMan );
    public static native boolean TMJPOIStyleBaseSetBrushImage( long hPOIStyle, String pszFileName, String pszImageItemID, boolean bImageMan );
    public static native int TMJPOIStyleBaseGetVisibleCtrl( long hPOIStyle, int nLevel );
    /**
     * Visibility control is stored per level, so each level needs its own set call.
     */
    public static native void TMJPOIStyleBaseSetVisibleCtrl( long hPOIStyle, int nLevel, int visibleCtrl );

    public static native long TMJPOIStyleDrawGetPOIStyle( long hStyleDraw );
    /**
     * A style-draw handle wraps a POI style and carries the same display settings as an item, set
     * through void setters.
     */
    public static native void TMJPOIStyleDrawSetPOIStyle( long hStyleDraw, long hPOIStyle );
    public static native int TMJPOIStyleDrawGetAlpha( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetAlpha( long hStyleDraw, int alpha );
    public static native int TMJPOIStyleDrawGetAngle( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetAngle( long hStyleDraw, int angle );
    public static native int TMJPOIStyleDrawGetImageIndex( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetImageIndex( long hStyleDraw, int nIndex );
    public static native int TMJPOIStyleDrawGetImageOffset( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetImageOffset( long hStyleDraw, int nOffset );
    public static native int TMJPOIStyleDrawGetPerspectiveImage( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetPerspectiveImage( long hStyleDraw, int perspective );
    public static native int TMJPOIStyleDrawGetScale( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetScale( long hStyleDraw, int scale );
    public static native int TMJPOIStyleDrawGetSyncAngle( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetSyncAngle( long hStyleDraw, int syncAngle );
    public static native int TMJPOIStyleDrawGetTextStyle( long hStyleDraw );
    public static native void TMJPOIStyleDrawSetTextStyle( long hStyleDraw, int textStyle );

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Route Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native long TMJRouteManNewRoute( long hRouteMan, int routeID, int routeType );
    /**
     * Routes are created with an id and a type and found by id. The manager also tracks one
     * current route handle.
     */
    public static native long TMJRouteManFindRoute( long hRouteMan, int routeID );
    public static native void TMJRouteManClearRoute( long hRouteMan );
    /**
     * ClearRoute and Clear are separate calls on the manager.
     */
    public static native void TMJRouteManClear( long hRouteMan );
    public static native long TMJRouteManGetCurrentRoute( long hRouteMan );
    public static native void TMJRouteManSetCurrentRoute( long hRouteMan, long hRouteItem );

    public static native int TMJRouteItemGetID( long hRouteItem );
    /**
     * Origin, destination and via each take a position and a flag id, and return a flag handle for
     * the TMJRouteFlag calls below.
     */
    public static native long TMJRouteItemAddOrigin( long hRouteItem, int x, int y, int flagID );
    public static native long TMJRouteItemAddDestination( long hRouteItem, int x, int y, int flagID );
    public static native long TMJRouteItemAddVia( long hRouteItem, int x, int y, int flagID );
    public static native void TMJRouteItemAddLink( long hRouteItem, TMPoint[] points );
    /**
     * The 2 forms take a native buffer handle and a count instead of a TMPoint array, such as a
     * buffer from TMJUtilityCreateBuffer.
     */
    public static native void TMJRouteItemAddLink2( long hRouteItem, long pBuffer, int nCount );
    public static native void TMJRouteItemAddShape( long hRouteItem, TMPoint[] points );
    public static native void TMJRouteItemAddShape2( long hRouteItem, long pBuffer, int nCount );
    public static native void TMJRouteItemClear( long hRouteItem );
    public static native void TMJRouteItemClearFlag( long hRouteItem );
    public static native void TMJRouteItemClearOriginFlag( long hRouteItem );
    public static native void TMJRouteItemClearDestinationFlag( long hRouteItem );
    public static native void TMJRouteItemClearViaFlag( long hRouteItem );
    public static native void TMJRouteItemClearPath( long hRouteItem );
    /**
     * The cost handle comes from TMJRouteItemLoadCost, is used by FindPath, and is released with
     * TMJRouteItemFreeCost.
     */
    public static native boolean TMJRouteItemFindPath( long hRouteItem, long hCost, int nOption );
    public static native long TMJRouteItemLoadCost( long hRouteItem, String pszFileName, int nOption );
    public static native void TMJRouteItemFreeCost( long hRouteItem, long hCost );
    public static native boolean TMJRouteItemSetSourceInfo( long hRouteItem, String pszSourceInfo, int nOption );
    public static native void TMJRouteItemReleaseSource( long hRouteItem );
    public static native void TMJRouteItemSetCurrentItem( long hRouteItem );
    public static native long TMJRouteItemGetLayerStyle( long hRouteItem );
    /**
     * The layer style is held as a style handle. Link styles are set per style handle and read per
     * index.
     */
    public static native void TMJRouteItemSetLayerStyle( long hRouteItem, long hStyle );
    public static native long TMJRouteItemGetLinkStyle( long hRouteItem, int nIndex );
    public static native void TMJRouteItemSetLinkStyle( long hRouteItem, long hStyle, long hLinkStyle );
    public static native void TMJRouteItemSetLinkPos( long hRouteItem, int nIndex, TMPoint point );
    /**
     * Length and travel time come back as ints.
     */
    public static native int TMJRouteItemGetLength( long hRouteItem );
    public static native int TMJRouteItemGetTravelTime( long hRouteItem );
    public static native TMMapRect TMJRouteItemGetMapRect( long hRouteItem );

    public static native String TMJRouteFlagGetCaption( long hRouteFlag );
    /**
     * Caption and hint are Strings, each with its own getter and setter.
     */
    public static native void TMJRouteFlagSetCaption( long hRouteFlag, String caption );
    public static native String TMJRouteFlagGetHint( long hRouteFlag );
    public static native void TMJRouteFlagSetHint( long hRouteFlag, String hint );
    public static native void TMJRouteFlagSetDirectionToBoth( long hRouteFlag );

    ///////////////////////////////////////////////////////////////////////////////////////////
    // UI Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native long TMJUIBaseManNewAlertCircle( long hUIBaseMan, int alertID );
    /**
     * Alerts are created as circles with an id and removed by id or all at once.
     */
    public static native void TMJUIBaseManDeleteAlert( long hUIBaseMan, int alertID );
    public static native void TMJUIBaseManClearAlert( long hUIBaseMan );
    public static native int TMJUIBaseManGetDrawObjectRect( long hUIBaseMan );
    public static native int TMJUIBaseManSetDrawObjectRect( long hUIBaseMan, int flag );
    public static native int TMJUIBaseManGetInfo( long hUIBaseMan, int type );
    public static native void TMJUIBaseManSetInfo( long hUIBaseMan, int type, int value );

    public static native void TMJAlertBaseSetPen( long hAlert, int color, int width, int style );
    public static native void TMJAlertBaseSetBrush( long hAlert, int color );
    public static native void TMJAlertBaseSetMapPos( long hAlert, TMMapPos pos );
    /**
     * The circle animation takes minimum and maximum radius, step, interval, count and a flag in
     * one call.
     */
    public static native void TMJAlertCircleSetAnimation( long hAlert, int minRadius, int maxRadius, int step, int interval, int count, int flag );

    public static native long TMJUIManGetCompass( long hUIMan );
    /**
     * Compass and level bar return handles, while the message box getter returns an int.
     */
    public static native long TMJUIManGetLevelBar( long hUIMan );
    public static native int TMJUIManGetMessageBox( long hUIMan );
    public static native void TMJUIManSetMessage( long hUIMan, String message, int type );
    public static native boolean TMJUIManSetCompassImage( long hUIMan, String pszFileName, int nItemWidth, int nItemHeight );
    public static native int TMJUIManGetShowCenterCursor( long hUIMan );
    /**
     * Each show switch has an int getter and an int-returning setter.
     */
    public static native int TMJUIManSetShowCenterCursor( long hUIMan, int show );
    public static native int TMJUIManGetShowCenterLine( long hUIMan );
    public static native int TMJUIManSetShowCenterLine( long hUIMan, int show );
    public static native int TMJUIManGetShowCenterRadius( long hUIMan );
    public static native int TMJUIManSetShowCenterRadius( long hUIMan, int show );
    public static native int TMJUIManGetShowCompass( long hUIMan );
    public static native int TMJUIManSetShowCompass( long hUIMan, int show );
    public static native int TMJUIManGetShowLevelBar( long hUIMan );
    public static native int TMJUIManSetShowLevelBar( long hUIMan, int show );
    public static native int TMJUIManGetShowScale( long hUIMan );
    public static native int TMJUIManSetShowScale( long hUIMan, int show );

    public static native long TMJUINewObject( long hParent, int objectType );
    /**
     * Every UI constructor takes the parent handle first and returns the new object's handle.
     * TMJUINewMapPanel also takes a map owner handle.
     */
    public static native long TMJUINewPanel( long hParent );
    public static native long TMJUINewMapPanel( long hParent, long hMapOwner );
    public static native long TMJUINewButton( long hParent );
    public static native long TMJUINewCheckBox( long hParent );
    public static native long TMJUINewImage( long hParent );
    public static native long TMJUINewImageList( long hParent );
    public static native long TMJUINewImageText( long hParent );
    public static native long TMJUINewStaticText( long hParent );

    /**
     * These act on a UI object handle; destroy and the child and control removals return nothing.
     */
    public static native void TMJUIObjDestroy( long hUIObj );
    public static native void TMJUIObjUpdate( long hUIObj );
    public static native void TMJUIObjDeleteChildAll( long hUIObj );
    public static native void TMJUIObjDeleteControlAll( long hUIObj );
    public static native int TMJUIObjGetChildCount( long hUIObj );
    public static native int TMJUIObjGetControlCount( long hUIObj );
    /**
     * Children are found by UI id. TMJUIObjGetChildCount and TMJUIObjGetControlCount are separate
     * counts.
     */
    public static native long TMJUIObjGetChildByUIID( long hUIObj, int uiID );
    public static native long TMJUIObjGetParent( long hUIObj );
    /**
     * Setting the parent takes another UI handle. TMJUIObjIsParent reports the relation as a
     * boolean.
     */
    public static native void TMJUIObjSetParent( long hUIObj, long hParent );
    public static native boolean TMJUIObjIsParent( long hUIObj, long hParent );
    public static native boolean TMJUIObjIsFocused( long hUIObj );
    public static native boolean TMJUIObjIsOnMouse( long hUIObj );
    public static native int TMJUIObjGetUIID( long hUIObj );
    public static native void TMJUIObjSetUIID( long hUIObj, int uiID );
    public static native String TMJUIObjGetName( long hUIObj );
    public static native void TMJUIObjSetName( long hUIObj, String name );
    public static native String TMJUIObjGetCaption( long hUIObj );
    public static native void TMJUIObjSetCaption( long hUIObj, String caption );
    public static native TMSize TMJUIObjGetCaptionSize( long hUIObj );
    public static native int TMJUIObjGetCaptionStyle( long hUIObj );
    public static native void TMJUIObjSetCaptionStyle( long hUIObj, int style );
    public static native String TMJUIObjGetHint( long hUIObj );
    public static native int TMJUIObjSetHint( long hUIObj, String hint );
    public static native int TMJUIObjGetLeft( long hUIObj );
    public static native void TMJUIObjSetLeft( long hUIObj, int left );
    public static native int TMJUIObjGetTop( long hUIObj );
    public static native void TMJUIObjSetTop( long hUIObj, int top );
    public static native int TMJUIObjGetWidth( long hUIObj );
    public static native void TMJUIObjSetWidth( long hUIObj, int width );
    public static native int TMJUIObjGetHeight( long hUIObj );
    public static native void TMJUIObjSetHeight( long hUIObj, int height );
    /**
     * Sets left, top, width and height in one call instead of four separate setter calls.
     */
    public static native void TMJUIObjSetBound( long hUIObj, int left, int top, int width, int height );
    public static native TMRect TMJUIObjGetClientRect( long hUIObj );
    /**
     * Moves to a target position over a duration in steps, as set by the flag; TMJUIObjResizeTo
     * resizes with its own flag.
     */
    public static native void TMJUIObjMoveTo( long hUIObj, int left, int top, int duration, int step, int flag );
    public static native void TMJUIObjResizeTo( long hUIObj, int width, int height, int flag );
    public static native TMPoint TMJUIObjGetDPOffset( long hUIObj );
    public static native void TMJUIObjSetDPOffset( long hUIObj, int x, int y );
    public static native int TMJUIObjGetAlpha( long hUIObj );
    public static native void TMJUIObjSetAlpha( long hUIObj, int alpha );
    public static native int TMJUIObjGetParentAlpha( long hUIObj );
    public static native void TMJUIObjSetParentAlpha( long hUIObj, int alpha );
    public static native int TMJUIObjGetAnchor( long hUIObj );
    public static native void TMJUIObjSetAnchor( long hUIObj, int anchor );
    public static native int TMJUIObjGetAngle( long hUIObj );
    public static native void TMJUIObjSetAngle( long hUIObj, int angle );
    public static native int TMJUIObjGetAutoSize( long hUIObj );
    public static native void TMJUIObjSetAutoSize( long hUIObj, int autoSize );
    public static native int TMJUIObjGetBackColor( long hUIObj );
    /**
     * Some setters in this block return an int and others return nothing, so each return type must
     * be checked on its own.
     */
    public static native int TMJUIObjSetBackColor( long hUIObj, int color );
    public static native int TMJUIObjGetCanDrag( long hUIObj );
    public static native int TMJUIObjSetCanDrag( long hUIObj, int canDrag );
    public static native int TMJUIObjGetClipping( long hUIObj );
    public static native int TMJUIObjSetClipping( long hUIObj, int clipping );
    public static native int TMJUIObjGetDisplayClipping( long hUIObj );
    public static native void TMJUIObjSetDisplayClipping( long hUIObj, int clipping );
    public static native int TMJUIObjGetCustomDrawAfter( long hUIObj );
    public static native int TMJUIObjSetCustomDrawAfter( long hUIObj, int customDraw );
    public static native int TMJUIObjGetCustomDrawBefore( long hUIObj );
    public static native int TMJUIObjSetCustomDrawBefore( long hUIObj, int customDraw );
    public static native int TMJUIObjGetDragTracker( long hUIObj );
    public static native int TMJUIObjSetDragTracker( long hUIObj, int dragTracker );
    public static native int TMJUIObjGetEnabled( long hUIObj );
    public static native void TMJUIObjSetEnabled( long hUIObj, int enabled );
    public static native void TMJUIObjSetFont( long hUIObj, int size, int style, String faceName, int color );
    public static native int TMJUIObjGetFontColor( long hUIObj );
    public static native void TMJUIObjSetFontColor( long hUIObj, int color );
    public static native int TMJUIObjGetLineColor( long hUIObj );
    public static native int TMJUIObjSetLineColor( long hUIObj, int color );
    public static native int TMJUIObjGetLineWidth( long hUIObj );
    public static native int TMJUIObjSetLineWidth( long hUIObj, int width );
    public static native void TMJUIObjSetPen( long hUIObj, int color, int width, int style );
    /**
     * The brush takes a colour, a style and a flag; the pen takes a colour, an int width and a
     * style.
     */
    public static native void TMJUIObjSetBrush( long hUIObj, int color, int style, int flag );
    public static native int TMJUIObjGetNativeEventNotify( long hUIObj );
    /**
     * Takes an int notify mode. The TM_NU_ values above are the codes declared for native event
     * notification.
     */
    public static native void TMJUIObjSetNativeEventNotify( long hUIObj, int notify );
    public static native int TMJUIObjGetScale( long hUIObj );
    public static native void TMJUIObjSetScale( long hUIObj, int scale );
    public static native int TMJUIObjGetTextAlign( long hUIObj );
    public static native int TMJUIObjSetTextAlign( long hUIObj, int align );
    public static native int TMJUIObjGetTextVAlign( long hUIObj );
    public static native int TMJUIObjSetTextVAlign( long hUIObj, int align );
    public static native int TMJUIObjGetTextMultiline( long hUIObj );
    public static native int TMJUIObjSetTextMultiline( long hUIObj, int multiline );
    public static native int TMJUIObjGetTextStyle( long hUIObj );
    public static native int TMJUIObjSetTextStyle( long hUIObj, int style );
    public static native int TMJUIObjGetTransparent( long hUIObj );
    public static native void TMJUIObjSetTransparent( long hUIObj, int transparent );
    public static native int TMJUIObjGetUseAlphaClick( long hUIObj );
    public static native int TMJUIObjSetUseAlphaClick( long hUIObj, int useAlphaClick );

    public static native int TMJUIPanelGetStretch( long hPanel );
    /**
     * Stretch is an int switch with a matching getter.
     */
    public static native void TMJUIPanelSetStretch( long hPanel, int stretch );
    /**
     * Panel images come in three parts and can be given as file names, image handles or
     * image-manager item ids. Each form reports success as a boolean.
     */
    public static native boolean TMJUIPanelSetImage( long hPanel, String pszLTImageFile, String pszCHImageFile, String pszRBImageFile );
    public static native boolean TMJUIPanelSetImageFromImage( long hPanel, long hImageLT, long hImageCH, long hImageRB );
    public static native boolean TMJUIPanelSetImageFromImageMan( long hPanel, String pszImageItemLT, String pszImageItemCH, String pszImageItemRB );

    public static native long TMJUIMapPanelGetMapOwner( long hMapPanel );
    /**
     * The map owner is a handle, and the map position is set from two ints but read back as a
     * TMMapPos.
     */
    public static native void TMJUIMapPanelSetMapOwner( long hMapPanel, long hMapOwner );
    public static native TMMapPos TMJUIMapPanelGetMapPos( long hMapPanel );
    public static native void TMJUIMapPanelSetMapPos( long hMapPanel, int x, int y );
    public static native int TMJUIMapPanelGetMapSync( long hMapPanel );
    public static native int TMJUIMapPanelSetMapSync( long hMapPanel, int mapSync );

    public static native int TMJUIButtonGetImageAutoChange( long hButton );
    /**
     * The animation image is a handle, and the interval call takes a period and a count.
     */
    public static native int TMJUIButtonSetImageAutoChange( long hButton, int autoChange );
    public static native void TMJUIButtonSetAnimationImage( long hButton, long hImage );
    public static native void TMJUIButtonSetAnimationInterval( long hButton, int interval, int count );

    public static native int TMJUICheckBoxGetChecked( long hCheckBox );
    /**
     * The checked state is an int with an int-returning setter.
     */
    public static native int TMJUICheckBoxSetChecked( long hCheckBox, int checked );

    public static native long TMJUIImageGetImage( long hUIImage );
    /**
     * The image comes from a file name with a boolean result, or from an image handle through
     * TMJUIImageSetImage2.
     */
    public static native boolean TMJUIImageSetImage( long hUIImage, String pszFileName );
    public static native void TMJUIImageSetImage2( long hUIImage, long hImage );
    public static native int TMJUIImageGetStretch( long hUIImage );
    public static native void TMJUIImageSetStretch( long hUIImage, int stretch );

    public static native long TMJUIImageListGetImageList( long hUIImageList );
    public static native boolean TMJUIImageListSetImage( long hUIImageList, String pszFileName );
    /**
     * The item width and height set how the list image is sliced; each can also be changed alone.
     */
    public static native boolean TMJUIImageListSetImageList( long hUIImageList, String pszFileName, int nItemWidth, int nItemHeight );
    public static native void TMJUIImageListSetImageList2( long hUIImageList, long hImageList );
    public static native int TMJUIImageListGetItemIndex( long hUIImageList );
    public static native int TMJUIImageListSetItemIndex( long hUIImageList, int nIndex );
    public static native int TMJUIImageListGetItemWidth( long hUIImageList );
    public static native int TMJUIImageListSetItemWidth( long hUIImageList, int nItemWidth );
    public static native int TMJUIImageListGetItemHeight( long hUIImageList );
    public static native int TMJUIImageListSetItemHeight( long hUIImageList, int nItemHeight );

    public static native long TMJUIImageTextGetImage( long hUIImageText );
    /**
     * Takes and returns an image-text handle, such as one from TMJImageManLoadImageText.
     */
    public static native void TMJUIImageTextSetImage( long hUIImageText, long hImageText );

    public static native int TMJUIStaticTextGetSlide( long hStaticText );
    /**
     * The slide setting is an int, and SetSlideEvent takes a separate int.
     */
    public static native int TMJUIStaticTextSetSlide( long hStaticText, int slide );
    public static native void TMJUIStaticTextSetSlideEvent( long hStaticText, int slideEvent );

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Vehicle Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native long TMJVehicleManNewVehicle( long hVehicleMan, int vehicleID );
    /**
     * Vehicles are created and fetched by id, and one default vehicle handle is available through
     * TMJVehicleManGetDefaultVehicle.
     */
    public static native long TMJVehicleManGetVehicle( long hVehicleMan, int vehicleID );
    public static native int TMJVehicleManGetVehicleCount( long hVehicleMan );
    public static native long TMJVehicleManGetDefaultVehicle( long hVehicleMan );
    public static native int TMJVehicleManGetHeadingUpMode( long hVehicleMan );
    /**
     * Heading-up mode, position sync mode and return interval are ints on the manager;
     * TMJVehicleManSetReturnTimer takes no value.
     */
    public static native void TMJVehicleManSetHeadingUpMode( long hVehicleMan, int mode );
    public static native int TMJVehicleManGetPosSyncMode( long hVehicleMan );
    public static native void TMJVehicleManSetPosSyncMode( long hVehicleMan, int mode );
    public static native int TMJVehicleManGetReturnInterval( long hVehicleMan );
    public static native void TMJVehicleManSetReturnInterval( long hVehicleMan, int interval );
    public static native void TMJVehicleManSetReturnTimer( long hVehicleMan );

    /**
     * Returns a long of the kind the TMJVS calls take as hObjectState.
     */
    public static native long TMJVehicleItemCastToObjectState( long hVehicle );
    public static native void TMJVehicleItemSetDefault( long hVehicle );
    /**
     * Position, angle and speed go in as ints with an info String, and the result is an int.
     */
    public static native int TMJVehicleItemSetPosInfo( long hVehicle, int x, int y, int angle, int speed, String info );
    /**
     * Writes into a TMVehiclePosInfo the caller supplies; nothing is returned.
     */
    public static native void TMJVehicleItemGetLastPosInfo( long hVehicle, TMVehiclePosInfo posInfo );
    public static native void TMJVehicleItemSetAccuracy( long hVehicle, long accuracy, int flag );
    public static native void TMJVehicleItemSetImageType( long hVehicle, int imageType );
    public static native TMMapPos TMJVehicleItemGetDestPos( long hVehicle );
    public static native void TMJVehicleItemSetDestPos( long hVehicle, TMMapPos pos );
    public static native long TMJVehicleItemGetDestStyle( long hVehicle );
    public static native long TMJVehicleItemGetTrackLogStyle( long hVehicle );
    public static native void TMJVehicleItemSetTrackLogImageType( long hVehicle, int imageType );
    /**
     * Track logging takes an interval and a distance, with the maximum count set separately.
     */
    public static native void TMJVehicleItemSetTrackLogInfo( long hVehicle, int interval, int distance );
    public static native void TMJVehicleItemSetTrackLogMaxCount( long hVehicle, int maxCount );

    ///////////////////////////////////////////////////////////////////////////////////////////
    // ObjectState Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native void TMJVSSetVisible( long hObjectState, int flag );
    /**
     * These read and write visibility on an object-state handle. The level forms take a level with
     * each call.
     */
    public static native int TMJVSGetVisible( long hObjectState );
    public static native void TMJVSSetVisibleLevel( long hObjectState, int level, int visible );
    public static native int TMJVSGetVisibleLevel( long hOwner, int level );



    public static native void TMJVSSetSelected( long hOwner, int selected );
    /**
     * Each state switch is an int pair of setter and getter.
     */
    public static native int TMJVSGetSelected( long hOwner );
    public static native void TMJVSSetCanFocus( long hOwner, int canFocus );
    public static native int TMJVSGetCanFocus( long hOwner );
    public static native void TMJVSSetCanSelect( long hOwner, int canSelect );
    public static native int TMJVSGetCanSelect( long hOwner );
    public static native void TMJVSSetShowImage( long hOwner, int showImage );
    public static native int TMJVSGetShowImage( long hOwner );
    public static native void TMJVSSetShowCaption( long hOwner, int showCaption );
    public static native int TMJVSGetShowCaption( long hOwner );
    public static native void TMJVSSetCanClick( long hOwner, int canClick );
    public static native int TMJVSGetCanClick( long hOwner );



    ///////////////////////////////////////////////////////////////////////////////////////////
    // Object Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native void TMJOBRegisterTimerEvent( long hEventMan, int nTimerID, int nDelay, int initData );
    /**
     * Timers are registered and unregistered by id on an event-manager handle; the delay and
     * initial data are ints.
     */
    public static native void TMJOBUnregisterTimerEvent( long hEventMan, int nTimerID );

    /**
     * Both take a value key and a type and pass data through a caller-supplied TMValue, returning
     * an int.
     */
    public static native int TMJOBGetValue( long hBase, int valueKey, int type, TMValue value );
    public static native int TMJOBSetValue( long hBase, int valueKey, int type, TMValue value );

    public static native int TMJOBGetObjectID( long hBase );

    static public native int TMJOSGetTag( long hBase );
    /**
     * The tag is a single int per object, and the string data is one String per object, cleared
     * with TMJOSClearStringData.
     */
    public static native void TMJOSSetTag( long hBase, int tag );

    public static native String TMJOSGetStringData( long hBase );
    static public native void TMJOSSetStringData( long hBase, String strData );

    static public native void TMJOSClearStringData( long hBase );

    public static native int TMJOSGetEventMode( long hBase );
    /**
     * Event mode can be replaced with Set, changed with Add and Delete, or tested with
     * IsEventMode.
     */
    public static native void TMJOSSetEventMode( long hBase, int eventMode );
    public static native void TMJOSAddEventMode( long hBase, int eventMode );
    public static native boolean TMJOSIsEventMode( long hBase, int eventMode );
    public static native void TMJOSDeleteEventMode( long hBase, int eventMode );

    public static native boolean TMJOSIsModified( long hBase );
    public static native void TMJOSSetModified( long hBase, int modified );
    /**
     * Modified is set as an int and read back either as an int or as a boolean.
     */
    public static native int TMJOSGetModified( long hBase );

    public static native boolean TMJOSIsUpdating( long hBase );
    public static native void TMJOSBeginUpdate( long hBase );
    /**
     * BeginUpdate and EndUpdate are separate calls. Pair them in a finally block so that an
     * exception cannot leave the object updating.
     */
    public static native void TMJOSEndUpdate( long hBase );

    /**
     * The listener is passed as a long handle, not as a Java object.
     */
    public static native void TMJOSSetCallBackEvent(long hBase, long hListener );


    ///////////////////////////////////////////////////////////////////////////////////////////
    // AsyncData Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native int TMJAsyncDataGetPriority( long hAsyncData );
    /**
     * Priority and code come back as ints, and the key as a String, from one async-data handle.
     */
    public static native int TMJAsyncDataGetCode( long hAsyncData );
    public static native void TMJAsyncDataSetSize( long hAsyncData, int nSize );
    public static native void TMJAsyncDataDestroy( long hAsyncData );
    public static native byte[] TMJAsyncDataGetData( long hAsyncData );
    /**
     * The raw data goes in as a byte array together with a code and an allocation size.
     */
    public static native void TMJAsyncDataSetData( long hAsyncData, int nCode, byte[] pRawData, int nAllocSize );
    public static native String TMJAsyncDataGetKey( long hAsyncData );



    ///////////////////////////////////////////////////////////////////////////////////////////
    // BaseMan Functions
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native void TMJBaseManSetAsyncData( long hBase, int priority, long pNewAsyncData );
    /**
     * Takes an async-data handle and reports its validity as a boolean.
     */
    public static native boolean TMJBaseManValidCheckAsyncData( long hBase, long pAsyncData );
    public static native boolean TMJBaseManIsManMode( long hBase, int nManModeCheck );
    public static native int TMJBaseManGetManMode( long hBase );
    /**
     * Takes or returns an int mode. The TMMAN_MODE_ constants above are the values declared for
     * manager modes.
     */
    public static native void TMJBaseManSetManMode( long hBase, int manMode );

    public static native String TMJBaseManGetDefaultPath( long hBase );
    public static native boolean TMJBaseManSetDefaultPath( long hBase, String defaultPath );
    /**
     * Takes a path and returns it as a String expanded against the default path stored on the
     * object.
     */
    public static native String TMJBaseManExpandDefaultPath( long hBase, String path );


    ///////////////////////////////////////////////////////////////////////////////////////////
    // Coordinate Function
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static native TMMapPos TMJCoordTMToWGS84( double x, double y, double centerLon, double centerLat );
    /**
     * The TM conversions take a projection centre as a longitude and latitude pair, and all
     * conversions return a TMMapPos.
     */
    public static native TMMapPos TMJCoordTMToBessel( double x, double y, double centerLon, double centerLat );
    /**
     * These conversions take only x and y, with no projection centre.
     */
    public static native TMMapPos TMJCoordWGS84ToBessel( double x, double y );
    public static native TMMapPos TMJCoordBesselToWGS84( double x, double y);
    public static native TMMapPos TMJCoordBesselToTM( double x, double y, double centerLon, double centerLat );
    public static native TMMapPos TMJCoordWGS84ToTM( double x, double y, double centerLon, double centerLat );
    public static native TMMapPos TMJCoordKatecToBessel( double x, double y );
    public static native TMMapPos TMJCoordBesselToKatec( double x, double y );

    public static native TMMapPos TMJCoordUTMToBessel( double x, double y );
    public static native TMMapPos TMJCoordBesselToUTM( double x, double y );

    /**
     * Takes start and end longitude and latitude and returns the distance as a double.
     */
    public static native double TMJCoordGetRealDistance( double startLon, double startLat, double lon, double lat );
    public static native TMMapPos TMJCoordWGSDMToLonLat( double lon, double lat );


    ///////////////////////////////////////////////////////////////////////////////
    // Magic Image Functions
    ///////////////////////////////////////////////////////////////////////////////
    public static native long MCJMagicImageListCreate();
    /**
     * The image-list handle from MCJMagicImageListCreate is released with
     * MCJMagicImageListDestroy.
     */
    public static native void MCJMagicImageListDestroy( long pImageList );
    /**
     * Loads from the string argument with the given item width and height, and reports success as
     * a boolean.
     */
    public static native boolean MCJMagicImageListLoadImage( long pImageList, String pBuf, int imageWidth, int imageHeight );
    public static native int MCJMagicImageListGetFullWidth( long pImageList );
    public static native int MCJMagicImageListGetFullHeight( long pImageList );
    public static native int MCJMagicImageListGetItemWidth( long pImageList );
    public static native int MCJMagicImageListGetItemHeight( long pImageList );
    public static native int MCJMagicImageListGetItemCount( long pImageList );
    public static native void MCJMagicImageListSetItemWidth( long pImageList, int nItemWidth );
    public static native void MCJMagicImageListSetItemHeight( long pImageList, int nItemHeight );

    // 이미지 Handle 및 기본 Service 관련
    public static native long MCJMagicImagePanelCreate();
    /**
     * The panel handle pairs with its destroy call, and its images are fetched by index as
     * handles.
     */
    public static native void MCJMagicImagePanelDestroy( long hImagePanel );
    public static native long MCJMagicImagePanelGetImage( long hImagePanel, int nIndex );

    // 이미지 Handle 및 기본 Service 관련
    public static native long MCJMagicImageTextCreate();
    /**
     * The image-text handle pairs with its destroy call.
     */
    public static native void MCJMagicImageTextDestroy( long hImageText );
    static public native void MCJMagicImageTextSetCharacterInfo( long hImageText, String pCharacterInfo );
    static public native String MCJMagicImageTextGetCharacterInfo( long hImageText );
    static public native void MCJMagicImageTextSetWidthInfo( long hImageText, int[] pCharacterInfo );
    /**
     * Width information passes as an int array in both directions.
     */
    static public native int[] MCJMagicImageTextGetWidthInfo( long hImageText );

    public static native long MCJMagicImageCreate();
    /**
     * The image-entry handle from MCJMagicImageCreate is released with MCJMagicImageDestroy;
     * MCJMagicImageIsValid checks it as a boolean.
     */
    public static native void MCJMagicImageDestroy( long hImageEntry );
    public static native boolean MCJMagicImageLoadImage(long hImageEntry, String pFileName );
    public static native boolean MCJMagicImageIsValid(long hImageEntry );

    /**
     * The type is an int with a matching getter.
     */
    public static native void MCJMagicImageSetType(long hImageEntity, int nType );
    public static native int MCJMagicImageGetType(long hImageEntity );

    public static native int MCJMagicImageGetManageMode(long hImageEntry );
    /**
     * The manage mode is an int, set and read on the image entry.
     */
    public static native void MCJMagicImageSetManageMode(long hImageEntry, int manMode );
    public static native void MCJMagicImageClear(long hImageEntry );
    /**
     * Clear and Release are separate calls on the image entry.
     */
    public static native void MCJMagicImageRelease(long hImageEntry );

    public static native void MCJMagicImageSetName(long hImageEntity, String pFileName );
    /**
     * The name is a String with a matching setter.
     */
    public static native String MCJMagicImageGetName(long hImageEntity );

    public static native int MCJMagicImageGetWidth(long hImageEntry );
    public static native int MCJMagicImageGetHeight(long hImageEntry );
    /**
     * The bounding rectangle comes back as a TMRect and the centre position as a TMPoint.
     */
    public static native TMRect MCJMagicImageGetRect(long hImageEntry );
    public static native TMPoint MCJMagicImageGetCenterPos(long hImageEntry );

}
