/*
 * Offers plain text to other apps through the system share chooser, and supplies a fixed list of
 * five package names.
 */
package com.telneren.gis.apollo.activity.tool;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Share_Intent_AnotherApp {
    /**
     * Sends shareText as an ACTION_SEND text/plain intent wrapped in a chooser. Any exception from
     * starting it is printed and not rethrown.
     */
    public static void ShareApplication(List<String> activitys, String shareText, Activity mContext) {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            share.setType("text/plain");
            mContext.startActivity(Intent.createChooser(share, "Share location to.."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String> getPackageShareApplication() {
        // A new list is built on each call, so callers may change it freely.
        List<String> mPkgs = new ArrayList<>();
        mPkgs.add("com.android.mms"); //sms
        mPkgs.add("com.android.email");
        mPkgs.add("jp.naver.line.android");
        mPkgs.add("com.google.android.talk");
        mPkgs.add("com.google.android.gm");
        return mPkgs;
    }

}
