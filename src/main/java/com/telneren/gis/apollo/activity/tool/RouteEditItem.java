/*
 * Holds one row of a route-edit list: the resource ids of the left symbol and the right icon, a
 * name, one of the TYPE_ constants, and a map position. The first constructor leaves lon and lat
 * at 0, while the second copies them from a TMRPMapPos.
 */
package com.telneren.gis.apollo.activity.tool;

import com.telneren.gis.talmaprp.TMRPMapPos;

class RouteEditItem
{
    static final int TYPE_EDIT = 0;
    static final int TYPE_ORIGIN = 1;
    static final int TYPE_VIA = 2;
    static final int TYPE_DESTINATION = 3;

    int simbol;
    int icon;
    String name;
    int type;
    int lon;
    int lat;

    RouteEditItem(int simbol_res, int icon_res, String name_str, int type_res)
    {
	simbol = simbol_res;
	icon = icon_res;
	name = name_str;
	type = type_res;
	lon = 0;
	lat = 0;
    }
    RouteEditItem(int simbol_res, int icon_res, String name_str, int type_res, TMRPMapPos pos)
    {
	simbol = simbol_res;
	icon = icon_res;
	name = name_str;
	type = type_res;
	lon = pos.lon;
	lat = pos.lat;
    }
}
