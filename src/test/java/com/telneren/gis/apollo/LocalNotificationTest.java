package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.NotifyIntent;
import com.telneren.gis.apollo.activity.search.POIDetail;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.service.NotiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandIns;

/**
 * Job: local notifications. The start arms alarms from assets document/event.txt (next event) and
 * revisit.txt (a reminder in three weeks); the alarm posts the notification, and tapping it opens
 * what the entry's app type names (MainMenu.NotifyCall). The test JVM's clock stands at
 * 2027-11-10 09:00 (pom.xml), so the next event is the Loy Krathong entry, a place ("POI").
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

	@Test
	public void alarmPostsTheNotificationAndItsTapOpensThePlace() throws Exception {
		StandIns.start(); // the place asks the weather first
		RunningApp.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// With the clock fixed, the earliest alarm is the event one, not the three-week revisit
		// reminder.
		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		// The alarm's PendingIntent carries the type and entry; sending it below does what the
		// system would do at the alarm time.
		Intent fired = shadowOf(next.operation).getSavedIntent();
		assertEquals("event", fired.getStringExtra("n_type"));
		NotiItem entry = fired.getParcelableExtra("notiitem");
		assertEquals("POI", entry.app);

		next.operation.send();
		AppScreens.idle();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// The notification is looked up by the id the app posts it under.
		Notification shown = shadowOf(notifications).getNotification(-1431655775);
		assertEquals(app.getString(R.string.apollo_project), shown.extras.getString(Notification.EXTRA_TITLE));
		// Title is the app's name; text is the entry's Thai text.
		assertEquals(entry.txt_th, shown.extras.getString(Notification.EXTRA_TEXT));

		shown.contentIntent.send();
		AppScreens.idle();
		// Robolectric does not launch started activities, so NotifyIntent and the MainMenu it
		// hands on to are built by hand.
		NotifyIntent tapped = Robolectric.buildActivity(NotifyIntent.class, shadowOf(app).getNextStartedActivity()).setup().get();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, AppScreens.sent(tapped, MainMenu.class)).setup().get();
		// Opening from the notification removes it.
		assertNull(shadowOf(notifications).getNotification(-1431655775));

		// The place opens only after the weather answer, which comes off the main thread.
		RunningApp.await("the place", () -> shadowOf(menu).peekNextStartedActivity() != null);
		assertEquals(entry.name_th, ((POIItem) AppScreens.sent(menu, POIDetail.class).getParcelableExtra("POIItem")).getName());
	}
}
