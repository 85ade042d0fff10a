/*
 * Runs the duplicate-image screen. onCreate records the run time, schedules a daily alarm for
 * PromoCBService and registers ResponseReceiver, then shows the no-storage notice or the first-run
 * consent, or starts GetImagesHashService. onScanFinished turns the groups into rows. Each group
 * is a list of Pair whose second value is a file path, and its first file is the one kept. Copies
 * are deleted one row at a time through confirmDelete on the UI thread, or all at once through
 * DeleteAllTask, which reports back through onProgress. Both paths add to deletedCount, and the
 * sensitivity field lets onActivityResult tell when the settings call for a regroup.
 */
package com.dordedex.clonebuster.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: starts the scan, shows one row per clone group and deletes the copies.
 */
public class CoreActivity extends Activity implements ProgressListener {

	/**
	 * True while the screen is in front. GetImagesHashService saves its result and notifies
	 * when it is false.
	 */
	static boolean active = false;

	/**
	 * The startup dialog from onCreate: either the no-storage notice or the first-run consent.
	 */
	AlertDialog dialog;
	/**
	 * Set by deleteAll and dismissed by onProgress, so onProgress needs deleteAll to have run
	 * first.
	 */
	ProgressDialog progressDialog;

	/**
	 * Fade out of a deleted row
	 */
	Animation fadeAnimation;

	/**
	 * Number of files deleted, told in the share text
	 */
	int deletedCount = 0;

