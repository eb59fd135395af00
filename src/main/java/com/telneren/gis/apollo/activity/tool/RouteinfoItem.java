/*
 * Holds the direction icon resource id and the display strings for one guidance row, built in
 * RouteInformation and read by RouteinfoListAdapter.
 */
package com.telneren.gis.apollo.activity.tool;

/**
 * RouteInformation용 list item
 */
class RouteinfoItem {

    int icon;
    String roadname;    // 도로명
    String drive;       // 시설명
    String dist;        // 거리
    String time;        //Time

    RouteinfoItem(int icon, String roadname, String drive, String dist, String time) {
        this.icon = icon;
        this.roadname = roadname;
        this.drive = drive;
        this.dist = dist;
        this.time = time;
    }
}
