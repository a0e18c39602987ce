/*
 * Robolectric tests of the main screen's five-item circular menu, where each item carries a slot
 * number from getIndexLable and slot 3 is the grown bottom centre. Taps, horizontal drags and the
 * idle timer rotate every item's slot together. A vertical swipe hides or shows the menu, and taps
 * on items open fragments, the schedule dialog or the scan screen. The helpers items, slots and
 * stepped turn the layout into a five-number array so that whole rotations can be compared.
 * assertAtRest then checks positions only after a move has settled.
 */
package com.miderix.antivirussecurity.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.view.MenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.miderix.antivirussecurity.main.AppDriver.idle;
import static com.miderix.antivirussecurity.main.AppDriver.start;
import static com.miderix.antivirussecurity.main.AppDriver.tap;
import static com.miderix.antivirussecurity.main.AppDriver.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Fixed order first to fifth, so index i in slots() and stepped() always refers to the same
	 * item.
	 */
	private static MenuLayout[] items(MainActivity activity) {
		return new MenuLayout[] {activity.firstMenuItem, activity.secondMenuItem,
				activity.thirdMenuItem, activity.fourthMenuItem, activity.fifthMenuItem};
	}

	/**
	 * Reads each item's slot in the items() order, giving for example {0, 4, 3, 2, 1} right after
	 * start.
	 */
	private static int[] slots(MainActivity activity) {
		int[] slots = new int[5];
		for (int i = 0; i < 5; i++) {
			slots[i] = items(activity)[i].getIndexLable();
		}
		return slots;
	}

	/**
	 * The + 5 keeps the sum non-negative, because Java's % keeps the sign of the dividend. Slot 0
	 * with step -1 gives (0 - 1 + 5) % 5 = 4 rather than -1, and slot 4 with step 1 wraps to 0.
	 */
	private static int[] stepped(int[] slots, int step) {
		int[] result = new int[5];
		for (int i = 0; i < 5; i++) {
			result[i] = (slots[i] + step + 5) % 5;
		}
		return result;
	}

	/**
	 * Each item stands on the rest point of its slot: the arc's ends on y 0, the bottom centre
	 * lowest and the only one grown.
	 */
	private static void assertAtRest(MainActivity activity) {
		for (MenuLayout item : items(activity)) {
			int slot = item.getIndexLable();
			// Only the item on slot 3 is scaled, to 1.35, within 0.01; every other item must be at
			// scale 1.
			assertEquals(slot == 3 ? 1.35f : 1f, item.getScaleX(), 0.01f);
			if (slot == 0) {
				assertEquals(0f, item.getX(), 0.5f);
				assertEquals(0f, item.getY(), 0.5f);
			} else if (slot == 1) {
				assertEquals(activity.rightX, item.getX(), 0.5f);
				assertEquals(0f, item.getY(), 0.5f);
			} else if (slot == 3) {
				// Y grows downward, so lowest means the largest y: positive, and no other item's y
				// is above it. Slots 2 and 4 have no position checked.
				assertTrue(item.getY() > 0);
				for (MenuLayout other : items(activity)) {
					assertTrue(other.getY() <= item.getY());
				}
			}
		}
	}

	@Test
	public void startShowsToolbarHomeAndTheItemsOnTheirSlots() {
		MainActivity activity = start();

		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
		Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(content instanceof HomeFragment);
		// At start the first item holds slot 0, the second slot 4, and the third is on the centre
		// slot 3.
		assertArrayEquals(new int[] {0, 4, 3, 2, 1}, slots(activity));
		assertAtRest(activity);
		assertEquals("Menu-1", activity.firstMenuItem.getTextView().getText().toString());
		// The label view must hang directly under its own MenuLayout, not under some other
		// container.
		assertEquals(activity.firstMenuItem, activity.firstMenuItem.getTextView().getParent());
		assertTrue(activity.menuVisible);
		// Starting the screen must have asked for external storage read permission as its last
		// permission request.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				request.requestedPermissions);
	}

	@Test
	public void aTapOnEachSlotBringsThatItemToTheCentre() {
		MainActivity activity = start();
		// Slots 1, 4, 2 and 0 in turn, tapping only items whose screens keep this one open.
		MenuLayout[] taps = {activity.fifthMenuItem, activity.fourthMenuItem,
				activity.fifthMenuItem, activity.thirdMenuItem};
		// Expected slot of each tapped item before its tap, given the earlier taps. The fifth item
		// goes 1→3 (+2), which moves the fourth from 2 to 4. The fourth then goes 4→3 (-1), moving
		// the fifth from 3 to 2. The fifth goes 2→3 (+1), and the third has then gone 3→0→4→0.
		int[] fromSlots = {1, 4, 2, 0};
		for (int i = 0; i < taps.length; i++) {
			assertEquals(fromSlots[i], taps[i].getIndexLable());
			tap(activity, taps[i]);
			assertEquals(3, taps[i].getIndexLable());
			assertAtRest(activity);
		}
	}

	@Test
	public void aDragStepsTheMenuOneSlotEachWay() {
		MainActivity activity = start();
		// Two pixels above the menu's bottom edge, so the touch lands inside the menu on its
		// lowest row.
		float y = activity.menuView.getHeight() - 2;
		int[] before = slots(activity);

		// The points read as x, y pairs: a leftward drag of 80 px along one row must step every
		// slot by +1. The reverse drag below must undo it exactly.
		touch(activity, 200, y, 180, y, 120, y, 120, y);
		assertArrayEquals(stepped(before, 1), slots(activity));
		assertAtRest(activity);

		touch(activity, 120, y, 140, y, 200, y, 200, y);
		assertArrayEquals(before, slots(activity));
		assertAtRest(activity);
	}

	@Test
	public void aSwipeUpHidesTheMenuAndASwipeDownShowsIt() {
		MainActivity activity = start();
		View frame = activity.findViewById(R.id.layout_frame);
		float frameTop = frame.getTop();
		float y = activity.menuView.getHeight() - 2;

		// An upward drag of 60 px hides the menu. The items flatten onto y 0 and the content frame
		// rises by hideOffset.
		touch(activity, 10, y, 10, y - 60, 10, y - 60);
		assertFalse(activity.menuVisible);
		for (MenuLayout item : items(activity)) {
			assertEquals(0f, item.getY(), 0.5f);
		}
		assertEquals(frameTop - activity.hideOffset, frame.getY(), 0.5f);
		assertTrue(activity.hideOffset > 0);

		// A downward drag of 60 px from near the top brings the frame back to its laid-out top and
		// the items back onto their rest points.
		touch(activity, 10, 5, 10, 65, 10, 65);
		assertTrue(activity.menuVisible);
		assertEquals(frameTop, frame.getY(), 0.5f);
		assertAtRest(activity);
	}

	@Test
	public void theIdleTimerStepsTheMenuUntilTheFirstTouch() {
		MainActivity activity = start();
		int[] before = slots(activity);
		// One timer delay with no touch steps the menu once, in the same +1 direction as a
		// leftward drag.
		idle(IdleTimerTask.DELAY);
		assertArrayEquals(stepped(before, 1), slots(activity));

		float y = activity.menuView.getHeight() - 2;
		// A touch with no movement is enough to stop the timer. Three more delays must then leave
		// every slot where the touch left it.
		touch(activity, 10, y, 10, y);
		int[] touched = slots(activity);
		idle(3 * IdleTimerTask.DELAY);
		assertArrayEquals(touched, slots(activity));
	}

	@Test
	public void tapsOnTheItemsOpenTheirScreens() {
		MainActivity activity = start();
		tap(activity, activity.fourthMenuItem);
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof BoostFragment);
		tap(activity, activity.fifthMenuItem);
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof BatteryFragment);
		tap(activity, activity.thirdMenuItem);
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof HomeFragment);
		tap(activity, activity.firstMenuItem);
		assertTrue(activity.scheduleDialog.isShowing());

		// The second item goes last because its tap starts the scan screen with both extras set
		// and finishes this activity.
		tap(activity, activity.secondMenuItem);
		Intent scan = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
		assertTrue(scan.getBooleanExtra("SDCARD", false));
		assertTrue(scan.getBooleanExtra("FIRSTRUN", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuOpensSettings() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareGoesToTheFirstInstalledSocialAppElseTheWebAddress() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_share);
		// With no app registered for sending text, sharing falls back to ACTION_VIEW on a web
		// share address that carries the package name.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + activity.getPackageName(),
				web.getDataString());

		// Registers a SEND text/plain activity for each of two packages, so a package-manager
		// query for a share target now finds both.
		for (String app : new String[] {"com.twitter.android", "com.instagram.android"}) {
			ComponentName share = new ComponentName(app, app + ".Share");
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(share);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			try {
				filter.addDataType("text/plain");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new AssertionError(e);
			}
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(share, filter);
		}
		shadowOf(activity).clickMenuItem(R.id.action_share);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// Instagram comes before Twitter in the app's order.
		assertEquals("com.instagram.android", sent.getPackage());
		// The shared text is just the app's package name.
		assertEquals(activity.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
