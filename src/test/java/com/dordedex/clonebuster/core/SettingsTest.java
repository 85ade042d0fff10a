/*
 * Drives the settings flow from the main activity's menu to the service that regroups the
 * duplicates. The menu starts UserSettingActivity for a result, and its first preference opens a
 * slider dialog over "prefSensitivity". Answering that dialog stores the value only on OK. When
 * the result returns to the activity, a service is started only if the stored sensitivity has
 * changed.
 */
package com.dordedex.clonebuster.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import net.lantavik.android.preference.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void menuOpensTheSettingsAndANewSensitivityRegroups() {

		CoreActivity activity = Host.startApp();
		// Clears the services started by launching the app, so that the next started service read
		// later can only be the regroup.
		shadowOf(activity.getApplication()).clearStartedServices();
		shadowOf(activity).clickMenuItem(IdResources.menu_settings);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
		assertNotNull(settings.findPreference("PROMO_NOTIFICATIONS"));

		// The slider's dialog starts at the stored fraction; after a drag, Cancel keeps it and OK
		// stores what the seek bar gives.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			settings.getListView().performItemClick(null, 0, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			SeekBar bar = (SeekBar) dialog.findViewById(ResourceIds.slider_preference_seekbar);
			// The bar seems to use a scale of 10000: the stored 0.7166667 gives 7166 after
			// truncation, and a progress of 2500 is stored as 0.25.
			assertEquals(7166, bar.getProgress());
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2500, true);
			dialog.getButton(button).performClick();
			// Lets the click's posted work run before the stored preference is read.
			ShadowLooper.idleMainLooper();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE ? 0.25f : 0.7166667f,
					PreferenceManager.getDefaultSharedPreferences(activity).getFloat("prefSensitivity", -1), 0);
		}

		// RESULT_CANCELED still leads to a regroup, because the activity compares the stored
		// sensitivity rather than the result code.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		Intent regroup = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(0.25f, regroup.getFloatExtra("prefSensitivity", -1), 0);
		assertTrue(regroup.getBooleanExtra("prefSensitivityChanged", false));

		// Unchanged, it does not.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity.getApplication()).getNextStartedService());
	}
}
