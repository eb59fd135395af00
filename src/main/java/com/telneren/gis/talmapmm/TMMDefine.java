package com.telneren.gis.talmapmm;

/**
 * Values are bytes but are compared against int fields, for example RecvState.
 */
public final class TMMDefine
{
	public static final byte E_WHAT_GPS	= 1;
	public static final byte E_WHAT_ROUTE = 2;
	
	////////////////////////////////////////////////////
	// GPS
	public static final byte E_RST_FAIL = 0;
	public static final byte E_RST_OK = 1;
	
	public static final byte E_TYPE_NAVIGATION	= 1;
	public static final byte E_TYPE_GPSLOG = 2;
	public static final byte E_TYPE_SIMULATION = 3;
	public static final byte E_TYPE_GPSRECV = 4;
	
	////////////////////////////////////////////////////
	// Reroute Code
	public static final byte E_RST_CODE_NONE = 0;
	public static final byte E_RST_CODE_NOT_SEARCH_PATH = 1;
	public static final byte E_RST_CODE_NOT_CANDIDATE = 2;
	public static final byte E_RST_CODE_NO_SINGAL = 3;
	/**
	 * The route codes below use hex values, which lie between this value and the simulation end
	 * value.
	 */
	public static final byte E_RST_CODE_GPS_INIT = 16; //GPS 초기 수신. 양호한 신호
	public static final byte E_RST_CODE_SIMULATION_END	= 112;	//시뮬레이션 정지신호
	
	public static final byte E_RST_CODE_ROUTE_BREAK      = 0x53;    //경로추적이 깨졌음. 재경로탐색이 필요함
	public static final byte E_RST_CODE_ROUTE_RESEARCH    = 0x55;    //경로추적이 깨졌지만, 일정시간 기다린후 재경로 탐색가능.
	public static final byte E_RST_CODE_ROUTE_END         = 0x54;    //경로추적 끝.
	
	public static final byte E_RST_CODE_FIRSTPOS          = 0x51;    //GPS Postion Valid. 최초추정
	public static final byte E_RST_CODE_KEEPPOS           = 0x52;    //GPS Postion Valid. 동일한 위치유지.
	

	//수신
	public static final byte E_RECV_NO = 0; //수신 없음.
	public static final byte E_RECV_OK = 1; //수신 정상(DEFAULT)
	public static final byte E_RECV_WAKEUP = 2; //수신 안정화(수신준비)
	
	public static final byte E_DIRECTION_NONE = 0;
	public static final byte E_DIRECTION_FORWARD = 1;
	public static final byte E_DIRECTION_BACKWARD = 2;
	public static final byte E_DIRECTION_BOTH = 3;
}