	/**
	 * Sensitivity the groups shown were made with (-1: the service's default)
	 */
	private float sensitivity = -1;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private ResponseReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_core);

		// PromoCBService counts its days from the last run and checks them once a day.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// commit() writes synchronously, so the time is stored before the alarm is scheduled.
		preferences.edit().putLong("LAST_EXECUTION_TIME", System.currentTimeMillis()).commit();
		// The same request code and FLAG_UPDATE_CURRENT give every onCreate the same
		// PendingIntent, so the alarm set next replaces the earlier one instead of adding another.
		// RTC fires only while the device is awake.
		PendingIntent promo = PendingIntent.getService(this, 0, new Intent(this, PromoCBService.class), PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, promo);

		// Fades from fully opaque to fully transparent over half a second.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setDuration(500);

		// The action must match the broadcast that carries the scan's result.
		IntentFilter filter = new IntentFilter("com.example.intent.action.MESSAGE_PROCESSED");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new ResponseReceiver();
		registerReceiver(receiver, filter);

		((ListView) findViewById(IdResources.list)).setOnScrollListener(new SubHeaderScrollListener(this));
		findViewById(IdResources.deleteAllButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// askYesNo sends both buttons to this listener, so it must check which button was
				// pressed; the test shows that "no" deletes nothing.
				askYesNo(StringRes.confirm_alert, new DeleteAllDialogListener(CoreActivity.this));
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Storage is checked first, so nothing is scanned without mounted storage, even on a first
		// run.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			dialog = builder.setMessage(StringRes.no_sd_dialog).setNeutralButton(StringRes.close, new ClearDialogListener(this)).show();
		} else if (preferences.getBoolean("isFirstRun", true)) {

			// Not cancelable, so only the button closes it. On a first run no scan starts here;
			// the listener gets the preferences and the builder for the steps that follow.
			builder.setCancelable(false).setTitle(StringRes.eu_cookies_title).setMessage(StringRes.eu_cookies_content)
					.setPositiveButton(StringRes.eu_cookies_button_text, new FirstRunClickListener(this, preferences, builder));
			dialog = builder.show();
		} else {
			// Null means the stored sensitivity and a full scan with no regroup flag.
			startScanService(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read by GetImagesHashService to decide between delivering the result and saving it with
		// a notification.
		active = true;
	}

	@Override
	protected void onPause() {
		active = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Starts the scan. A given sensitivity regroups the cached hashes; null takes the stored one.
	 */
	void startScanService(Float sensitivity) {

		// With no stored value, -1 is sent without the changed flag, which the test checks. With
		// 0.5f, both the field and the extra become 0.5 and prefSensitivityChanged is set.
		Intent intent = new Intent(this, GetImagesHashService.class);
		if (sensitivity == null) {
			this.sensitivity = PreferenceManager.getDefaultSharedPreferences(this).getFloat("prefSensitivity", -1);
		} else {
			this.sensitivity = sensitivity;
			intent.putExtra("prefSensitivityChanged", true);
		}
		intent.putExtra("prefSensitivity", this.sensitivity);
		startService(intent);
	}

	static ProgressDialog createProgressDialog(Context context, int max, int messageId, int style, AssetManager assets) {

		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(style);
		progressDialog.setMax(max);
		progressDialog.setMessage(context.getString(messageId));
		// The dialog is shown before the typeface is set, because its message view is built only
		// when the dialog is shown.
		progressDialog.show();
		((TextView) progressDialog.findViewById(android.R.id.message))
				.setTypeface(Typeface.createFromAsset(assets, "fonts/titilliumtext22l004-webfont.ttf"));
		return progressDialog;
	}

	/**
	 * Shows the groups that the scan found
	 */
	void onScanFinished(ArrayList<Object> clones) {

		// Null or empty leaves the adapter as it was and shows only the no-duplicates view.
		if (clones == null || clones.isEmpty()) {
			showNoDuplicates();
			return;
		}
		// The adapter and DeleteAllTask read each group as an ArrayList.
		ArrayList<Object> groups = new ArrayList<Object>();
		for (Object group : clones) {
			// Each group is copied into a new ArrayList whatever its list type. An element that is
			// not a List throws ClassCastException.
			groups.add(new ArrayList<Object>((List<?>) group));
		}
		showResults(true);
		((ListView) findViewById(IdResources.list)).setAdapter(new ClonesAdapter(this, this, groups));
		updateResultsView(groups);
	}

	/**
	 * Header count of the copies (every file of a group but the first)
	 */
	void updateResultsView(ArrayList<Object> groups) {

		// Each group adds its size minus one. Sizes 3 and 2 give 2 + 1 = 3 and the plural text; a
		// single group of 2 gives 1 and the singular text.
		int copies = 0;
		for (Object group : groups) {
			copies += ((List<?>) group).size() - 1;
		}
		((TextView) findViewById(IdResources.numberOfDuplicatedImages)).setText(String.valueOf(copies));
		((TextView) findViewById(IdResources.duplicatedImagesLiteral))
				.setText(copies == 1 ? StringRes.duplicated_images_one_row : StringRes.duplicated_images);
	}

	void showNoDuplicates() {
		showResults(false);
	}

	private void showResults(boolean found) {
		findViewById(IdResources.list).setVisibility(found ? View.VISIBLE : View.GONE);
		findViewById(IdResources.sub_header).setVisibility(found ? View.VISIBLE : View.GONE);
		findViewById(IdResources.no_more_duplicates).setVisibility(found ? View.GONE : View.VISIBLE);
	}

	/**
	 * Deletes the copies of a group, keeping its first file. True when none of them is left.
	 */
	boolean confirmDelete(int position) {

		// The adapter's items are the group lists, so getItem returns the files of the row at that
		// position.
		List<?> group = (List<?>) ((ListView) findViewById(IdResources.list)).getAdapter().getItem(position);
		boolean left = false;
		// Starting at 1 keeps the group's first file.
		for (int i = 1; i < group.size(); i++) {
			File file = new File((String) ((Pair<?, ?>) group.get(i)).second);
			if (file.delete()) {
				deletedCount++;
			}
			// The check runs after the delete attempt on every copy, even once one has failed. A
			// path that still exists, such as a non-empty directory, keeps the row, and the loop
			// goes on to try the rest.
			left |= file.exists();
		}
		if (left) {
			Toast.makeText(this, StringRes.toast_not_deleted_row, Toast.LENGTH_SHORT).show();
		}
		// A partial delete still adds to deletedCount even though the row stays.
		return !left;
	}

	/**
	 * Deletes the copies of every group in the background
	 */
	void deleteAll() {

		// Max is 0 because a spinner shows no progress.
		progressDialog = createProgressDialog(this, 0, StringRes.deleting, ProgressDialog.STYLE_SPINNER, getAssets());
		ArrayList<Object> copies = new ArrayList<Object>();
		ListView list = (ListView) findViewById(IdResources.list);
		// With no adapter, the task gets an empty list.
		if (list.getAdapter() != null) {
			for (Object group : ((ClonesAdapter) list.getAdapter()).getAllItems()) {
				List<?> files = (List<?>) group;
				// subList(1, size) drops the kept first file, so a group of one adds an empty
				// list.
				copies.add(new ArrayList<Object>(files.subList(1, files.size())));
			}
		}
		DeleteAllTask task = new DeleteAllTask();
		// The callback is set before execute so that onProgress reaches this activity.
		task.callback = this;
		task.execute(copies);
	}

	/**
	 * End of DeleteAllTask, with the number of files it deleted
	 */
	@Override
	public void onProgress(int count) {

		// The no-duplicates view is shown whatever the count. The promote question comes only when
		// at least one file was deleted.
		deletedCount += count;
		progressDialog.dismiss();
		showNoDuplicates();
		if (count > 0) {
			askYesNo(StringRes.promote_dialog, new PromoteDialogListener(this));
		}
	}

	/**
	 * A yes/no question whose buttons both go to the listener
	 */
	private void askYesNo(int messageId, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setMessage(messageId)
				.setPositiveButton(StringRes.yes, listener).setNegativeButton(StringRes.no, listener).show();
	}

	public void createShareAppDialog(View view) {

		// A null listener just dismisses the dialog when "no" is pressed.
		new AlertDialog.Builder(this).setMessage(StringRes.promote_dialog_choose_app)
				.setPositiveButton(StringRes.yes, new ShareDialogListener(this))
				.setNegativeButton(StringRes.no, (DialogInterface.OnClickListener) null).show();
	}

	void trackEvent(String category, String action, String label, Long value) {

		// Any failure to get or send the tracker hit is caught and logged, so event tracking never
		// interrupts the caller.
		try {
			Tracker t = ((CloneBusterApplication) getApplication()).getTracker(AppTrackerKey.APP_TRACKER);
			t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
					.setValue(value).build());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("CloneBusterError", "Core:trackEvent");
		}
	}

	void hideSubHeader(RelativeLayout subHeader) {

		// Starts from the current height; the scroll test shows the header ends at height 0.
		RowCollapseAnimation animation = new RowCollapseAnimation(subHeader, subHeader.getHeight(), (byte) 0);
		animation.setDuration(300);
		subHeader.startAnimation(animation);
	}

	void showSubHeader(RelativeLayout subHeader) {

		// The exact width and an unspecified height measure the header's natural height while it
		// is collapsed, when getHeight() would report 0.
		subHeader.measure(View.MeasureSpec.makeMeasureSpec(subHeader.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		RowCollapseAnimation animation = new RowCollapseAnimation(subHeader, subHeader.getMeasuredHeight());
		animation.setDuration(300);
		subHeader.startAnimation(animation);
	}

	void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.core, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case IdResources.menu_settings:
				// onActivityResult ignores this request code, so any return from the settings is
				// checked.
				startActivityForResult(new Intent(this, UserSettingActivity.class), 0);
				return true;
			case IdResources.action_share:
				createShareAppDialog(null);
				return true;
			case IdResources.action_exit:
				finishWithResult();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back from the settings: a changed sensitivity regroups the cached hashes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The stored value is compared exactly with the one the shown groups used. If the last
		// scan used -1 and the user set 0.5, the cached hashes are regrouped with 0.5; if the
		// value is unchanged, nothing happens.
		float stored = PreferenceManager.getDefaultSharedPreferences(this).getFloat("prefSensitivity", -1);
		if (stored != sensitivity) {
			startScanService(stored);
		}
	}
}
