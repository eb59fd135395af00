package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.NotifyIntent;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.CategoryList_Step1;
import com.telneren.gis.apollo.activity.search.NearBy;
import com.telneren.gis.apollo.activity.search.POIDetail;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.service.NotiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

import standin.StandIns;

/**
 * Job: local notifications. The start arms alarms from assets document/event.txt (next event) and
 * revisit.txt (a reminder in three weeks); the alarm posts the notification, and tapping it opens
 * what the entry's app type names (MainMenu.NotifyCall).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	private static final Map<String, Class<?>> OPENS = Map.of("MapV", TalMap.class, "Map", TalMap.class,
			"Category", CategoryList_Step1.class, "Near", NearBy.class, "POI", POIDetail.class);

	@Test
	public void alarmPostsTheNotificationAndItsTapLeadsToTheEntry() throws Exception {
		StandIns.start(); // a POI entry asks the weather first
		RunningApp.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		Intent fired = shadowOf(next.operation).getSavedIntent();
		NotiItem entry = fired.getParcelableExtra("notiitem");
		int id = "event".equals(fired.getStringExtra("n_type")) ? -1431655775 : -1431655774;

		next.operation.send();
		AppScreens.idle();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		Notification shown = shadowOf(notifications).getNotification(id);
		assertEquals(app.getString(R.string.apollo_project), shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(entry.txt_th, shown.extras.getString(Notification.EXTRA_TEXT));

		shown.contentIntent.send();
		AppScreens.idle();
		NotifyIntent tapped = Robolectric.buildActivity(NotifyIntent.class, shadowOf(app).getNextStartedActivity()).setup().get();
		Intent toMenu = shadowOf(tapped).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), toMenu.getComponent().getClassName());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
		assertNull(shadowOf(notifications).getNotification(id));

		if (entry.app.equals("Menu")) {
			assertEquals(entry.search_th, ((EditText) menu.findViewById(R.id.edtSearchText)).getText().toString());
			return;
		}
		RunningApp.await("the screen the entry names", () -> shadowOf(menu).peekNextStartedActivity() != null);
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(entry.app, OPENS.get(entry.app).getName(), opened.getComponent().getClassName());
		if (entry.app.equals("POI")) {
			assertEquals(entry.name_th, ((POIItem) opened.getParcelableExtra("POIItem")).getName());
		} else if (!entry.app.equals("Map")) {
			assertTrue(opened.getBooleanExtra("noticall", false));
		}
	}
}
