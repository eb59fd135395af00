/*
 * Applies weather messages, given as JSON text, to the map: the toolbar icon and sky image, a
 * readable weather summary, and map points. Each method parses its own message, and JSON errors
 * are printed rather than thrown.
 */
package com.telneren.gis.apollo.service;

import android.content.Context;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.TalMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMDService {
    /**
     * Sets the toolbar image from the IconID value, then picks the sky image. Display mapcolor 1
     * forces loadSkyImage(true), 2 forces false, and any other value follows ApolloUtil.isDayTime.
     * A message without IconID throws before any of this, so nothing changes.
     */
    public static void SetTMDCW(String amessage){
        try {
            JSONObject jobj = new JSONObject(amessage);
            String fname = jobj.get("IconID").toString();
            TalMapViewApollo.setTMDToolBarImg(fname);

            if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 1){
                TalMapViewApollo.loadSkyImage(true);
            }else if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 2) {
                TalMapViewApollo.loadSkyImage(false);
            }else{
                if(ApolloUtil.isDayTime()) {
                    TalMapViewApollo.loadSkyImage(true);
                }else{
                    TalMapViewApollo.loadSkyImage(false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multi-line summary with labels from DisplayLangMan: temperature, then the weather
     * text, then visibility in km, rain level in mm, sunset and sunrise. org.json get throws on an
     * absent key, so one missing field makes the whole result the empty string.
     */
    public static String SetTMDDetail(Context context, String amessage){
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(amessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder("");

        try {
            DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
            if(jobj.get("Temperature") != null){
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_Temp"));
                sb.append(" : ");
                // Numbers are truncated, not rounded, so a Temperature of 31.7 prints as 31.
                sb.append((int)Double.parseDouble(jobj.get("Temperature").toString()));
                // The line ends with a comma and a break, so WeatherDetail starts the next line
                // with no label of its own.
                sb.append("\u00B0C, \n");
            }
            if(jobj.get("WeatherDetail")!= null){
                sb.append(jobj.get("WeatherDetail"));
            }

            if(jobj.get("Visibility") != null){
                sb.append("\n");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_Vis"));
                sb.append(" : ");
                sb.append((int)Double.parseDouble(jobj.get("Visibility").toString()));
                sb.append(" ");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_km"));
            }

            if(jobj.get("RainLevel") != null){
                sb.append("\n");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_RainLV"));
                sb.append(" : ");
                sb.append((int)Double.parseDouble(jobj.get("RainLevel").toString()));
                sb.append(" ");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_mm"));
            }

            if(jobj.get("SunSet") != null){
                sb.append("\n");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_SunSet"));
                sb.append(" : ");
                sb.append(jobj.get("SunSet"));
            }

            if(jobj.get("SunRise") != null){
                sb.append("\n");
                sb.append(mDLMan.GetRString(context, "poidetail_list_weather_SunRise"));
                sb.append(" : ");
                sb.append(jobj.get("SunRise"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }




        return sb.toString();
    }

    /**
     * Passes the parsed JSON array of points to TalMapViewApollo.CreateTMDPoint. A message that is
     * not a JSON array creates no points.
     */
    public static void SetTMDPOI(String amessage){
        try {
            JSONArray jobj = new JSONArray(amessage);
            TalMapViewApollo.CreateTMDPoint(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
