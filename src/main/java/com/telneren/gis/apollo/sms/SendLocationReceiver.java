/*
 * Handles two kinds of broadcast: incoming SMS whose body looks like an "N... E..." coordinate
 * pair, which opens the Coordinates screen, and notification broadcasts marked with is_noti. For
 * an SMS the parts are decoded from the pdus extra, the body is split on spaces and both tokens
 * are passed on as text. For a notification, n_type picks one of two fixed ids, each new post
 * replacing the earlier one with that id, and then LocalNotification.SetUpLongTime or SetUpEven is
 * called and the screen is woken. Notification broadcasts with n_cancel set do nothing.
 */
package com.telneren.gis.apollo.sms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.NotifyIntent;
import com.telneren.gis.apollo.activity.search.Coordinates;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.service.LocalNotification;
import com.telneren.gis.apollo.service.NotiItem;

public class SendLocationReceiver extends BroadcastReceiver {

	/**
	 * Preference "langnoti" 0, also the default when unset, selects txt_th; any other value
	 * selects txt_en; the chosen text passes through getEmojiByUnicode.
	 */
	private static String GetText(Context context, NotiItem item) {
		int langtype = Fantasy.SharedPreferencesManager.getInt(context, "langnoti", 0);
        if (langtype == 0)
            return ApolloUtil.getEmojiByUnicode(item.txt_th);
        else
            return ApolloUtil.getEmojiByUnicode(item.txt_en);
	}

	@SuppressWarnings("deprecation")
	private static void WakeLookScreen(Context context) {
		// Only when the screen is off is a bright wake lock with ACQUIRE_CAUSES_WAKEUP taken to
		// turn it on; acquire(3000) releases it after 3000 ms.
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean isOn = powerManager.isScreenOn();

		Log.e("screen on........", "" + isOn);
		if (!isOn) 
			powerManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG").acquire(3000);


	}

	@Override
	public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        boolean flag = bundle.getBoolean("is_noti",false);
        if(!flag){
    		if (bundle != null) {
    			Object[] pdus = (Object[]) bundle.get("pdus");
    			final SmsMessage[] message = new SmsMessage[pdus.length];
    			String temp = "";
    			// Each PDU is decoded; temp is reassigned on every pass and ends with a newline,
    			// so the split below sees the last part's body plus "\n".
    			for (int i = 0; i < message.length; i++) {
    				message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
    				temp = message[i].getMessageBody().toString();
    				temp += "\n";
    			}

    			// For a body "N13.75 E100.50" the tokens are "N13.75" and "E100.50\n"; Coordinates
    			// opens only when the first token starts with N and the second with E, and gets
    			// both tokens unparsed.
    			String[] latlon = temp.split(" ");
    			if (latlon[0].indexOf("N") == 0 && latlon.length > 1) {
    				if (latlon[1].indexOf("E") == 0) {
    					ApolloConfig.getInstance().saveReceiverReset(context);
    					Intent callIntent = new Intent(context, Coordinates.class);
    					// A receiver has no activity task, so NEW_TASK is needed to start
    					// Coordinates from this context.
    					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					callIntent.putExtra("smsReceive", true);
    					callIntent.putExtra("latitude", latlon[0]);
    					callIntent.putExtra("longtitude", latlon[1]);
    					context.startActivity(callIntent);

    				}
    			}

    		}
        }else if(flag && !bundle.getBoolean("n_cancel",false)){
            // n_type "longtime" selects the first fixed id and SetUpLongTime; any other value
            // selects the second id and SetUpEven.
            if(bundle.getString("n_type").equalsIgnoreCase("longtime")){
                NotiItem item = bundle.getParcelable("notiitem");
                // The item is taken off the broadcast intent and carried on the NotifyIntent
                // intent instead.
                intent.removeExtra("notiitem");
                Intent mNotifyIntent = new Intent();
                mNotifyIntent.setClass(context.getApplicationContext(), NotifyIntent.class);
                // One constant serves as n_type, n_id, request code and notification id, so a
                // repeat post replaces the visible one and FLAG_UPDATE_CURRENT gives the existing
                // PendingIntent the newest item.
                mNotifyIntent.putExtra("n_type", -1431655774);
                mNotifyIntent.putExtra("n_id", -1431655774);
                mNotifyIntent.putExtra("noticall", true);
                mNotifyIntent.putExtra("notiitem", item);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                PendingIntent appContentIntent = PendingIntent.getActivity(
                        context, -1431655774, mNotifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder = new Notification.Builder(context);
                builder.setContentIntent(appContentIntent);
                builder.setContentTitle(context.getString(R.string.apollo_project));
                builder.setStyle(new Notification.BigTextStyle().bigText(GetText(context, item)));
                builder.setContentText(GetText(context, item));
                // From Lollipop on, the white small icon and an accent colour are set; older
                // versions get the regular icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.icon_white);
                    builder.setColor(0xbfd22b);
                } else {
                    builder.setSmallIcon(R.drawable.icon);
                }

                nm.notify(-1431655774, builder.build());
                LocalNotification.SetUpLongTime(context);
            }else{
                NotiItem item = bundle.getParcelable("notiitem");
                intent.removeExtra("notiitem");
                Intent mNotifyIntent = new Intent();
                mNotifyIntent.setClass(context.getApplicationContext(), NotifyIntent.class);
                mNotifyIntent.putExtra("n_type", -1431655775);
                mNotifyIntent.putExtra("n_id", -1431655775);
                mNotifyIntent.putExtra("noticall", true);
                mNotifyIntent.putExtra("notiitem", item);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                PendingIntent appContentIntent = PendingIntent.getActivity(
                        context, -1431655775, mNotifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder;
                builder = new Notification.Builder(context);
                builder.setContentIntent(appContentIntent);
                builder.setContentTitle(context.getString(R.string.apollo_project));
                builder.setStyle(new Notification.BigTextStyle().bigText(GetText(context, item)));
                builder.setContentText(GetText(context, item));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.icon_white);
                    builder.setColor(0xbfd22b);
                } else {
                    builder.setSmallIcon(R.drawable.icon);
                }

                // Posts under the second fixed id, replacing any earlier notification with that
                // id.
                nm.notify(-1431655775, builder.build());

                LocalNotification.SetUpEven(context);
            }
            // Runs after either notification is posted, lighting the screen when it was off.
            WakeLookScreen(context);


        }

	}
}
