/*
 * Robolectric tests that drive CoreActivity end to end. scan() writes test pictures to a temporary
 * folder, enters them in the media store through Host, starts the app, runs the started service
 * inline and idles the main looper so that broadcasts and animations finish. Small helpers read
 * the list, its files and the latest dialog, and click dialog buttons. The cases cover the startup
 * branches, row counts and wording, row expansion, single and bulk deletes, the promote and share
 * dialogs, the sub-header on scroll, and the menu.
 */
package com.dordedex.clonebuster.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void runTasksAtOnce() {
		// AsyncTasks run on the calling thread, so DeleteAllTask and onProgress have finished when
		// the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Scans a picture with the given number of copies and, when asked, a board with one copy.
	 */
	private CoreActivity scan(int copies, boolean boardCopy) throws Exception {

		// The loop runs copies + 1 times, so the picture's group has one file more than its
		// copies. scan(2, false) gives one group of three, and the lone board forms no group.
		File picture = Host.picture(folder.newFile("picture.png"), false);
		for (int i = 0; i <= copies; i++) {
			Host.addToMediaStore(picture);
		}
		File board = Host.picture(folder.newFile("board.png"), true);
		Host.addToMediaStore(board);
		// The second board entry makes a second group of two.
		if (boardCopy) {
			Host.addToMediaStore(board);
		}
		CoreActivity activity = Host.startApp();
		Host.runNextService();
		// Lets the delivered result and any posted UI work run before the test looks at the list.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return activity;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(IdResources.list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Flattens the groups in row order. For scan(1, true) that gives four files: indexes 0 and 2
	 * are the kept first files and 1 and 3 are the copies.
	 */
	private static List<File> files(ListView list) {
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			for (Object pair : (List<?>) list.getAdapter().getItem(i)) {
				files.add(new File((String) ((Pair<?, ?>) pair).second));
			}
		}
		return files;
	}

	private static void press(int which) {
		// Clicks a button of the newest dialog, then idles the looper so the work it posts is
		// done.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String analytics() {
		// Joins everything logged under the tag into one string for contains checks.
		return ShadowLog.getLogsForTag("Analytics").toString();
	}

	@Test
	public void firstRunAsksConsentThenStartsTheScan() {

		// isFirstRun is left at its default of true, so the consent dialog opens and no service
		// starts yet.
		Host.phone();
		CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(StringRes.eu_cookies_content), shadowOf(consent).getMessage().toString());
		assertNull(shadowOf(activity.getApplication()).peekNextStartedService());

		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstRun", true));
		// The consent button leads to a second dialog, and only its button starts the scan.
		AlertDialog newVersion = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(consent, newVersion);
		assertEquals(activity.getString(StringRes.new_version_dialog), shadowOf(newVersion).getMessage().toString());

		press(DialogInterface.BUTTON_POSITIVE);
		Intent scan = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(GetImagesHashService.class.getName(), scan.getComponent().getClassName());
	}

	@Test
	public void laterRunScansAtOnceAndWithoutStorageTheDialogCloses() {

		// startApp clears isFirstRun, so the scan starts at once. No sensitivity is stored, so -1
		// is sent without the changed flag.
		CoreActivity activity = Host.startApp();
		Intent scan = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(-1f, scan.getFloatExtra("prefSensitivity", 0), 0);
		assertFalse(scan.hasExtra("prefSensitivityChanged"));

		// The storage state changes only for the second activity. The first activity's service was
		// already taken at 509, so none remains afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CoreActivity noStorage = Robolectric.buildActivity(CoreActivity.class).setup().get();
		assertEquals(noStorage.getString(StringRes.no_sd_dialog), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(noStorage.isFinishing());
		assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
	}

	@Test
	public void scanShowsOneRowAGroupWithItsCopiesCounted() throws Exception {

		// Two copies give one row titled x2 and a header count of 2 in the plural.
		CoreActivity activity = scan(2, false);
		ListView list = list(activity);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("x2", ((TextView) row.findViewById(IdResources.title)).getText().toString());
		assertEquals("2", text(activity, IdResources.numberOfDuplicatedImages));
		assertEquals(activity.getString(StringRes.duplicated_images), text(activity, IdResources.duplicatedImagesLiteral));
	}

	@Test
	public void oneCopyIsCountedInTheSingular() throws Exception {

		CoreActivity activity = scan(1, false);
		assertEquals("1", text(activity, IdResources.numberOfDuplicatedImages));
		assertEquals(activity.getString(StringRes.duplicated_images_one_row), text(activity, IdResources.duplicatedImagesLiteral));
	}

	@Test
	public void scanWithoutCopiesShowsNoMoreDuplicates() throws Exception {

		// A single picture entry and a single board form no group, so the empty branch of
		// onScanFinished runs.
		CoreActivity activity = scan(0, false);
		assertTrue(activity.findViewById(IdResources.no_more_duplicates).isShown());
		assertFalse(list(activity).isShown());
	}

	@Test
	public void tappingARowShowsItsThumbnailsAndTappingAgainHidesThem() throws Exception {

		CoreActivity activity = scan(2, false);
		// The list is laid out, so its first child is the row view and its tag is the RowHolder.
		View row = list(activity).getChildAt(0);
		RowHolder holder = (RowHolder) row.getTag();
		ImageView toggle = (ImageView) row.findViewWithTag("toggle");

		row.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, holder.bottomContainer.getVisibility());
		// Three thumbnails, one per file of the group.
		assertEquals(3, ((ViewGroup) holder.bottomView).getChildCount());
		assertEquals(DrawableResources.collapse, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		row.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, holder.bottomContainer.getVisibility());
		assertEquals(DrawableResources.expand, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowDeleteButtonDeletesTheCopiesAndRemovesTheRow() throws Exception {

		// Two groups of two, so each row delete removes exactly one file.
		CoreActivity activity = scan(1, true);
		ListView list = list(activity);
		List<File> files = files(list);
		assertEquals(4, files.size());

		list.getChildAt(0).findViewById(IdResources.submit).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(files.get(0).exists());
		assertFalse(files.get(1).exists());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1", text(activity, IdResources.numberOfDuplicatedImages));

		list.getChildAt(0).findViewById(IdResources.submit).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(files.get(2).exists());
		assertFalse(files.get(3).exists());
		// One copy from each row.
		assertEquals(2, activity.deletedCount);
		assertTrue(activity.findViewById(IdResources.no_more_duplicates).isShown());
	}

	@Test
	public void aCopyThatCannotBeDeletedKeepsTheRow() throws Exception {

		CoreActivity activity = scan(1, false);
		File copy = files(list(activity)).get(1);
		// The copy is replaced by a non-empty directory, which File.delete() cannot remove, so it
		// still exists afterwards and confirmDelete keeps the row and shows the toast.
		assertTrue(copy.delete());
		new File(copy, "inside").mkdirs();

		list(activity).getChildAt(0).findViewById(IdResources.submit).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(activity.getString(StringRes.toast_not_deleted_row), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(activity).getAdapter().getCount());
	}

	@Test
	public void deleteAllAsksThenDeletesEveryCopy() throws Exception {

		CoreActivity activity = scan(1, true);
		List<File> files = files(list(activity));

		activity.findViewById(IdResources.deleteAllButton).performClick();
		// "No" goes to the same listener as "yes", and every file must survive it.
		press(DialogInterface.BUTTON_NEGATIVE);
		for (File file : files) {
			assertTrue(file.exists());
		}

		activity.findViewById(IdResources.deleteAllButton).performClick();
		// The task runs inline, so the files are gone and the promote dialog is up when press
		// returns.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(files.get(0).exists());
		assertFalse(files.get(1).exists());
		assertTrue(files.get(2).exists());
		assertFalse(files.get(3).exists());
		assertTrue(activity.findViewById(IdResources.no_more_duplicates).isShown());
		assertEquals(activity.getString(StringRes.promote_dialog), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void promoteYesOpensTheShareDialogThatSharesTheDeletedCount() throws Exception {

		// Two copies deleted make deletedCount 2, the number the share text must contain.
		CoreActivity activity = scan(2, false);
		activity.findViewById(IdResources.deleteAllButton).performClick();
		press(DialogInterface.BUTTON_POSITIVE);

		// The second press answers the promote dialog.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(analytics().contains("Promote dialog yes click"));
		assertFalse(analytics().contains("Promote dialog no click"));
		assertEquals(activity.getString(StringRes.promote_dialog_choose_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		press(DialogInterface.BUTTON_POSITIVE);
		// The share starts a chooser that wraps the ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(StringRes.promote_text, 2)));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
				activity.getString(StringRes.play_market_url) + activity.getString(StringRes.package_name_free)));
	}

	@Test
	public void promoteNoLogsOnlyNo() throws Exception {

		CoreActivity activity = scan(1, false);
		activity.findViewById(IdResources.deleteAllButton).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		AlertDialog promote = ShadowAlertDialog.getLatestAlertDialog();

		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(analytics().contains("Promote dialog no click"));
		assertFalse(analytics().contains("Promote dialog yes click"));
		// After "no", no new dialog replaces the promote dialog.
		assertEquals(promote, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void scrollingPastTheFirstRowCollapsesTheSubHeaderAndTheTopExpandsIt() throws Exception {

		CoreActivity activity = scan(1, true);
		ListView list = list(activity);
		View subHeader = activity.findViewById(IdResources.sub_header);
		int height = subHeader.getHeight();
		assertTrue(height > 0);
		// ListView has no getter for its scroll listener, so the test reads the private field.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");

		// The first visible row is 1, and the idle state that follows collapses the header. The
		// one-second idle covers its 300 ms animation.
		listener.onScroll(list, 1, 1, 2);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, subHeader.getHeight());

		// Back at row 0, the header grows back to its measured height.
		listener.onScroll(list, 0, 2, 2);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(height, subHeader.getHeight());
	}

	@Test
	public void menuSharesAndExits() {

		CoreActivity activity = Host.startApp();
		shadowOf(activity).clickMenuItem(IdResources.action_share);
		assertEquals(activity.getString(StringRes.promote_dialog_choose_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		shadowOf(activity).clickMenuItem(IdResources.action_exit);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
