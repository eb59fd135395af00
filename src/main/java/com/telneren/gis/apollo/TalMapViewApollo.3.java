package com.telneren.gis.apollo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.dialog.VehicleDialog;
import com.telneren.gis.apollo.tmc.TMCThread;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TalMapSurface;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TalMapViewApollo extends TalMapSurface   {
    public static Timer sVeDialogTimer = null;
    public static VehicleDialog mVehicleDialog = null;
    private static Context mContext;
    public static TMCThread mTMCThread = null;
    public static TMTalMap mTalMap = null;
	public static boolean bSettingTimer = false;
	public static Handler mRouteTimerHandler = new Handler();




	public static void SetTMCThread(TMCThread mTMCThread) {
		TalMapViewApollo.mTMCThread = mTMCThread;
	}

	private static boolean LoadDBToList(Context context, ArrayList<POIItem> arGS0122Lt)
    {
        MyPointDBAdapter db = new MyPointDBAdapter(context);

        String strWhere = "";
        Cursor cur = db.fetchAllValues(strWhere);

        cur.moveToFirst();
        while (cur.isAfterLast() == false)
        {

            // Columns 1 to 4 and 12 are parsed as int after chkDecryption, so a non-numeric value
            // throws NumberFormatException and ends the load with the cursor and DB left open.
            // Column 0 is read raw as the row id.
            POIItem item = new POIItem(
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(1))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(2))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(3))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(4))),
                    ApolloUtil.chkDecryption(cur.getString(5)),
                    ApolloUtil.chkDecryption(cur.getString(6)),
                    ApolloUtil.chkDecryption(cur.getString(7)),
                    ApolloUtil.chkDecryption(cur.getString(8)),
                    ApolloUtil.chkDecryption(cur.getString(9)),
                    ApolloUtil.chkDecryption(cur.getString(10)),
                    ApolloUtil.chkDecryption(""),
                    ApolloUtil.chkDecryption(cur.getString(11)),
					Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(12))),
					cur.getInt(0));
            // Rows are appended to the caller's list, never cleared first, so calling twice
            // duplicates entries.
            arGS0122Lt.add(item);
            cur.moveToNext();
        }

        cur.close();
        db.closeDB();
        // Always returns true; failures surface only as exceptions.
        return true;
    }




	public static void MapGlobalLock()
	{
		// Lock and unlock both do nothing while mTalMap is null, so a pair split across map
		// creation leaves the mutex unbalanced.
		if (mTalMap != null) mTalMap.GlobalMutexLock();

	}

	public static void MapGlobalUnLock()
	{
		if (mTalMap != null) mTalMap.GlobalMutexUnLock();
	}

	public static void SetAlpha_ZoomButton(int nAlpha)
	{
		// Assumes mTalMap is set and every listed UI id exists; either missing throws
		// NullPointerException.
		TMUIMan pUIMan = mTalMap.GetCtrlMan().GetUIMan();
		pUIMan.GetChildByUIID(30005).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10004).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10005).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10007).SetAlpha(nAlpha);

		// Alpha 0 hides the buttons and registers a 5000 ms timer event with id 100001.
		if (nAlpha == 0)
		{
			mTalMap.Register_TimerEvent(5000, 0, 100001);
		}
	}

	public static void SetRouteTimer()
	{
		// Only when bSettingTimer is true. Removing first means repeated calls restart the 10 s
		// countdown instead of queuing extra runs.
		if(bSettingTimer == true)
		{
			mRouteTimerHandler.removeCallbacks(mRouteTimerRunable);
			mRouteTimerHandler.postDelayed(mRouteTimerRunable, 10 * 1000);
		}
	}

	public static Runnable mRouteTimerRunable = new Runnable() {
		@Override
		public void run() {

			startRouteGuidance();
		}
	};

    public static void SetTimerVehicleReload() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVehicleDialog != null) {
                            mVehicleDialog.Reload();
                        }
                    }
                });
            }
        };
        // Cancel the previous Timer so only one 30 s reload cycle runs; the first reload comes 30
        // s after scheduling.
        if (sVeDialogTimer != null) {
            sVeDialogTimer.cancel();
            sVeDialogTimer = null;
        }
        sVeDialogTimer = new Timer();
        sVeDialogTimer.scheduleAtFixedRate(timerTask, 30000, 30000);
    }
}
