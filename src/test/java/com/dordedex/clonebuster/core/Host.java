package com.dordedex.clonebuster.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * The host's part, as a phone would do it, where Robolectric does otherwise.
 */
final class Host {

	/**
	 * Storage mounted and a phone's memory class (Robolectric reports removed and 16 MB).
	 */
	static void phone() {

		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
	}

	/**
	 * Inserts the image into the media store and copies its bytes to the path it answers.
	 */
	static String addToMediaStore(File image) throws Exception {

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, image.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, image.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
			cursor.moveToFirst();
			File target = new File(cursor.getString(0));
			target.getParentFile().mkdirs();
			Files.copy(image.toPath(), target.toPath());
			return target.getPath();
		}
	}

	/**
	 * Android hands a receiver the context that registered it; Robolectric hands it the sender's.
	 * The receiver is wrapped, so Robolectric no longer finds it to unregister: destroy no activity.
	 */
	static void deliverBroadcastsTo(final Activity activity) {

		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.context == activity.getBaseContext()) {
				final BroadcastReceiver receiver = wrapper.broadcastReceiver;
				wrapper.broadcastReceiver = new BroadcastReceiver() {

					@Override
					public void onReceive(Context context, Intent intent) {
						receiver.onReceive(activity, intent);
					}
				};
			}
		}
	}

	/**
	 * Runs the next service that the app started, as its worker thread would, and delivers its
	 * broadcasts. Null when none was started.
	 */
	static Intent runNextService() throws Exception {

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent != null) {
			IntentService service = Robolectric.buildService(
					Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class), intent).create().get();
			Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			onHandleIntent.setAccessible(true);
			onHandleIntent.invoke(service, intent);
			ShadowLooper.idleMainLooper();
		}
		return intent;
	}

	/**
	 * The app as a later run starts it, with its broadcasts delivered to it.
	 */
	static ActivityController<CoreActivity> launch() {

		phone();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstRun", false).commit();
		ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class).setup();
		deliverBroadcastsTo(controller.get());
		return controller;
	}

	static CoreActivity startApp() {
		return launch().get();
	}

	/**
	 * A 200x150 PNG test picture: colour blocks with a flat blue channel, which hash only through
	 * the hasher's greyscale, or a black and white board.
	 */
	static File picture(File file, boolean board) throws Exception {

		int[] pixels = new int[200 * 150];
		for (int i = 0; i < pixels.length; i++) {
			int x = i % 200 / 25 * 25, y = i / 200 / 25 * 25;
			pixels[i] = board ? ((x + y) / 25 % 2 == 0 ? Color.BLACK : Color.WHITE) : Color.rgb((x * 7 + y * 3) % 256, 255 - y, 0);
		}
		return save(Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.RGB_565), file);
	}

	static File save(Bitmap bitmap, File file) throws Exception {

		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
