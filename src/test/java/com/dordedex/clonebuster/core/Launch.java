package com.dordedex.clonebuster.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of starting the app as a phone would: it puts the images of the folder named by
 * -Dimages into the media store, starts the launcher activity, answers each dialog with its
 * positive button, runs each started service and prints what the screen shows. Left out of the
 * default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {

		Host.phone();
		File[] images = new File(System.getProperty("images", "images")).listFiles();
		for (File image : images == null ? new File[0] : images) {
			Host.addToMediaStore(image);
		}

		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		CoreActivity activity = (CoreActivity) Robolectric
				.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		Host.deliverBroadcastsTo(activity);

		Set<Dialog> seen = new HashSet<Dialog>();
		boolean acted = true;
		while (acted && !activity.isFinishing()) {
			acted = false;
			ShadowLooper.idleMainLooper();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (seen.add(dialog)) {
					acted |= answer((AlertDialog) dialog);
				}
			}
			Intent service;
			while ((service = Host.runNextService()) != null) {
				System.out.println("Service: " + service.getComponent().getShortClassName() + " " + service.getExtras());
				acted = true;
			}
		}
		ShadowLooper.idleMainLooper();

		if (activity.isFinishing()) {
			System.out.println("Screen: the activity has finished");
			return;
		}
		if (activity.findViewById(IdResources.no_more_duplicates).isShown()) {
			System.out.println("Screen: " + ((TextView) activity.findViewById(IdResources.no_more_duplicates)).getText());
			return;
		}
		System.out.println("Header: " + ((TextView) activity.findViewById(IdResources.numberOfDuplicatedImages)).getText()
				+ " " + ((TextView) activity.findViewById(IdResources.duplicatedImagesLiteral)).getText());
		ListView list = (ListView) activity.findViewById(IdResources.list);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(IdResources.title);
			System.out.println("Row " + (i + 1) + ": " + title.getText());
			for (Object pair : (List<?>) list.getAdapter().getItem(i)) {
				System.out.println("  " + ((Pair<?, ?>) pair).second);
			}
		}
	}

	/**
	 * Prints the dialog and, while it shows, presses its positive button, or its only button. False
	 * when it has none to press, as a progress dialog.
	 */
	private static boolean answer(AlertDialog dialog) {

		System.out.println("Dialog: title=\"" + nullToEmpty(shadowOf(dialog).getTitle()) + "\" message=\""
				+ nullToEmpty(shadowOf(dialog).getMessage()) + "\"");
		Button press = null;
		for (int which : new int[] { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == android.view.View.VISIBLE) {
				System.out.println("  button: " + button.getText());
				press = button;
			}
		}
		if (press == null || !dialog.isShowing()) {
			return false;
		}
		System.out.println("  pressing: " + press.getText());
		press.performClick();
		return true;
	}

	private static CharSequence nullToEmpty(CharSequence text) {
		return text == null ? "" : text;
	}
}
