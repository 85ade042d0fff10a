/*
 * Tests GetImagesHashService and the parts it is built on. Full scans run the service through
 * Host, including one that ends while the screen is paused. A written hash cache is regrouped at
 * two sensitivities, and HashPrefixComparator and PerceptualHasher are also called directly.
 */
package com.dordedex.clonebuster.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetImagesHashServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	private static List<String> paths(Object group) {
		List<String> paths = new ArrayList<String>();
		for (Object pair : (List<?>) group) {
			paths.add((String) ((Pair<?, ?>) pair).second);
		}
		return paths;
	}

	private List<String> shownGroup(CoreActivity activity) {
		ListView list = (ListView) activity.findViewById(IdResources.list);
		assertEquals(1, list.getAdapter().getCount());
		return paths(list.getAdapter().getItem(0));
	}

	@Test
	public void scanGroupsAPictureWithItsCopiesAndScaledDownCopy() throws Exception {

		File picture = Host.picture(folder.newFile("picture.png"), false);
		String original = Host.addToMediaStore(picture);
		String copy = Host.addToMediaStore(picture);
		// A copy scaled down to 100x75 is re-encoded, yet it must land in the same group.
		String scaled = Host.addToMediaStore(Host.save(
				Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture.getPath()), 100, 75, true), folder.newFile("small.png")));
		Host.addToMediaStore(Host.picture(folder.newFile("board.png"), true));
		// A file that is only in this folder, not in the media store, must still be found and
		// grouped.
		File sent = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/WhatsApp Images/Sent/sent.png");
		sent.getParentFile().mkdirs();
		Files.copy(picture.toPath(), sent.toPath());

		CoreActivity activity = Host.startApp();
		Host.runNextService();

		List<String> group = shownGroup(activity);
		assertEquals(4, group.size());
		assertTrue(group.containsAll(Arrays.asList(original, copy, scaled, sent.getPath())));
		// The scan leaves its hash cache in clones.data.
		assertTrue(new File(app.getExternalFilesDir(null), "clones.data").exists());
	}

	@Test
	public void aScanEndingInTheBackgroundIsSavedNotifiedAndShownOnTheNextStart() throws Exception {

		File picture = Host.picture(folder.newFile("picture.png"), false);
		Host.addToMediaStore(picture);
		String copy = Host.addToMediaStore(picture);
		// Pausing clears CoreActivity.active, so the service saves its groups and posts one
		// notification instead of showing them.
		Host.launch().pause();
		Host.runNextService();

		File saved = new File(app.getExternalFilesDir(null), "clonesGroups.data");
		assertTrue(saved.exists());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());

		// A new scan would find no copy now.
		assertTrue(new File(copy).delete());
		CoreActivity activity = Host.startApp();
		Host.runNextService();
		assertTrue(shownGroup(activity).contains(copy));
		// The next start shows the saved groups and then removes the saved file.
		assertFalse(saved.exists());
	}

	@Test
	public void changedSensitivityRegroupsTheCachedHashesWithItsThreshold() throws Exception {

		// A cache keyed by path, with values in the same hash|path|number form that the comparator
		// test uses.
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("/a.png", "1000|/a.png|10");
		cache.put("/b.png", "1000001000|/b.png|10");
		cache.put("/c.png", "2000001000|/c.png|10");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(app.getExternalFilesDir(null), "clones.data")))) {
			out.writeObject(cache);
		}

		// At 0.5 only a and b group together; at the higher value c joins them.
		assertEquals(Arrays.asList(Arrays.asList("/a.png", "/b.png")), regroup(0.5f));
		assertEquals(Arrays.asList(Arrays.asList("/a.png", "/b.png", "/c.png")), regroup(0.7166667f));
	}

	private List<List<String>> regroup(float sensitivity) throws Exception {

		Intent intent = new Intent(app, GetImagesHashService.class).putExtra("prefSensitivity", sensitivity)
				.putExtra("prefSensitivityChanged", true);
		// The service handles the intent on the test thread, and the groups are read from the
		// "clones" extra of the last broadcast.
		Robolectric.buildService(GetImagesHashService.class, intent).create().get().onHandleIntent(intent);
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		List<List<String>> groups = new ArrayList<List<String>>();
		for (Object group : (List<?>) broadcasts.get(broadcasts.size() - 1).getSerializableExtra("clones")) {
			groups.add(paths(group));
		}
		return groups;
	}

	@Test
	public void hashesSortByTheirNumberWithTheNonNumericFirst() {

		HashPrefixComparator comparator = new HashPrefixComparator();
		// Prefixes compare as numbers, so 9 comes before 10, unlike in string order.
		assertTrue(comparator.compare("9|/a|1", "10|/b|1") < 0);
		// A non-numeric prefix sorts before any number, and two non-numeric prefixes count as
		// equal.
		assertTrue(comparator.compare("x|/a|1", "1|/b|1") < 0);
		assertTrue(comparator.compare("1|/a|1", "x|/b|1") > 0);
		assertEquals(0, comparator.compare("x|/a|1", "y|/b|1"));
	}

	@Test
	public void hasherGivesCopiesOneHashAndRefusesWhatMemoryCannotHold() throws Exception {

		File picture = Host.picture(folder.newFile("picture.png"), false);
		File copy = folder.newFile("copy.png");
		Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		File board = Host.picture(folder.newFile("board.png"), true);

		// Only the part before the first | is compared, so a byte-for-byte copy must give the same
		// hash and the board a different one.
		String hash = new PerceptualHasher(256).getHash(picture.getPath()).split("\\|")[0];
		assertEquals(hash, new PerceptualHasher(256).getHash(copy.getPath()).split("\\|")[0]);
		assertNotEquals(hash, new PerceptualHasher(256).getHash(board.getPath()).split("\\|")[0]);
		// With 1 as its argument, the hasher returns an empty string for the same picture.
		assertEquals("", new PerceptualHasher(1).getHash(picture.getPath()));
	}
}
