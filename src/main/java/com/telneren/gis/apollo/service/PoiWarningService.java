/*
 * Wraps the POI warning server calls and the icon loader used for warnings. setVoiceCondition
 * fetches the voice condition list once into ApolloUtil.poiWarningVoiceGson and derives from it
 * the smallest begin value and the largest voice count. getPOIWarning queries only while that list
 * is loaded and the display's poiwarning setting is 0, and getVoiceCondition looks up entries in
 * the same list. Results arrive through the two callback interfaces, and server failures produce
 * no callback.
 */
package com.telneren.gis.apollo.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.poiwarning.PoiWarningVoiceGson;
import com.google.gson.Gson;

public class PoiWarningService {
    /**
     * Loads urlIcon as a Bitmap with Glide and passes it to callBack once it is ready. On API 17
     * and later the context must be an Activity, and nothing loads after that Activity is
     * destroyed. Before API 17 isDestroyed does not exist, so the load always starts.
     */
    public static void getIcon(final Context context, String urlIcon, final GetIconPOIWarningCallBack callBack) {
        boolean shouldLoadImage;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            shouldLoadImage = true;
        } else {
            Activity activity = (Activity) context;
            shouldLoadImage = !activity.isDestroyed();
        }

        if (shouldLoadImage)
            GlideApp.with(context)
                    .asBitmap()
                    .load(urlIcon)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            callBack.onResult(resource);
                        }
                    });
    }

    /**
     * Sends routeID and the position as string parameters, then hands the parsed warning array to
     * callBack. A failure is ignored, so callBack never runs in that case.
     */
    public static void getPOIWarning(final Context context, String routeID, double lat, double lon, final GetPoiWarningCallBack callBack) {
        if (ApolloUtil.poiWarningVoiceGson != null && TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("routeID", routeID);
            bundle.putString("lat", String.valueOf(lat));
            bundle.putString("lon", String.valueOf(lon));

            new ConnectServer.Builder(context).setURL("https://register.poiserver.example/POIWarning/POIWarn")
                    .setParam(bundle)
                    .setCallBack(new ConnectServer.CallBack() {
                                @Override
                                public void onFailure(String string) {

                                }

                                @Override
                                public void onSuccess(String response) {
                                    PoiWarningGson[] poiWarningGsons = new Gson().fromJson(response, PoiWarningGson[].class);
                                    callBack.onResult(poiWarningGsons);
                                }
                            }
                    ).build().get();
        }
    }

    /**
     * Searches the cached conditions in order for a type that matches, ignoring case, and returns
     * the first match or null. The cache must already be loaded, because the loop dereferences it.
     */
    public static PoiWarningVoiceGson getVoiceCondition(String conditionName) {
        PoiWarningVoiceGson responseObj = null;
        PoiWarningVoiceGson[] itemObj = ApolloUtil.poiWarningVoiceGson;
        for (PoiWarningVoiceGson item : itemObj) {
            if (item.getType().equalsIgnoreCase(conditionName)) {
                responseObj = item;
                break;
            }
        }
        return responseObj;
    }

    /**
     * Downloads only while the cache is empty, the display's poiwarning setting is 0 and a network
     * is connected, so calls after a success do nothing.
     */
    public static void setVoiceCondition(final Context context) {
        if (ApolloUtil.poiWarningVoiceGson == null &&
                TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning == 0 &&
                ApolloUtil.isNetworkConnected(context)) {
            new ConnectServer.Builder(context)
                    .setURL("https://register.poiserver.example/POIWarning/POIVoice")
                    .setCallBack(new ConnectServer.CallBack() {
                        @Override
                        public void onFailure(String string) {
                        }

                        @Override
                        public void onSuccess(String response) {
                            // The cache is stored before the derived values are computed, and
                            // getPOIWarning starts querying as soon as it is non-null.
                            ApolloUtil.poiWarningVoiceGson = new Gson().fromJson(response, PoiWarningVoiceGson[].class);
                            // 100000 acts as the ceiling. With begin values 300 and 150 the result
                            // is 150; if no voice has a begin at or below 100000, it stays 100000.
                            int minimumLength = 100000;
                            for (PoiWarningVoiceGson item : ApolloUtil.poiWarningVoiceGson) {
                                for (PoiWarningVoiceGson.Voice voice : item.getVoice()) {
                                    if (voice.getBegin() <= minimumLength) {
                                        minimumLength = voice.getBegin();
                                    }
                                }
                            }
                            ApolloUtil.poiWarningMinimumLength = minimumLength;

                            // Largest number of voices on any one condition; lists of 2, 4 and 3
                            // voices give 4. An empty response leaves it at 0.
                            int maxVoiceCondition = 0;
                            for (PoiWarningVoiceGson item : ApolloUtil.poiWarningVoiceGson) {
                                if (item.getVoice().size() > maxVoiceCondition) {
                                    maxVoiceCondition = item.getVoice().size();
                                }
                            }
                            ApolloUtil.poiWarningMaxVoiceCondition = maxVoiceCondition;
                        }
                    }).build().get();
        }
    }

    /**
     * Receives the icon bitmap from getIcon.
     */
    public interface GetIconPOIWarningCallBack {
        void onResult(Bitmap bitmap);
    }

    /**
     * Receives the parsed warning array from getPOIWarning.
     */
    public interface GetPoiWarningCallBack {
        void onResult(PoiWarningGson[] poiWarningGson);
    }
}
