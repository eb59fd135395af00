package com.telneren.gis.apollo.optionmenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.NearBy;
import com.telneren.gis.apollo.activity.tool.Tool;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.sms.SendLocation;

import java.io.File;

/**
 * Default handlers; several methods cast mContext to Activity, so the context passed in must be an
 * Activity.
 */
public class OptionMenuDefaultClickListener implements OptionMenuClickListener {

    protected Context mContext;

    public OptionMenuDefaultClickListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onMenuItemClicked_Search(MenuItem mi) {
        // option menu 를 보지 않는 mainmenu 로 이동하고 기존 메뉴는 삭제한다.(history 초기화 한다.)
        Intent i = new Intent(mContext, MainMenu.class);
        // 이 activity 가 이미 실행 중이라면(process 상에) 이 activity 위에 있는 액티비티들을 제거해버린다.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(i);
    }

    @Override
    public void onMenuItemClicked_Map(MenuItem mi) {
        Intent i = new Intent(mContext, TalMap.class);
        // Marks the caller for TalMap through an int extra with the value 1.
        i.putExtra("IntentExtraString_CalledFromActivity", 1);
        // 이 activity 가 이미 실행 중이라면(process 상에) 이 activity 위에 있는 액티비티들을 제거해버린다.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(i);
    }

    @Override
    public void onMenuItemClicked_SendLocation(MenuItem mi) {
        // GPS 가 정상동작 하는 경우에만 SendLocation 화면으로 이동한다.
        if (GPSLastCoordInfo.getInstance().isValidTime()) {
            Intent i = new Intent(mContext, SendLocation.class);
            i.putExtra("OPTION", 2);
            mContext.startActivity(i);
        } else {
            ApolloUtil.showToast((Activity) mContext, "g_gps_unavailable");
        }
    }

    @Override
    public void onMenuItemClicked_NearAll(MenuItem mi) {
        // mainmenu  에서 기동시 항상 NearBy.java를 호출하고. 그 이외 Activity 에서 부른경우에는 gps 에 의존한다.
        if (mContext.getClass().getSimpleName().contains(MainMenu.class.getSimpleName())) {
            Intent i = new Intent(mContext, NearBy.class);
            mContext.startActivity(i);
        } else // 위 activity 이외는 gps에 의존한다.
        if (GPSLastCoordInfo.getInstance().isValidTime()) {
            Intent i = new Intent(mContext, NearBy.class);
            // The current map centre is passed as the search centre, so the map view must already
            // hold a position.
            i.putExtra("IntentExtraString_CenterLon", TalMapViewApollo.getMapCenterLon());
            i.putExtra("IntentExtraString_CenterLat", TalMapViewApollo.getMapCenterLat());
            ((Activity) mContext).startActivityForResult(i, 1); // 인탠트 보내고 그리고 액티비티 종료된 결과를 받아야 하기 때문에.
        } else {
            ApolloUtil.showToast((Activity) mContext, "g_gps_unavailable");
        }
    }

    @Override
    public void onMenuItemClicked_Tool(MenuItem mi) {
        Intent i = new Intent(mContext, Tool.class);
        ((Activity) mContext).startActivityForResult(i, 11113);
    }

    @Override
    public void onMenuItemClicked_Help(MenuItem mi) {
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_VIEW);
        File file = new File(ApolloString.GUIDE.getXMLConfigPathFile());
        // The authority string must match the FileProvider declared for this app, or no URI can be
        // built for the guide file.
        Uri uri = FileProvider.getUriForFile(mContext, "com.telneren.gis.apollo.provider",  file);
        // setFlags replaces any earlier flags, so it must come before the addFlags calls below.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        i.setDataAndType(uri, "application/pdf");

        try {
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ApolloUtil.showToast((Activity) mContext, "quickguide_not");
        }
    }
}
