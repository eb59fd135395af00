/*
 * Schedules one-shot AlarmManager broadcasts to SendLocationReceiver, each carrying a NotiItem
 * built from a JSON asset. Event alarms use the first entry in document/event.txt whose date and
 * hour are still ahead of now. Long-time alarms use a random entry from document/revisit.txt and
 * fire three weeks out at 10:00. Each uses a fixed request code, so scheduling again replaces the
 * pending alarm and the Cancel methods can find it. The index overloads instead fire five seconds
 * later under the index as request code, and each scheduling intent carries is_noti plus an n_type
 * of event or longtime.
 */
package com.telneren.gis.apollo.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telneren.gis.apollo.sms.SendLocationReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotification {
    // Request codes of the scheduled event and long-time notification alarms
    private static final int EVEN_NOTI = -1431655775;
    private static final int LONGTIME_NOTI = -1431655774;

    /**
     * Cancels the pending event alarm. The n_cancel extra plays no part in PendingIntent matching;
     * the alarm is found because the target class and the EVEN_NOTI request code are the same as
     * in SetUpEven.
     */
    public static void CancelEvent(Context context){
        Intent intent = new Intent(context, SendLocationReceiver.class);
        intent.putExtra("is_noti",true);
        intent.putExtra("n_cancel",true);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, EVEN_NOTI, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);

    }
    /**
     * Same as CancelEvent, but for the LONGTIME_NOTI alarm set by the no-index SetUpLongTime.
     */
    public static void CancelLongTime(Context context){
        Intent intent = new Intent(context, SendLocationReceiver.class);
        intent.putExtra("is_noti",true);
        intent.putExtra("n_cancel",true);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, LONGTIME_NOTI, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
    }
    /**
     * Returns one revisit.txt entry, picked at random, as a JSON string. A missing asset or text
     * that is not a JSON array raises a JSONException, which is caught, and the result is the
     * empty string.
     */
    public static String RandomEvent(Context context){
        String event = "";
        String ev = ReadFile(context, "revisit.txt");
        Random r = new Random();
        try {
            JSONArray js = new JSONArray(ev);
            int i1 = r.nextInt(js.length());
            JSONObject je = js.getJSONObject(i1);
            event = je.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }
    /**
     * Returns the revisit.txt entry at index as a JSON string, or the empty string when the index
     * is outside the array or the file does not parse.
     */
    public static String RandomEvent(Context context,int index){
        String event = "";
        String ev = ReadFile(context, "revisit.txt");
        Random r = new Random();
        try {
            JSONArray js = new JSONArray(ev);
            JSONObject je = js.getJSONObject(index);
            event = je.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }
    /**
     * Reads an asset under document/ into one string, joining lines without their line breaks,
     * which JSON parsing tolerates. An IOException is printed and yields the empty string;
     * SelectEvent checks for it, while the other readers hit a JSONException instead.
     */
    private static String ReadFile(Context context, String file) {
        String event = "";
        StringBuilder returnString = new StringBuilder();
        InputStream fIn;
        InputStreamReader isr;
        BufferedReader input;
        try {
            fIn = context.getAssets().open("document/"+file);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
            input.close();
            event = returnString.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return event;
    }
    /**
     * Returns the first event.txt entry, in array order, whose year, month, day and hour (the time
     * key) lie after now. Example: now is month 5, day 10, hour 14 in the entry's year; an entry
     * at month 5, day 10, time 9 is skipped, while one at time 18 is returned. Entries in an
     * earlier year or earlier month fall through both branches. Returns the empty string when none
     * qualify or parsing fails.
     */
    private static String SelectEvent(Context context){
        String event = "";
        String ev = ReadFile(context,"event.txt");
        if(ev.length() != 0){
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding one matches the 1 to 12 months stored in the
            // file.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            try {
                JSONArray js = new JSONArray(ev);
                for(int i = 0; i < js.length(); i++){
                    JSONObject je = js.getJSONObject(i);
                    if(year == je.getInt("year")){
                        if(month < je.getInt("month")){
                            event = je.toString();
                            break;
                        } else if (month == je.getInt("month")){
                            if(day < je.getInt("day")) {
                                event = je.toString();
                                break;
                            } else if (day == je.getInt("day") && hour <je.getInt("time")) {
                                event = je.toString();
                                break;
                            }
                        }
                    }else if(year < je.getInt("year")){
                        event = je.toString();
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return event;
    }
    /**
     * Returns the event.txt entry at index, or the empty string if the file is empty, the index is
     * out of range or parsing fails.
     */
    private static String SelectEvent(Context context,int index){
        String event = "";
        String ev = ReadFile(context,"event.txt");
        if(ev.length() != 0){
            try {
                JSONArray js = new JSONArray(ev);
                JSONObject je = js.getJSONObject(index);
                event = je.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return event;
    }
    /**
     * Schedules the next upcoming event at its hour. When SelectEvent finds none, nothing is
     * scheduled and any alarm already under EVEN_NOTI stays in place.
     */
    public static void SetUpEven(Context context){
        String ev = SelectEvent(context);
        if(ev.length()!=0){
            NotiItem ni = new NotiItem(ev,true);
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes minutes, seconds and milliseconds so the alarm fires exactly on the
            // hour; without it the current minute and second would carry over.
            calendar.clear();
            calendar.set(Calendar.YEAR, ni.year);
            // NotiItem holds the file's 1-based month, while Calendar expects 0-based.
            calendar.set(Calendar.MONTH, ni.month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, ni.day);
            calendar.set(Calendar.HOUR_OF_DAY, ni.time);

            Intent intent = new Intent(context, SendLocationReceiver.class);
            intent.putExtra("is_noti",true);
            intent.putExtra("n_type","event");
            intent.putExtra("notiitem",ni);
            // FLAG_UPDATE_CURRENT with the fixed EVEN_NOTI code reuses one PendingIntent and swaps
            // in the new NotiItem extra. Calling AlarmManager.set with an equal PendingIntent
            // replaces the earlier alarm.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, EVEN_NOTI, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }
    }
    /**
     * Fires the event.txt entry at index - 6 five seconds from now; for example, index 6 reads
     * entry 0 and index 8 reads entry 2. The index itself is the request code and is also sent as
     * the ii extra. If the entry is missing, ev is empty and the NotiItem keeps its default field
     * values.
     */
    public static void SetUpEven(Context context,int index){
        String ev = SelectEvent(context, index - 6);
        NotiItem ni = new NotiItem(ev,true);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 5);

        Intent intent = new Intent(context, SendLocationReceiver.class);
        intent.putExtra("is_noti",true);
        intent.putExtra("n_type","event");
        intent.putExtra("notiitem",ni);
        intent.putExtra("ii",index);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }
    /**
     * Schedules a random revisit entry for 10:00 on the same weekday three weeks from today.
     */
    public static void SetUpLongTime(Context context){
        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.HOUR_OF_DAY, 10);
        c1.set(Calendar.MINUTE, 0);
        c1.add(Calendar.WEEK_OF_YEAR, 3);

        String ev = RandomEvent(context);
        NotiItem ni = new NotiItem(ev,false);

        Intent intent = new Intent(context, SendLocationReceiver.class);
        intent.putExtra("is_noti",true);
        intent.putExtra("n_type","longtime");
        intent.putExtra("notiitem",ni);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, LONGTIME_NOTI, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first drops any alarm already held under LONGTIME_NOTI before the new one is
        // set.
        alarmManager.cancel(alarmIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, c1.getTimeInMillis(), alarmIntent);

    }
    /**
     * Fires the revisit.txt entry at index five seconds from now, with index as both the request
     * code and the ii extra. Unlike the event overload, the index is used without an offset.
     */
    public static void SetUpLongTime(Context context,int index){
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.SECOND, 5);

        String ev = RandomEvent(context, index);
        NotiItem ni = new NotiItem(ev,false);
        Intent intent = new Intent(context, SendLocationReceiver.class);
        intent.putExtra("is_noti",true);
        intent.putExtra("n_type","longtime");
        intent.putExtra("notiitem",ni);
        intent.putExtra("ii",index);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, c1.getTimeInMillis(), alarmIntent);

    }
}
