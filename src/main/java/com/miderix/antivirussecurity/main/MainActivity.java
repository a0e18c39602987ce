/*
 * Runs the app's main screen: it installs a toolbar, puts a HomeFragment in the content frame and
 * drives a five-item menu laid out on an arc, plus a share action, a schedule dialog and a time
 * picker whose result is saved and handed to AlarmScheduler. playIntroAnimation measures the menu
 * once and fills four slot tables. Each step method then reads every item's slot label, builds
 * animators toward a neighbouring slot, shifts all five labels together and starts a set recorded
 * in runningAnimation. onClick turns a tap into one or two such steps toward slot 3, while the
 * prepare and seek pairs let touch code scrub the same moves by play time. updateLayout reuses the
 * exit animators to pin the menu either on the arc or folded into a row, moving the frame and
 * pager with it, and menuEnabled gates taps and the two guarded steps.
 */
package com.miderix.antivirussecurity.main;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.AlarmScheduler;
import com.miderix.antivirussecurity.utils.ProtectionSettings;
import com.miderix.antivirussecurity.view.MenuLayout;
import com.miderix.studio.BroadcastProcess;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.List;

import unnamed.AppStartupHelper;
import unnamed.AppInitializer;

/**
 * Main screen with a five-item arc menu. Each MenuLayout's getIndexLable() is the slot the item
 * sits in, and it is used directly as an index into startX, startY, targetX and targetY, so it
 * must stay within 0..4 after every increment or decrement. Slot 3 is the bottom-centre slot and
 * the only one where an item is drawn at scaleFactor. Every move into slot 3 grows the item, and
 * every move out of it shrinks the item back to 1.0. The class also receives the time picker's
 * result through onTimeSet(...).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
		TimePickerDialog.OnTimeSetListener {

	/**
	 * The intro sends these items to slots 0, 4, 3, 2 and 1 in this order, so their labels must
	 * start at those values for later steps to begin where the items actually stand. Going round
	 * the ring by slot number, the order is first, fifth, fourth, third, second, and every step
	 * method hands each item the slot of a fixed neighbour in that chain.
	 */
	MenuLayout firstMenuItem, secondMenuItem, thirdMenuItem, fourthMenuItem, fifthMenuItem;
	/**
	 * Container looked up as layout_menu. Its width fixes itemSpacing in playIntroAnimation, its
	 * touches go to MainTouchListener, and the intro fades its alpha from 0 to 0.65.
	 */
	View menuView;
	/**
	 * The layout_frame view, which updateLayout raises by hideOffset when the menu is folded;
	 * onCreate fetches the same id as layoutFrame to watch for layout.
	 */
	private View frameView;
	/**
	 * Moved in step with frameView by viewPagerAnimator, from viewPagerStartY up to hideOffset
	 * above it.
	 */
	ViewPager viewPager;
	private FrameLayout contentFrame;
	/**
	 * Package-visible pieces of the arc geometry set by playIntroAnimation; arcStartX and
	 * arcStartTargetY end at 0 there, and rightX ends as the x of slot 1 in both x tables.
	 */
	float arcStartX, rightX, arcStartTargetY;
	/**
	 * Working values of playIntroAnimation, several of which it resets to 0 before copying them
	 * into the four slot tables; frameStartY, frameEndY and viewPagerEndY are instead recomputed
	 * by each updateLayout call for the frame and pager animators.
	 */
	private float itemSpacing, centerX, arcStartTargetX, arcStartY, leftStartY,
			centerStartY, rightStartY, arcEndStartY, arcEndTargetY, leftX, leftY,
			bottomY, arcEndTargetX, centerTargetX, rightTargetX, rightTargetY, farRightX,
			frameStartY, frameEndY, viewPagerEndY;
	float viewPagerStartY;
	/**
	 * Move and shift animators come from prepareMoveAnimations and prepareShiftAnimators and are
	 * scrubbed through the seek methods; exit, frame and pager animators come from
	 * prepareExitAnimators and are positioned by updateLayout. Each stays null until its prepare
	 * method has run.
	 */
	private ObjectAnimator firstMoveAnimator, secondMoveAnimator, thirdMoveAnimator, fourthMoveAnimator,
			fifthMoveAnimator, firstShiftAnimator, secondShiftAnimator, thirdShiftAnimator,
			fourthShiftAnimator, fifthShiftAnimator, firstExitAnimator, secondExitAnimator,
			thirdExitAnimator, fourthExitAnimator, fifthExitAnimator, viewPagerAnimator,
			frameAnimator ;
	/**
	 * Slot tables indexed by label 0..4, null until playIntroAnimation. startX gives the folded
	 * row that exit animators end on, and targetX and targetY give the arc: with a 500 px menu and
	 * 60 px items, slots 0..4 sit at (0, 0), (426.73, 0), (346.19, 102.97), (220, 142.76) and
	 * (93.81, 102.97).
	 */
	private float[] startX, startY, targetX, targetY;
	private Toolbar toolbar;
	/**
	 * Length in milliseconds of each single step and of every prepared animator, so the seek
	 * methods and updateLayout take play times from 0 to this value; 150 is halfway.
	 */
	int duration = 300;
	/**
	 * Read by updateLayout: true leaves the items on the arc at play time 0, false folds them at
	 * play time duration.
	 */
	boolean menuVisible;
	boolean isAnimating;
	/**
	 * Checked by onClick, animateMenuStep and animateShiftStep; while it is false those three
	 * change neither positions nor labels. The other step methods do not check it themselves.
	 */
	boolean menuEnabled = true;
	/**
	 * Scale for whichever item holds slot 3: a 60 px item is drawn 81 px wide. A step that neither
	 * enters nor leaves slot 3 carries no scale holder, so the item keeps its scale on such a
	 * move.
	 */
	private float scaleFactor = 1.35f;
	boolean clickEnabled = true;
	float downX, downY, hideOffset;
	/**
	 * Lifts slots 2, 3 and 4 by 2 px: it is taken off leftY and bottomY, and rightTargetY copies
	 * leftY.
	 */
	private float verticalOffset = 2.0f;
	private SparseIntArray pendingCounts = new SparseIntArray();
	/**
	 * Set by LayoutReadyListener once the slots are computed; later layout passes are ignored.
	 */
	boolean layoutInitialized;
	boolean swipeAllowed = true;
	/**
	 * Set by the first touch. From then on the idle timer no longer steps the menu.
	 */
	boolean touched;
	/**
	 * The last step or intro set that was started, so that a touch can end it.
	 */
	private AnimatorSet runningAnimation;
	/**
	 * Bound to the looper of the thread that builds the activity, the main thread, so idleTask
	 * runs on the same thread as the menu animations.
	 */
	final Handler handler = new Handler();
	final Runnable idleTask = new IdleTimerTask(this);

	/**
	 * Drops every pending post of idleTask; with nothing queued it has no effect.
	 */
	final void stopIdleTimer() {
		handler.removeCallbacks(idleTask);
	}

	/**
	 * Ends the running set, so its items stand on their new slots. The end of a two-step tap
	 * starts its second step, so this repeats until nothing runs.
	 */
	final void cancelAnimations() {
		// end() jumps each child to its final value and reports the end synchronously, so a
		// listener that chains a second step has already replaced runningAnimation by the time the
		// loop tests again.
		while (runningAnimation != null && runningAnimation.isRunning()) {
			runningAnimation.end();
		}
	}

	/**
	 * Puts the menu at rest through the exit animators: play time 0 when menuVisible leaves every
	 * item on its slot, and play time duration when hidden leaves the items at startX on y 0 and
	 * the frame and pager hideOffset higher. Nothing is placed before playIntroAnimation has
	 * filled the slot table; hideOffset is 0 on the first call, so the frame stays where it is.
	 */
	void updateLayout() {
		// startX stays null until playIntroAnimation has built the slot tables, and
		// prepareExitAnimators indexes them, so earlier calls must do nothing.
		if (startX == null) {
			return;
		}
		// getTop() is the laid-out position without translation, while the "y" property is top
		// plus translation, so repeated calls measure from the same base and the offset does not
		// pile up.
		frameStartY = frameView.getTop();
		frameEndY = frameStartY - hideOffset;
		viewPagerEndY = viewPagerStartY - hideOffset;
		prepareExitAnimators();
		// At play time 0 the exit animators sit at their start values (items on the arc, slot 3
		// scaled, frame at its top) and at duration at their end values; with hideOffset 120 and a
		// frame top of 300, hiding puts the frame at y 180.
		long playTime = menuVisible ? 0 : duration;
		firstExitAnimator.setCurrentPlayTime(playTime);
		secondExitAnimator.setCurrentPlayTime(playTime);
		thirdExitAnimator.setCurrentPlayTime(playTime);
		fourthExitAnimator.setCurrentPlayTime(playTime);
		fifthExitAnimator.setCurrentPlayTime(playTime);
		// The frame and pager are set to the same play time as the items, so all three stay at
		// matching points of the fold.
		frameAnimator.setCurrentPlayTime(playTime);
		viewPagerAnimator.setCurrentPlayTime(playTime);
	}


	/**
	 * Hit test against the item's current x and y, which include translation, and its unscaled
	 * measured size, with every edge inclusive. Event coordinates must be relative to the same
	 * parent as the item's position. For the slot 3 item at scale 1.35 a 60 px box is tested while
	 * 81 px is drawn, so taps on the outer ring of the drawing fall outside.
	 */
	final boolean isEventInView(MotionEvent event, MenuLayout menuItem) {
		return event.getX() >= menuItem.getX() && event.getX() <= menuItem.getX()
				+ menuItem.getMeasuredWidth() && event.getY() >= menuItem.getY()
				&& event.getY() <= menuItem.getY() + menuItem.getMeasuredHeight();
	}


	/**
	 * Positions the five shift animators at a play time without starting them, so a caller can
	 * hold the items anywhere along one backward step. prepareShiftAnimators has to run first, or
	 * the fields are null. With the default accelerate-decelerate curve, 150 of 300 ms still lands
	 * each item halfway, since that curve is symmetric.
	 */
	final void seekShiftAnimations(long progressMillis) {
		firstShiftAnimator.setCurrentPlayTime(progressMillis);
		secondShiftAnimator.setCurrentPlayTime(progressMillis);
		thirdShiftAnimator.setCurrentPlayTime(progressMillis);
		fourthShiftAnimator.setCurrentPlayTime(progressMillis);
		fifthShiftAnimator.setCurrentPlayTime(progressMillis);
	}


	/**
	 * Set by showScheduleDialog to the dialog it shows; being package-visible, it is reachable
	 * from the listeners, which each receive this activity.
	 */
	AlertDialog scheduleDialog;


	/**
	 * setSupportActionBar must come first, since the calls below configure the bar it installs;
	 * both flags are cleared so no home or up icon shows.
	 */
	void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	/**
	 * Builds and shows a dialog with two toggles preset to opposite states from
	 * ProtectionSettings.isPaymentEnabled, plus an OK button. Each toggle and its row get their
	 * own listener, all built from this activity and both toggles, while the OK listener gets only
	 * the schedule toggle. The dialog is kept in scheduleDialog.
	 */
	final void showScheduleDialog() {
		LayoutInflater factory = LayoutInflater.from(getApplicationContext());
		View textEntryView = factory.inflate(R.layout.dialog_datlich, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Back presses and touches outside do not close it, so the dialog can only go away through
		// code such as a dismiss on scheduleDialog.
		builder.setCancelable(false);

		final ToggleButton notschedule = (ToggleButton) textEntryView
				.findViewById(R.id.notschedule);
		final ToggleButton schedule = (ToggleButton) textEntryView.findViewById(R.id.schedule);

		TextView txtMessage1 = (TextView) textEntryView.findViewById(R.id.txtMessage1);
		LinearLayout liner_notschedule = (LinearLayout) textEntryView
				.findViewById(R.id.liner_notschedule);
		LinearLayout liner_schedule = (LinearLayout) textEntryView
				.findViewById(R.id.liner_schedule);

		boolean isEnabled = ProtectionSettings.isPaymentEnabled(getApplicationContext());

		// A true setting checks notschedule and clears schedule, false does the reverse, so
		// exactly one toggle starts checked.
		if (isEnabled) {
			notschedule.setChecked(true);
			schedule.setChecked(false);
		} else {
			notschedule.setChecked(false);
			schedule.setChecked(true);

		}

		// The toggle and its surrounding row each get a separate listener, so a tap on either one
		// is handled; every listener is handed both toggles so it can set them together.
		notschedule.setOnClickListener(new EnableToggleListener(this, notschedule, schedule));
		schedule.setOnClickListener(new DisableToggleListener(this, notschedule, schedule));

		liner_notschedule.setOnClickListener(new EnableToggleListener2(this, notschedule, schedule));
		liner_schedule.setOnClickListener(new DisableToggleListener2(this, notschedule, schedule));

		Button btnok = (Button) textEntryView.findViewById(R.id.btnok);
		// The OK handler is given just the schedule toggle, so that toggle's state is the one it
		// can read through its arguments.
		btnok.setOnClickListener(new ConfirmToggleListener(this, schedule));

		builder.setView(textEntryView);
		scheduleDialog = builder.create();
		scheduleDialog.show();
	}

	/**
	 * Looks up the five items and the menu and frame views; these lookups only find views after
	 * setContentView, which onCreate calls first. Every item sends its clicks to onClick.
	 */
	private void initMenuViews() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		firstMenuItem = (MenuLayout) findViewById(R.id.img_a);
		firstMenuItem.setOnClickListener(this);

		secondMenuItem = (MenuLayout) findViewById(R.id.img_b);
		secondMenuItem.setOnClickListener(this);

		thirdMenuItem = (MenuLayout) findViewById(R.id.img_c);
		thirdMenuItem.setOnClickListener(this);

		fourthMenuItem = (MenuLayout) findViewById(R.id.img_d);
		fourthMenuItem.setOnClickListener(this);

		fifthMenuItem = (MenuLayout) findViewById(R.id.img_e);
		fifthMenuItem.setOnClickListener(this);

		menuView = findViewById(R.id.layout_menu);

		frameView = findViewById(R.id.layout_frame);

		// Touches on the menu area go to MainTouchListener, which is handed this activity and so
		// reaches its package-visible state.
		menuView.setOnTouchListener(new MainTouchListener(this));

	}

	/**
	 * Adds 1 to all five labels in one go, keeping their order round the ring;
	 * animateNextPosition, animateNextPositionTwice and animateMenuStep call it after building
	 * their animators.
	 */
	private void incrementMenuIndexes() {
		firstMenuItem.setIndexLable(firstMenuItem.getIndexLable() + 1);
		secondMenuItem.setIndexLable(secondMenuItem.getIndexLable() + 1);
		thirdMenuItem.setIndexLable(thirdMenuItem.getIndexLable() + 1);
		fourthMenuItem.setIndexLable(fourthMenuItem.getIndexLable() + 1);
		fifthMenuItem.setIndexLable(fifthMenuItem.getIndexLable() + 1);
	}

	/**
	 * Subtracts 1 from all five labels in one go; animateRotateBack, animateRotateBackTwice and
	 * animateShiftStep call it after building their animators.
	 */
	private void decrementMenuIndexes() {
		firstMenuItem.setIndexLable(firstMenuItem.getIndexLable() - 1);
		secondMenuItem.setIndexLable(secondMenuItem.getIndexLable() - 1);
		thirdMenuItem.setIndexLable(thirdMenuItem.getIndexLable() - 1);
		fourthMenuItem.setIndexLable(fourthMenuItem.getIndexLable() - 1);
		fifthMenuItem.setIndexLable(fifthMenuItem.getIndexLable() - 1);
	}

	/**
	 * Kept so onTimeSet can read the tag it was shown with; onTimeSet therefore relies on
	 * showTimePicker having run in this activity instance.
	 */
	TimePickerDialog timePickerDialog;

	/**
	 * Opens the picker on the stored time. The stored string must hold a ':' with an integer on
	 * each side; for example, "7:5" opens at 07:05 in 24-hour form. "Picker1" is the same string
	 * that onTimeSet(...) checks for.
	 */
	public void showTimePicker() {

		// Read from ProtectionSettings, the same value onTimeSet writes, so the picker reopens at
		// the last time set.
		String time = ProtectionSettings.getAutoOnOffTime(this);
		// A stored value without ':' makes splitstring[1] throw ArrayIndexOutOfBoundsException,
		// and a part that is not an integer makes parseInt throw NumberFormatException; anything
		// after a second ':' is ignored.
		String[] splitstring = time.split(":");
		int hour = Integer.parseInt(splitstring[0]);
		int minute = Integer.parseInt(splitstring[1]);

		timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true, false);
		timePickerDialog.setVibrate(false);

		timePickerDialog.show(getSupportFragmentManager(), "Picker1");


	}

	/**
	 * Positions the five move animators at a play time without starting them, so a caller can hold
	 * the items anywhere along one forward step. prepareMoveAnimations must have run first. At 150
	 * ms, for example, the slot 2 item is halfway to slot 3 and drawn at scale 1.175.
	 */
	public void seekMoveAnimations(long progressMillis) {
		firstMoveAnimator.setCurrentPlayTime(progressMillis);
		secondMoveAnimator.setCurrentPlayTime(progressMillis);
		thirdMoveAnimator.setCurrentPlayTime(progressMillis);
		fourthMoveAnimator.setCurrentPlayTime(progressMillis);
		fifthMoveAnimator.setCurrentPlayTime(progressMillis);
	}

	/**
	 * Request code for the permission prompt. Its answer comes through onRequestPermissionsResult,
	 * which is separate from onActivityResult, so sharing the number 1 with the check there does
	 * not mix the two.
	 */
	private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;

	/**
	 * Prompts only while READ_EXTERNAL_STORAGE is not granted, so running it in each onCreate
	 * requests it again after a denial and does nothing once granted. The activity argument lets
	 * it work for activities other than this one.
	 */
	public final void requestStoragePermission(Activity activity){
		int permissionResult = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		if (permissionResult != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					REQUEST_READ_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Picker result callback. It acts only when the picker dialog's fragment tag, compared as a
	 * string ignoring case, equals "Picker1"; the library leaves the picker view untagged. The
	 * time is stored without padding, so 7 and 5 become "7:5", the same form showTimePicker
	 * parses back. The value is
	 * stored before scheduleAlarm runs, so anything that reads it from ProtectionSettings sees the
	 * new time.
	 */
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		if (timePickerDialog.getTag().equalsIgnoreCase("Picker1")) {
			String autoOnOffTime = hourOfDay + ":" + minute;
			ProtectionSettings.setAutoOnOffTime(getApplicationContext(), autoOnOffTime);
			AlarmScheduler.scheduleAlarm(getApplicationContext());
		}


	}


  /**
   * Sends url as plain text to the first app found among four fixed package names, tried in the
   * order written, and falls back to opening a web share page when none of them answers the
   * intent. Each loop stops at its first match and the flags skip every later loop, so at most one
   * app is started. If nothing can open the fallback address, startActivity throws
   * ActivityNotFoundException.
   */
  public final void shareOnSocialNetwork(String url) {
	Intent share = new Intent(android.content.Intent.ACTION_SEND);
	share.setType("text/plain");
	share.putExtra(Intent.EXTRA_TEXT, url);
	// Lists the activities that answer this ACTION_SEND with text/plain; only their package names
	// are compared below.
	List<ResolveInfo> activities = getPackageManager().queryIntentActivities(share, 0);
 boolean isFacebookShared = false;
 boolean isGooglePlusShared = false;
 boolean isInstagramShared = false;
 boolean isTwitterShared = false;
	for (ResolveInfo info : activities) {
		if (info.activityInfo.packageName.equals("com.facebook.katana")) {

			// setPackage pins the intent to that app, so the system starts it directly instead of
			// offering a chooser.
			share.setPackage(info.activityInfo.packageName);
			startActivity(share);
			isFacebookShared = true;
			break;

		}
	}

	// Later loops run only when every earlier one found nothing; with only the third listed app
	// installed, the first two loops end without a match and the third starts it.
	if (!isFacebookShared)
		for (ResolveInfo info : activities) {
			if (info.activityInfo.packageName.equals("com.google.android.apps.plus")) {
				share.setPackage(info.activityInfo.packageName);
				startActivity(share);
				isGooglePlusShared = true;
				break;
			}
		}
	if (!isFacebookShared && !isGooglePlusShared)
		for (ResolveInfo info : activities) {
			if (info.activityInfo.packageName.equals("com.instagram.android")) {
				share.setPackage(info.activityInfo.packageName);
				startActivity(share);
				isInstagramShared = true;
				break;
			}
		}
	if (!isFacebookShared && !isGooglePlusShared && !isInstagramShared)
		for (ResolveInfo info : activities) {
			if (info.activityInfo.packageName.equals("com.twitter.android")) {
				share.setPackage(info.activityInfo.packageName);
				startActivity(share);
				isTwitterShared = true;
				break;
			}
		}
	if (!isFacebookShared && !isGooglePlusShared && !isInstagramShared&& !isTwitterShared) {


		// The url is appended without encoding; the caller in this class passes the package name,
		// made of letters, digits, dots and underscores.
		String  shareurl="https://www.facebook.com/sharer/sharer.php?u="+url;
		Intent sharingIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(shareurl));
		startActivity(sharingIntent);

	}

}

	/**
	 * Computes the arc from measured widths, so it needs a finished layout; if both widths are
	 * still 0, itemSpacing and every slot become 0. It fills the four slot tables, then runs the
	 * intro in which the items spread from the top centre onto their first slots while the menu
	 * fades in. The set is stored in runningAnimation so a touch can end it.
	 */
	void playIntroAnimation() {
		float imageWidth = firstMenuItem.getMeasuredWidth();
		// Spacing is one item width plus an equal share of the leftover width across four gaps: a
		// 500 px menu with 60 px items gives 60 + (500 - 300) / 4 = 110.
		itemSpacing = imageWidth + ((menuView.getWidth() - 5 * imageWidth) / 4);

		// The arc radius is two spacings, 220 in that example, and farRightX three, 330; both are
		// also folded x positions in startX.
		centerX = itemSpacing * 2;
		farRightX = 3 * itemSpacing;

		// Items are laid out on an arc at 20 and 55 degrees (in radians)
		arcStartX = (float) (centerX - (centerX * Math.cos(0.3490658503988659)));
		// With radius 220 the 20 degree point lies 206.73 px either side of the centre, so rightX
		// is 426.73 (and arcStartX 13.27 until it is reset below).
		rightX = (float) (centerX + (centerX * Math.cos(0.3490658503988659)));

		// Height of the 20 degree point, 220 × 0.34202 = 75.24; the same amount becomes offsetSum
		// below and these start values are then reset to 0.
		arcStartY = leftStartY = centerStartY = rightStartY = arcEndStartY = (float) (centerX * Math
				.sin(0.3490658503988659));

		arcStartTargetX = arcStartX;
		arcStartTargetY = arcStartY;
		arcEndTargetY = arcEndStartY;

		// The 55 degree point lies 126.19 px from the centre, giving leftX 93.81 and rightTargetX
		// 346.19; its height 180.21 less verticalOffset gives leftY 178.21.
		leftX = (float) (centerX - (centerX * Math.cos(0.9599310885968813)));
		leftY = (float) (centerX * (Math.sin(0.9599310885968813)))
				- verticalOffset;

		centerTargetX = centerX;
		// Slot 3 sits a full radius down, 220 - 2 = 218, before the shift below.
		bottomY = centerX - verticalOffset;

		rightTargetX = (float) (centerX + (centerX * Math.cos(0.9599310885968813)));
		rightTargetY = leftY;
		arcEndTargetX = rightX;

		// Subtracting this 75.24 from the lower slots moves the whole arc up so the 20 degree
		// points sit on y 0.
		float offsetSum = (float) (centerX * Math.sin(0.3490658503988659));
		// Slot 0 collapses to the top-left corner (0, 0), and every start y becomes 0 so the
		// folded row runs along the top edge.
		arcStartX = arcStartY = arcStartTargetX = arcStartTargetY = arcEndStartY = arcEndTargetY =
				leftStartY = 0;

		// In the example leftY becomes 102.97, bottomY 142.76 and rightTargetY 102.97.
		leftY -= offsetSum;

		centerStartY = 0;

		bottomY -= offsetSum;

		rightStartY = 0;

		rightTargetY -= offsetSum;



		// Folded x for each slot: 0, 426.73, 330, 220 and 110 in the example. Exit animators move
		// the item in slot s from targetX[s] to startX[s], so the slot 3 item keeps x 220 while
		// folding.
		startX = new float[] {
				arcStartX, rightX, farRightX, centerX, itemSpacing
		};
		startY = new float[] {
				arcStartY, arcEndStartY, rightStartY, centerStartY, leftStartY
		};
		// Arc x for slots 0..4 and, below, arc y; slot 3 is the lowest point, at the centre.
		targetX = new float[] {
				arcStartTargetX, arcEndTargetX, rightTargetX, centerTargetX, leftX
		};
		targetY = new float[] {
				arcStartTargetY, arcEndTargetY, rightTargetY, bottomY, leftY
		};

		// Items start at x centerX; firstMenuItem and fifthMenuItem get no y animator, so they
		// rely on their laid-out y already matching the y 0 of slots 0 and 1.
		ObjectAnimator firstAnimatorX = ObjectAnimator.ofFloat(firstMenuItem, "x", centerX, 0.0f);
		ObjectAnimator secondAnimatorX = ObjectAnimator.ofFloat(secondMenuItem, "x", centerX,
				leftX);
		ObjectAnimator secondAnimatorY = ObjectAnimator.ofFloat(secondMenuItem, "y", 0.0f, leftY);
		ObjectAnimator thirdAnimatorY = ObjectAnimator.ofFloat(thirdMenuItem, "y", 0.0f, bottomY);
		// Only the item bound for slot 3 is scaled; with a single value it grows from its current
		// scale to 1.35.
		ObjectAnimator thirdAnimatorScaleX = ObjectAnimator.ofFloat(thirdMenuItem, "scaleX",
				scaleFactor);
		ObjectAnimator thirdAnimatorScaleY = ObjectAnimator.ofFloat(thirdMenuItem, "scaleY",
				scaleFactor);
		ObjectAnimator fourthAnimatorX = ObjectAnimator.ofFloat(fourthMenuItem, "x", centerX,
				rightTargetX);
		ObjectAnimator fourthAnimatorY = ObjectAnimator.ofFloat(fourthMenuItem, "y", 0.0f,
				rightTargetY);
		ObjectAnimator fifthAnimatorX = ObjectAnimator.ofFloat(fifthMenuItem, "x", centerX, rightX);
		// The fade lasts 1200 ms and the moves 1000 ms; played together, the whole intro takes
		// 1200 ms.
		ObjectAnimator menuAlpha = ObjectAnimator.ofFloat(menuView, "alpha", 0.0f, 0.65f);
		menuAlpha.setDuration(1200);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(firstAnimatorX, secondAnimatorX, secondAnimatorY, thirdAnimatorY,
				thirdAnimatorScaleX, thirdAnimatorScaleY, fourthAnimatorX, fourthAnimatorY,
				fifthAnimatorX);
		set.setDuration(1000);

		AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
		animatorSet.play(set).with(menuAlpha);
		// The listener sits on the fade, the longest part, so when it hears the end every move has
		// finished too.
		menuAlpha.addListener(new MenuAnimationListener(this));
		animatorSet.start();
	}

	/**
	 * One forward step: each item moves to the slot one higher round the ring, read as its chain
	 * neighbour's current slot, and the item entering slot 3 grows while the one leaving shrinks.
	 * With labels first 0, second 4, third 3, fourth 2, fifth 1, first goes to slot 1 (426.73, 0),
	 * second to 0, third to 4 and shrinks, fourth to 3 and grows, fifth to 2. Single-value holders
	 * start from where each item stands.
	 */
	public void animateNextPosition() {

		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()]);
		ObjectAnimator firstAnimator;
		// For index values within 0..4, the "% 5" test here and the "==" test in
		// animateNextPositionTwice give the same result.
		if (firstMenuItem.getIndexLable() % 5 == 3) {
			// Leaving slot 3 for slot 4, so the item shrinks back to 1.0; the branch below catches
			// the item in slot 2, which is about to enter slot 3.
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY);
		}

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()]);
		ObjectAnimator secondAnimator;
		if (secondMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()]);
		ObjectAnimator thirdAnimator;
		if (thirdMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()]);
		ObjectAnimator fourthAnimator;
		if (fourthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY);
		}

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()]);
		ObjectAnimator fifthAnimator;
		if (fifthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}

		// Labels move only after every target is read; moving them first would send each item two
		// slots on and scale the wrong items. Changing them before start() means a tap during the
		// 300 ms already sees the new slots.
		incrementMenuIndexes();
		// Recorded so a touch can end it through cancelAnimations.
		AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
		animatorSet.setDuration(duration);
		animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
				fifthAnimator);
		animatorSet.start();


	}

	/**
	 * Same moves and the same +1 index step as animateNextPosition, with a listener that steps
	 * once more at the end.
	 */
	public void animateNextPositionTwice() {
		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()]);
		ObjectAnimator firstAnimator;
		if (firstMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() == 2) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY);
		}

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()]);
		ObjectAnimator secondAnimator;
		if (secondMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() == 2) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()]);
		ObjectAnimator thirdAnimator;
		if (thirdMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() == 2) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()]);
		ObjectAnimator fourthAnimator;
		if (fourthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() == 2) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY);
		}

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()]);
		ObjectAnimator fifthAnimator;
		if (fifthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() == 2) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}

		// Labels move before start, so the end listener's second step reads the new slots: a tap
		// on slot 1 takes the item to 2 here and to 3 next.
		incrementMenuIndexes();
		AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
		animatorSet.setDuration(duration);
		animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
				fifthAnimator);
		animatorSet.start();
		// Added after start(), which is still in time because the set only reports its end later;
		// if cancelAnimations ends the set early, the second step starts at once and the loop ends
		// that too.
		animatorSet.addListener(new BackwardAnimationListener(this));
	}


	/**
	 * Builds, without starting, the forward step as explicit from-to animators: each item from its
	 * own slot to the next one round the ring, with the slot 3 item shrinking from 1.35 and the
	 * slot 2 item growing to it. Labels are not changed, so the animators describe the step from
	 * the current slots and seekMoveAnimations can place the items at any play time.
	 */
	public void prepareMoveAnimations() {

		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()], targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()], targetY[fifthMenuItem.getIndexLable()]);
		// Both ends are given so that any play time maps to a fixed point between the two slots,
		// wherever the item stands when seeking begins.
		if (firstMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			firstMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			firstMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY);
		}
		// Same 300 ms as the seek range, so play time 300 puts the item on the next slot.
		firstMoveAnimator.setDuration(duration);

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()], targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()], targetY[firstMenuItem.getIndexLable()]);
		if (secondMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			secondMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			secondMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}
		secondMoveAnimator.setDuration(duration);

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()], targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()], targetY[secondMenuItem.getIndexLable()]);
		if (thirdMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			thirdMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			thirdMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}
		thirdMoveAnimator.setDuration(duration);

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()], targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()], targetY[thirdMenuItem.getIndexLable()]);
		if (fourthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fourthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					1.0f, scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					1.0f, scaleFactor);
			fourthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY);
		}
		fourthMoveAnimator.setDuration(duration);

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()], targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()], targetY[fourthMenuItem.getIndexLable()]);
		if (fifthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fifthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() % 5 == 2) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			fifthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthMoveAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}
		fifthMoveAnimator.setDuration(duration);
	}

	/**
	 * Forward step like animateNextPosition, but it does nothing while menuEnabled is false. Each
	 * holder has only an end value, so it starts from where the items stand; after
	 * seekMoveAnimations has left them partway, it carries them the rest of the way in a full 300
	 * ms.
	 */
	public void animateMenuStep() {
		PropertyValuesHolder firstAnimatorX, firstAnimatorY, secondAnimatorX, secondAnimatorY,
				thirdAnimatorX, thirdAnimatorY, fourthAnimatorX, fourthAnimatorY, fifthAnimatorX,
				fifthAnimatorY;

		if (menuEnabled) {
			firstAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[fifthMenuItem.getIndexLable()]);
			firstAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[fifthMenuItem.getIndexLable()]);
			ObjectAnimator firstAnimator;
			if (firstMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
			} else if (firstMenuItem.getIndexLable() % 5 == 2) {
				PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
			} else {
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY);
			}

			secondAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[firstMenuItem.getIndexLable()]);
			secondAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[firstMenuItem.getIndexLable()]);
			ObjectAnimator secondAnimator;
			if (secondMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY, secondAnimatorScaleX,
						secondAnimatorScaleY);
			} else if (secondMenuItem.getIndexLable() % 5 == 2) {
				PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY, secondAnimatorScaleX,
						secondAnimatorScaleY);
			} else {
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY);
			}

			thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[secondMenuItem.getIndexLable()]);
			thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[secondMenuItem.getIndexLable()]);
			ObjectAnimator thirdAnimator;
			if (thirdMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
			} else if (thirdMenuItem.getIndexLable() % 5 == 2) {
				PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
			} else {
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY);
			}

			fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[thirdMenuItem.getIndexLable()]);
			fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[thirdMenuItem.getIndexLable()]);
			ObjectAnimator fourthAnimator;
			if (fourthMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX,
						fourthAnimatorScaleY);
			} else if (fourthMenuItem.getIndexLable() % 5 == 2) {
				PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX,
						fourthAnimatorScaleY);
			} else {
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY);
			}

			fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[fourthMenuItem.getIndexLable()]);
			fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[fourthMenuItem.getIndexLable()]);
			ObjectAnimator fifthAnimator;
			if (fifthMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
			} else if (fifthMenuItem.getIndexLable() % 5 == 2) {
				PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
			} else {
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY);
			}

			// Same order as in animateNextPosition: labels change after the targets are read and
			// before the set starts.
			incrementMenuIndexes();
			AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
			animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
					fifthAnimator);
			animatorSet.setDuration(duration);
			animatorSet.start();

		}


	}

	/**
	 * One backward step: each item moves to the slot one lower round the ring, read as its other
	 * chain neighbour's current slot, so slot 4 feeds slot 3 and its item grows while the one
	 * leaving slot 3 shrinks. With labels first 0, second 4, third 3, fourth 2, fifth 1, first
	 * goes to slot 4 (93.81, 102.97), second to 3 and grows, third to 2 and shrinks, fourth to 1,
	 * fifth to 0.
	 */
	public void animateRotateBack() {
		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()]);
		ObjectAnimator firstAnimator;
		if (firstMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() == 4) {
			// An item in slot 4 is the one arriving in slot 3 on a backward step, so it grows to
			// 1.35.
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY);
		}

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()]);
		ObjectAnimator secondAnimator;
		if (secondMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()]);
		ObjectAnimator thirdAnimator;
		if (thirdMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()]);
		ObjectAnimator fourthAnimator;
		if (fourthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY);
		}

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()]);
		ObjectAnimator fifthAnimator;
		if (fifthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}

		// Backward steps lower every label by 1 after the targets are read and before the set
		// starts, mirroring the forward steps.
		decrementMenuIndexes();
		AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
		animatorSet.setDuration(duration);
		animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
				fifthAnimator);
		animatorSet.start();
	}


	/**
	 * Same moves and the same -1 index step as animateRotateBack, with a listener that rotates
	 * back once more at the end.
	 */
	public void animateRotateBackTwice() {

		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()]);
		ObjectAnimator firstAnimator;
		if (firstMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem, firstAnimatorX,
					firstAnimatorY);
		}

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()]);
		ObjectAnimator secondAnimator;
		if (secondMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()]);
		ObjectAnimator thirdAnimator;
		if (thirdMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()]);
		ObjectAnimator fourthAnimator;
		if (fourthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem, fourthAnimatorX,
					fourthAnimatorY);
		}

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()]);
		ObjectAnimator fifthAnimator;
		if (fifthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() == 4) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor);
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}

		// Labels drop before start, so the listener's second step reads the new slots: a tap on
		// slot 0 takes the item to 4 here and to 3 next.
		decrementMenuIndexes();
		AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
		animatorSet.setDuration(duration);
		animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
				fifthAnimator);
		animatorSet.start();

		// As in animateNextPositionTwice, the listener is added after start() and still hears the
		// end, including an early end forced by cancelAnimations.
		animatorSet.addListener(new MainAnimationEndListener(this));
	}


	/**
	 * Builds, without starting, the backward step as explicit from-to animators for
	 * seekShiftAnimations: each item from its own slot to the one below round the ring, the slot 3
	 * item shrinking and the slot 4 item growing. Labels stay as they are.
	 */
	public void prepareShiftAnimators() {
		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()], targetX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()], targetY[secondMenuItem.getIndexLable()]);
		// The slot 3 item shrinks from 1.35 to 1.0 as it leaves for slot 2; at play time 150 it is
		// drawn at 1.175.
		if (firstMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			firstShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
					firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else if (firstMenuItem.getIndexLable() % 5 == 4) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			firstShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
					firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
					firstAnimatorX, firstAnimatorY);
		}
		firstShiftAnimator.setDuration(duration);

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()], targetX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()], targetY[thirdMenuItem.getIndexLable()]);
		if (secondMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			secondShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else if (secondMenuItem.getIndexLable() % 5 == 4) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			secondShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}
		secondShiftAnimator.setDuration(duration);

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()], targetX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()], targetY[fourthMenuItem.getIndexLable()]);
		if (thirdMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			thirdShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem,
					thirdAnimatorX, thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else if (thirdMenuItem.getIndexLable() % 5 == 4) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			thirdShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}
		thirdShiftAnimator.setDuration(duration);

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()], targetX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()], targetY[fifthMenuItem.getIndexLable()]);
		if (fourthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fourthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else if (fourthMenuItem.getIndexLable() % 5 == 4) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			fourthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY);
		}
		fourthShiftAnimator.setDuration(duration);

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()], targetX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()], targetY[firstMenuItem.getIndexLable()]);
		if (fifthMenuItem.getIndexLable() % 5 == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fifthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else if (fifthMenuItem.getIndexLable() % 5 == 4) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f,
					scaleFactor);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f,
					scaleFactor);
			fifthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}
		fifthShiftAnimator.setDuration(duration);
	}


	/**
	 * Backward step like animateRotateBack, but it does nothing while menuEnabled is false; its
	 * end-only holders start from the items' current places, so it can finish a move that
	 * seekShiftAnimations left partway.
	 */
	public void animateShiftStep() {
		PropertyValuesHolder firstAnimatorX, firstAnimatorY, secondAnimatorX, secondAnimatorY,
				thirdAnimatorX, thirdAnimatorY, fourthAnimatorX, fourthAnimatorY, fifthAnimatorX,
				fifthAnimatorY;

		if (menuEnabled) {
			firstAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[secondMenuItem.getIndexLable()]);
			firstAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[secondMenuItem.getIndexLable()]);
			ObjectAnimator firstAnimator;
			if (firstMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
			} else if (firstMenuItem.getIndexLable() % 5 == 4) {
				PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
			} else {
				firstAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
						firstAnimatorX, firstAnimatorY);
			}

			secondAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[thirdMenuItem.getIndexLable()]);
			secondAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[thirdMenuItem.getIndexLable()]);
			ObjectAnimator secondAnimator;
			if (secondMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY, secondAnimatorScaleX,
						secondAnimatorScaleY);
			} else if (secondMenuItem.getIndexLable() % 5 == 4) {
				PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY, secondAnimatorScaleX,
						secondAnimatorScaleY);
			} else {
				secondAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
						secondAnimatorX, secondAnimatorY);
			}

			thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[fourthMenuItem.getIndexLable()]);
			thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[fourthMenuItem.getIndexLable()]);
			ObjectAnimator thirdAnimator;
			if (thirdMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
			} else if (thirdMenuItem.getIndexLable() % 5 == 4) {
				PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
			} else {
				thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
						thirdAnimatorY);
			}
			thirdAnimator.setDuration(duration);

			fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[fifthMenuItem.getIndexLable()]);
			fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[fifthMenuItem.getIndexLable()]);
			ObjectAnimator fourthAnimator;
			if (fourthMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX,
						fourthAnimatorScaleY);
			} else if (fourthMenuItem.getIndexLable() % 5 == 4) {
				PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX,
						fourthAnimatorScaleY);
			} else {
				fourthAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
						fourthAnimatorX, fourthAnimatorY);
			}

			fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
					targetX[firstMenuItem.getIndexLable()]);
			fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
					targetY[firstMenuItem.getIndexLable()]);
			ObjectAnimator fifthAnimator;
			if (fifthMenuItem.getIndexLable() % 5 == 3) {
				PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						1.0f);
				PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						1.0f);
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
			} else if (fifthMenuItem.getIndexLable() % 5 == 4) {
				PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
						scaleFactor);
				PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
						scaleFactor);
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
			} else {
				fifthAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
						fifthAnimatorY);
			}

			decrementMenuIndexes();
			AnimatorSet animatorSet = runningAnimation = new AnimatorSet();
			animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator,
					fifthAnimator);
			animatorSet.setDuration(duration);
			animatorSet.start();
		}

	}

	/**
	 * Builds, without starting, the fold animators used by updateLayout: each item goes from its
	 * arc point to its folded x at y 0, the slot 3 item also returns from 1.35 to 1.0, and the
	 * frame and pager rise from their start y to their end y. frameStartY, frameEndY and
	 * viewPagerEndY must be set first, which updateLayout does before calling.
	 */
	public void prepareExitAnimators() {

		PropertyValuesHolder firstAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[firstMenuItem.getIndexLable()], startX[firstMenuItem.getIndexLable()]);
		PropertyValuesHolder firstAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[firstMenuItem.getIndexLable()], 0.0f);
		// Only the slot 3 item carries a scale holder here, since it is the one drawn above 1.0 on
		// the arc.
		if (firstMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder firstAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder firstAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			firstExitAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
					firstAnimatorX, firstAnimatorY, firstAnimatorScaleX, firstAnimatorScaleY);
		} else {
			firstExitAnimator = ObjectAnimator.ofPropertyValuesHolder(firstMenuItem,
					firstAnimatorX, firstAnimatorY);
		}
		firstExitAnimator.setDuration(duration);
		// Linear timing makes play time map straight to distance: at 150 ms the slot 3 item keeps
		// x 220 and sits at y 71.38, halfway between 142.76 and 0.
		firstExitAnimator.setInterpolator(new LinearInterpolator());

		PropertyValuesHolder secondAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[secondMenuItem.getIndexLable()], startX[secondMenuItem.getIndexLable()]);
		PropertyValuesHolder secondAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[secondMenuItem.getIndexLable()], 0.0f);
		if (secondMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder secondAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder secondAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			secondExitAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY, secondAnimatorScaleX, secondAnimatorScaleY);
		} else {
			secondExitAnimator = ObjectAnimator.ofPropertyValuesHolder(secondMenuItem,
					secondAnimatorX, secondAnimatorY);
		}
		secondExitAnimator.setDuration(duration);
		secondExitAnimator.setInterpolator(new LinearInterpolator());

		PropertyValuesHolder thirdAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[thirdMenuItem.getIndexLable()], startX[thirdMenuItem.getIndexLable()]);
		PropertyValuesHolder thirdAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[thirdMenuItem.getIndexLable()], 0.0f);
		if (thirdMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder thirdAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder thirdAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			thirdExitAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY, thirdAnimatorScaleX, thirdAnimatorScaleY);
		} else {
			thirdExitAnimator = ObjectAnimator.ofPropertyValuesHolder(thirdMenuItem, thirdAnimatorX,
					thirdAnimatorY);
		}
		thirdExitAnimator.setDuration(duration);
		thirdExitAnimator.setInterpolator(new LinearInterpolator());

		PropertyValuesHolder fourthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fourthMenuItem.getIndexLable()], startX[fourthMenuItem.getIndexLable()]);
		PropertyValuesHolder fourthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fourthMenuItem.getIndexLable()], 0.0f);
		if (fourthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fourthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fourthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fourthExitAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY, fourthAnimatorScaleX, fourthAnimatorScaleY);
		} else {
			fourthExitAnimator = ObjectAnimator.ofPropertyValuesHolder(fourthMenuItem,
					fourthAnimatorX, fourthAnimatorY);
		}
		fourthExitAnimator.setDuration(duration);
		fourthExitAnimator.setInterpolator(new LinearInterpolator());

		PropertyValuesHolder fifthAnimatorX = PropertyValuesHolder.ofFloat("x",
				targetX[fifthMenuItem.getIndexLable()], startX[fifthMenuItem.getIndexLable()]);
		PropertyValuesHolder fifthAnimatorY = PropertyValuesHolder.ofFloat("y",
				targetY[fifthMenuItem.getIndexLable()], 0.0f);
		if (fifthMenuItem.getIndexLable() == 3) {
			PropertyValuesHolder fifthAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
					scaleFactor, 1.0f);
			PropertyValuesHolder fifthAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
					scaleFactor, 1.0f);
			fifthExitAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY, fifthAnimatorScaleX, fifthAnimatorScaleY);
		} else {
			fifthExitAnimator = ObjectAnimator.ofPropertyValuesHolder(fifthMenuItem, fifthAnimatorX,
					fifthAnimatorY);
		}
		fifthExitAnimator.setDuration(duration);
		fifthExitAnimator.setInterpolator(new LinearInterpolator());

		// The frame goes from its laid-out top to hideOffset above it; with hideOffset 0 both ends
		// match and it does not move.
		frameAnimator = ObjectAnimator.ofFloat(frameView, "y", frameStartY, frameEndY).setDuration(
				duration);

		frameAnimator.setInterpolator(new LinearInterpolator());

		// The pager moves by the same hideOffset from viewPagerStartY, so frame and pager rise
		// together over the same play time.
		viewPagerAnimator = ObjectAnimator.ofFloat(viewPager, "y", viewPagerStartY, viewPagerEndY).setDuration(
				duration);

		viewPagerAnimator.setInterpolator(new LinearInterpolator());


	}

	/**
	 * Acts only on request code 1 with result code 2, a value distinct from RESULT_OK (-1) and
	 * RESULT_CANCELED (0). It sets "setting" to true on the intent that launched this activity and
	 * starts that intent again. Every result also goes on to the fragment that asked for it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == 2) {
				Intent intent = getIntent();
				// getIntent() hands back this activity's own intent object, so the "setting" extra
				// also stays on it for later reads in this instance, and the intent that is
				// started carries it too.
				intent.putExtra("setting", true);
				startActivity(intent);
			}
		}
	}

	/**
	 * Order matters: setContentView first so the views exist, then the startup helpers and
	 * broadcast setup, then toolbar, permission prompt, home fragment and menu views, and last the
	 * layout listener that waits for sizes before the menu can be measured.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.main);

        // The helper is built with this activity and then given it again through attach, prepare
        // and initialize in that order, followed by AppInitializer; all of these run before any
        // view below is wired.
        AppStartupHelper appStartupHelper = new AppStartupHelper(this);

		appStartupHelper.attach(this);
        appStartupHelper.prepare(this);
        appStartupHelper.initialize(this);
		new AppInitializer().initialize(this);

		// Receivers are registered before BroadcastProcess.start, both with this activity.
		BroadcastProcess.registerReceivers(this);
		BroadcastProcess.start(this);
		setupToolbar();
		requestStoragePermission(this);

		// Each onCreate, including one after a configuration change, commits a new HomeFragment
		// that replaces whatever content_frame held.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		HomeFragment fragment=new HomeFragment();
		fragmentTransaction
				.replace(R.id.content_frame, fragment );
		fragmentTransaction.commit();

		// Same layout_frame view that initMenuViews stores as frameView, seen here as a
		// RelativeLayout.
		RelativeLayout layoutFrame = (RelativeLayout) findViewById(R.id.layout_frame);
		initMenuViews();
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);


		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// A global layout callback fires after each layout pass, when measured widths exist;
		// LayoutReadyListener acts on the first such pass, as layoutInitialized records.
		layoutFrame.getViewTreeObserver()
				.addOnGlobalLayoutListener(new LayoutReadyListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Settings opens SettingActivity, share passes this app's package name as the text to
	 * shareOnSocialNetwork, and any other item falls to the superclass, whose answer is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isHandled;
		if (item.getItemId() == R.id.action_settings) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			isHandled = true;
		} else if (item.getItemId() == R.id.action_share) {
			shareOnSocialNetwork( getPackageName());
			isHandled = true;
		} else {
			isHandled = super.onOptionsItemSelected(item);
		}

		return isHandled;
	}

	/**
	 * Only the five MenuLayout items register this activity as their click listener (see
	 * initMenuViews), so the cast holds. The tapped item's slot picks the move. Slots 2 and 4
	 * bring that item into slot 3 in one step, and slots 0 and 1 in two. Tapping the item already
	 * in slot 3 does nothing. Nothing happens at all while menuEnabled is false.
	 */
	@Override
	public void onClick(View view) {
		MenuLayout clickedView = (MenuLayout) view;
		if (menuEnabled) {

			// With labels first 0, second 4, third 3, fourth 2, fifth 1, a tap on fourth (slot 2)
			// runs one forward step and a tap on first (slot 0) runs two backward steps, 0 to 4 to
			// 3. Labels change when a step starts, so a tap during a step acts on the item's new
			// slot.
			switch (clickedView.getIndexLable()) {
				case 0:
					animateRotateBackTwice();
					break;

				case 1:
					animateNextPositionTwice();
					break;

				case 2:
					animateNextPosition();
					break;

				case 4:
					animateRotateBack();
					break;

				// Slot 3 lands here, as would any label outside 0..4.
				default:
					break;

			}
		}
		}
}
