package com.telneren.gis.apollo.route;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;

/**
 * Start position for a route, with optional map-matching data where -1 means unknown.
 */
public class OriginPosInfo {
    private int lon;            //  시작점 경도 좌표
    private int lat;            //  시작점 위도 좌표
    private int regionID;
    private int linkID;         //  시작점에서의 링크 아이디
    private byte direction;     // 이동 방향
    private int angle;          // 각도


    // 초기형
    public OriginPosInfo() {
        // Both branches assign the same values, so the locale check changes nothing.
        lon = ApolloUtil.mMapPosLon;
        lat = ApolloUtil.mMapPosLat;
        if (ApolloString.isKoreanLoc()) {
        	lon = ApolloUtil.mMapPosLon;
        	lat = ApolloUtil.mMapPosLat;
        }
        regionID = -1;
        linkID = -1;
        direction = -1;
        angle = 0;
    }

    // lat/lon 값만 저장한다.
    public OriginPosInfo(int Lon, int Lat) {
        set(Lon, Lat);
    }

    public OriginPosInfo(int Lon, int Lat, int RegionID, int LinkID, byte Direction, int Angle) {
        set(Lon, Lat, RegionID, LinkID, Direction, Angle);
    }



    // 유효한 Mapmatch 정보인지 확인하는 함수
    public boolean isValidMMInfo() {
        // Any single -1 among region, link and direction makes the match invalid; angle is not
        // checked.
        if (regionID == -1)
            return false;
        if (linkID == -1)
            return false;
        if (direction == -1)
            return false;

        return true;
    }

    // 정보가 있는지 확인하는 함수
    public boolean isCheckInfo() {
        // Tests against -1, so an object built with set(Lon, Lat), where all are -1, counts
        // as having no info.
        if ((regionID != -1) || (linkID != -1) || (direction != -1))
            return true;
        return false;
    }

    public void set(int Lon, int Lat, int RegionID, int LinkID, byte Direction, int Angle) {
        lon = Lon;
        lat = Lat;
        regionID = RegionID;
        linkID = LinkID;
        direction = Direction;
        angle = Angle;
    }

    public void set(int Lon, int Lat) {
        set(Lon, Lat, -1, -1, (byte) -1, 0);
    }

    public int getLon() {
        return lon;
    }

    public int getLat() {
        return lat;
    }

    public int getRegionID() {
        return regionID;
    }

    public int getLinkID() {
        return linkID;
    }

    public byte getDirection() {
        return direction;
    }

    /**
     * The method name is spelled getAngel; callers must use that spelling.
     */
    public int getAngel() {
        return angle;
    }
}
