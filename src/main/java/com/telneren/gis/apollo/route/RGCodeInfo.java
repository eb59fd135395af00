package com.telneren.gis.apollo.route;

import com.telneren.gis.talmaprp.TMRPMapPos;

/**
 * Guidance data for one junction: the next link, the node and the travel time.
 */
public class RGCodeInfo {

    public int direction; // 0:start/stop/intersection, 1:left, 2:right, 3:up/down


    public int rgcode_facility;
    /**
     * Larger values mean a larger drop in speed; 0 means no traffic information.
     */
    public int rgcode_otherinfo; // 교통 정보 (0일 경우 정보 없음, 1~8 번 : 속도 감소 정도(번호가 클수록 감소 속도가 큼 교통량은 감소속도를 기반하여 계산. 최대한 많은 정보를 제공하기 위해 세분화 함. )

    public int link_linkid; // 다음 링크 아이디
    public String link_linkroadname; // 다음 링크 도로명, utf8
    public int link_linklength; // 다음 링크 길이
    public int link_nextlinkid; // 다다음 링크 아이디


    public int rgcode_level;
    public int rgcode_direction;

    public int node_nodeattr;
    public String node_nodename; // 노드 이름, 분기점에 도로명이 없은 경우 인공 도로명 부여, utf8

    public int node_nodeid; // 분기점 노드 아이디
    /**
     * Stays null unless filled in, so callers must check before use.
     */
    public TMRPMapPos node_nodepos = null;

    public int travel_time; // 이동시간

    public int rgcode_etc;
}
