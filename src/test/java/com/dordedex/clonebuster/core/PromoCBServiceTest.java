/*
 * Checks when PromoCBService posts its reminder notification, running the service's onHandleIntent
 * directly under Robolectric. Starting the app stores LAST_EXECUTION_TIME and schedules a daily
 * alarm whose intent targets the service. The tests then move that stored time back, or change the
 * PROMO_NOTIFICATIONS string, and count the notifications after each run. A run one day after the
 * last start, or eight days after it with the setting at "0", posts nothing.
 */
package com.dordedex.clonebuster.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PromoCBServiceTest {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Runs onHandleIntent on the test thread, so its work is done before counting. The count
	 * covers every notification posted so far in the test, not just this run's, so a later
	 * assertion of 1 means earlier runs posted none.
	 */
	private int notificationsAfterARun(Intent intent) {
		Robolectric.buildService(PromoCBService.class, intent).create().get().onHandleIntent(intent);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
	}

	@Test
	public void theAppRecordsItsRunAndTheDailyServiceNotifiesOnceTheDaysHavePassed() {

		Host.startApp();
		assertTrue(System.currentTimeMillis() - preferences.getLong("LAST_EXECUTION_TIME", 0) < DAY);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The alarm's PendingIntent gives back the intent it wraps, and the test runs that intent
		// directly instead of firing the alarm.
		Intent daily = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PromoCBService.class.getName(), daily.getComponent().getClassName());
		assertEquals(0, notificationsAfterARun(daily));

		// Backdating the last run by eight days is enough for the service, run with the settings
		// left at their defaults, to post exactly one notification.
		preferences.edit().putLong("LAST_EXECUTION_TIME", System.currentTimeMillis() - 8 * DAY).commit();
		assertEquals(1, notificationsAfterARun(daily));
	}

	@Test
	public void noNotificationWhenTurnedOffOrBeforeLongIntervals() {

		Intent daily = new Intent(app, PromoCBService.class);
		// With "0" stored, eight days since the last run still gives no notification.
		preferences.edit().putLong("LAST_EXECUTION_TIME", System.currentTimeMillis() - 8 * DAY).putString("PROMO_NOTIFICATIONS", "0").commit();
		assertEquals(0, notificationsAfterARun(daily));

		preferences.edit().putLong("LAST_EXECUTION_TIME", System.currentTimeMillis() - DAY).putString("PROMO_NOTIFICATIONS", "30").commit();
		assertEquals(0, notificationsAfterARun(daily));
	}
}
