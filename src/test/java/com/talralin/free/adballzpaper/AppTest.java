/*
 * Runs Robolectric end-to-end tests that launch the app through its launcher intent and drive it
 * by clicking views. The tests check fragments, started intents, toasts, the wallpaper,
 * notifications and log lines. A local AppServer starts once for the class to answer the app's
 * catalog, icon and click requests, and its clicks list shows what the app sent. The stubbed ad
 * and tracker classes write log lines, which the tests count to see ads shown and screens tracked.
 * Each click idles the main looper and AsyncTasks run inline, so work started by a click has
 * finished before the next assertion.
 */
package com.talralin.free.adballzpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLog.getLogsForTag;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.support.v7.widget.*;
import android.widget.TextView;
import appserver.AppServer;
import com.talralin.free.adballzpaper.AppController.TrackerName;
import com.talralin.free.adballzpaper.GetMoreApps.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private BaseActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@Before
	public void launch() {
		// Runs any AsyncTask on the calling thread, so it completes inside the click that started
		// it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talralin.free.adballzpaper");
		// Checks that the manifest's launcher activity is BaseActivity before building the
		// activity from that same intent.
		assertEquals(BaseActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so MainFragment is
		// already attached.
		activity = Robolectric.buildActivity(BaseActivity.class, launcher).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Idling runs posted work, such as fragment transactions, before the caller asserts
		// anything.
		shadowOf(getMainLooper()).idle();
	}

	private Object fragment(String tag) {
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void startShowsTheMainScreen() {
		assertTrue(activity.getApplication() instanceof AppController);
		assertTrue(fragment(CONSTANTS.TAG_Main_Fragment) instanceof MainFragment);
		for (int id : new int[] {R.id.btn_wall, R.id.btn_more, R.id.btn_rate}) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}

	@Test
	public void mainScreenIsTrackedOnAppTracker() {
		// Right after launch exactly one hit is expected: the one for the main screen.
		assertEquals(1, getLogsForTag("Tracker").size());
		// The stub Tracker logs "id screen=name params", so this prefix checks the tracking id and
		// the screen name together.
		assertTrue(getLogsForTag("Tracker").get(0).msg.startsWith("UA-00000000-0 screen=MainFragment "));
		AppController app = (AppController) activity.getApplication();
		// Getting the same object twice shows that AppController reuses its tracker instead of
		// building one per call.
		assertSame(app.getTracker(TrackerName.APP_TRACKER), app.getTracker(TrackerName.APP_TRACKER));
	}

	@Test
	public void rateUsOpensTheStorePage() {
		click(R.id.btn_rate);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.talralin.free.adballzpaper", intent.getDataString());
	}

	private int shownWallpaper() {
		return shadowOf(activity.findViewById(R.id.img_wallpaper).getBackground()).getCreatedFromResId();
	}

	@Test
	public void nextAndPreviousBrowseTheWallpapersWithinTheList() {
		click(R.id.btn_wall);
		assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
		// The first wallpaper shows on entry, and pressing previous at index 0 leaves it in place.
		assertEquals(R.drawable._1, shownWallpaper());
		click(R.id.btn_previous);
		assertEquals(R.drawable._1, shownWallpaper());
		// Clicks 1 to 6 advance through indexes 1 to 6; the seventh click stays at index 6, the
		// last one. Previous then moves back to index 5, which is expected to be _6.
		for (int i = 1; i <= 7; i++) {
			click(R.id.btn_next);
			assertEquals((int) CONSTANTS.wallpapers[Math.min(i, 6)], shownWallpaper());
		}
		click(R.id.btn_previous);
		assertEquals(R.drawable._6, shownWallpaper());
	}

	@Test
	public void reachingTheFourthWallpaperShowsTheInterstitial() {
		click(R.id.btn_wall);
		click(R.id.btn_next);
		click(R.id.btn_next);
		// Two next clicks reach index 2 with no ad shown; the third reaches index 3, and exactly
		// one show is expected there.
		assertTrue(getLogsForTag("InterstitialAd").isEmpty());
		click(R.id.btn_next);
		assertEquals(1, getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void okSetsTheCurrentWallpaperScaledForTheScreen() {
		click(R.id.btn_wall);
		click(R.id.btn_next);
		click(R.id.btn_OK);
		ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(activity));
		// Nothing is set right after OK, so the app applies the wallpaper after a delay, and 200
		// ms of looper time is expected to cover it.
		assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(CONSTANTS.TEXT_WALLPAPER_SET, ShadowToast.getTextOfLatestToast());
		Bitmap set = manager.getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The width must equal the screen width, as BitmapUtils scales to it; pixel (0,0) is then
		// compared with the decoded _2, the wallpaper at index 1.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, set.getWidth());
		Bitmap second = BitmapFactory.decodeResource(activity.getResources(), R.drawable._2);
		assertEquals(second.getPixel(0, 0), set.getPixel(0, 0));
	}

	private RecyclerView openMoreApps() {
		click(R.id.btn_more);
		RecyclerView grid = activity.findViewById(R.id.moreApps_recycler);
		// RecyclerView creates child rows only during layout, so the grid is measured and laid out
		// at 480x800 before its rows are inspected.
		grid.measure(480, 800);
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	@Test
	public void moreAppsShowsTheServersAppsInAGrid() {
		RecyclerView grid = openMoreApps();
		assertEquals(3, grid.getChildCount());
		TextView name = grid.getChildAt(1).findViewById(R.id.app_name);
		assertEquals("Green App", name.getText().toString());
	}

	@Test
	public void moreAppsOpensNothingWithoutAConnection() {
		// With no active network, ConnectionDetector reports offline and the more-apps fragment is
		// never added.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(R.id.btn_more);
		assertNull(fragment(CONSTANTS.TAG_More_apps_Fragment));
	}

	@Test
	public void httpManagerGivesNullWhenTheRequestFails() {
		assertNull(new HTTPManager().makeHttpRequest("http://www.appserver.example:8085/icons/none.png", "GET"));
	}

	@Test
	public void clickingAnAppRegistersTheClickAndOpensItsStorePage() {
		// The server stores the URL-decoded query, in which a raw '+' would become a space. The
		// expected "some+one" therefore requires the app to percent-encode the email.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("some+one@example.com", "com.google"));
		openMoreApps().getChildAt(2).performClick();
		assertEquals("packageName=com.example.blue&email=some+one@example.com",
				AppServer.clicks.get(AppServer.clicks.size() - 1));
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("?id=com.example.blue"));
	}

	@Test
	public void closingMoreAppsTellsTheCloseListener() {
		click(R.id.btn_more);
		// The flag lives in an array so that the lambda can set it.
		boolean[] closed = {false};
		((GetMoreAppsFragment) fragment(CONSTANTS.TAG_More_apps_Fragment)).setmCloseListener(() -> closed[0] = true);
		// The back press pops the more-apps fragment, and idling runs that pop so the close
		// listener fires.
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(closed[0]);
	}

	private Notification push(String icon) {
		// Sends the same broadcast GCM delivers, then runs the service the receiver asked for by
		// hand.
		activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("store", "market://red").putExtra("icon", icon)
				.putExtra("title", "New wallpapers").putExtra("message", "Take a look"));
		shadowOf(getMainLooper()).idle();
		// Robolectric records the intent passed to startService without running the service.
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(970970);
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensTheStore() {
		Notification n = push("_3");
		assertEquals("New wallpapers", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Take a look", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable._3, n.getSmallIcon().getResId());
		assertEquals("market://red", shadowOf(n.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void pushWithAnUnknownIconShowsTheMoon() {
		// An icon name with no matching drawable falls back to the moon drawable.
		assertEquals(R.drawable.moon, push("sun").getSmallIcon().getResId());
	}
}
