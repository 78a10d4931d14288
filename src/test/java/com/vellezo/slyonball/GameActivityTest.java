/*
 * Drives the launcher activity through Robolectric and checks how it wires the engine view, the ad
 * frame, Tapjoy points, billing, hook commands and haptics. Each test gets a fresh activity from
 * startFromLauncher, then reads results from log tags, the view tree and shadow services. Tapjoy
 * answers are posted to the main looper, so a test must call idle before checking anything those
 * answers produce.
 */
package com.vellezo.slyonball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.batterypoweredgames.batterytech.BatteryTechActivity;
import com.batterypoweredgames.batterytech.VibrationManager;
import com.tapjoy.TapjoyConnect;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private ViewGroup content;
	private FrameLayout adFrame;

	@Before
	public void startFromLauncher() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.vellezo.slyonball");
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(GameActivity.class, intent).create().start().resume().visible();
		activity = controller.get();
		// Runs callbacks posted during start-up, such as the first banner and point total, before
		// the fields below read the view tree.
		idle();
		content = activity.findViewById(android.R.id.content);
		// Index 1 is the ad frame laid over the game view at index 0; changing the child order
		// breaks every ad test.
		adFrame = (FrameLayout) content.getChildAt(1);
	}

	/**
	 * One pause and resume cycle; the point total and banner tests rely on resume requesting both
	 * again.
	 */
	private void resumeAgain() {
		controller.pause().resume();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Messages come back in logging order, which is why the tests compare whole lists or fixed
	 * sublists.
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * The field is private in BatteryTechActivity, so it is read by reflection, and renaming it
	 * breaks these tests.
	 */
	private VibrationManager vibrationManager() throws Exception {
		Field field = BatteryTechActivity.class.getDeclaredField("vibrationManager");
		field.setAccessible(true);
		return (VibrationManager) field.get(activity);
	}

	private boolean vibrating() {
		return shadowOf(activity.getSystemService(Vibrator.class)).isVibrating();
	}

	@Test
	public void startBuildsGameViewUnderHiddenAdFrame() throws Exception {
		assertTrue(activity.getApplication() instanceof GameApplication);
		// BatteryTechView logs version 2 only when the settings answer supportGLES2 with true.
		assertEquals(List.of("GL ES version 2"), logs("BatteryTechView"));
		assertTrue(vibrationManager() instanceof UHLVibrationManager);
		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		assertEquals(2, content.getChildCount());
		assertEquals(View.INVISIBLE, adFrame.getVisibility());
	}

	@Test
	public void lifecycle() throws Exception {
		resumeAgain();
		// One total per resume: start-up and resumeAgain each log the balance of 0.
		assertEquals(List.of("TapJoy point total = 0", "TapJoy point total = 0"), logs("GameActivity"));
		VibrationManager manager = vibrationManager();
		controller.pause().stop().destroy();
		assertEquals(List.of("Billing service connected", "Billing service disconnected"), logs("BTBillingManager"));
		// onDestroy releases the manager, so a later effect must not reach the vibrator.
		manager.playVibrationEffect(1, 1f);
		idle();
		assertFalse(vibrating());
	}

	@Test
	public void frameHoldsOnlyLatestBannerScaledAtTopCentre() {
		View first = adFrame.getChildAt(0);
		resumeAgain();
		assertEquals(1, adFrame.getChildCount());
		assertNotSame(first, adFrame.getChildAt(0));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adFrame.getChildAt(0).getLayoutParams();
		// The banner is scaled from its 320 by 50 size to the frame height; a frame 640 high gives
		// scale 2 and a 640 by 100 banner.
		float scale = adFrame.getHeight() / 320f;
		assertTrue(scale > 0);
		assertEquals((int) (320 * scale), params.width);
		assertEquals((int) (50 * scale), params.height);
		// 0x31 is Gravity.TOP (0x30) combined with CENTER_HORIZONTAL (0x01).
		assertEquals(0x31, params.gravity);
		activity.getDisplayAdResponseFailed("no fill");
		assertTrue(logs("GameActivity").contains("TapJoy display ad response failed - no fill"));
	}

	@Test
	public void showAndHideAd() {
		View first = adFrame.getChildAt(0);
		activity.showAd();
		idle();
		assertEquals(View.VISIBLE, adFrame.getVisibility());
		assertNotSame(first, adFrame.getChildAt(0));
		activity.hideAd();
		idle();
		assertEquals(View.INVISIBLE, adFrame.getVisibility());
		// Index 0 holds the connect message, so only the next two entries are checked.
		assertEquals(List.of("Banner auto refresh on", "Banner auto refresh off"), logs("TapjoyConnect").subList(1, 3));
	}

	@Test
	public void positiveBalanceIsAwardedAndZeroSendsNothing() {
		// At start-up the balance is 0, and no award reaches the renderer.
		assertTrue(logs("BatteryTechRenderer").isEmpty());
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(50);
		resumeAgain();
		assertEquals(List.of("awardPoints 50"), logs("BatteryTechRenderer"));
		activity.getUpdatePointsFailed("offline");
		assertTrue(logs("GameActivity").contains("TapJoy get update points failed - offline"));
	}

	@Test
	public void hookCommandsReachServices() {
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(30);
		// With 30 points, the first spend of 20 leaves 10, so the second identical spend fails.
		for (String hook : List.of("requestPurchase coins_100", "restorePurchases", "vpointsAdded 20",
				"vpointsAdded 20", "showOfferWall", "openURL https://example.com/")) {
			assertEquals("", activity.hook(hook));
		}
		idle();
		// Index 0 of each list is its start-up entry (billing connected, first point total), so
		// the sublists start at 1.
		assertEquals(List.of("Purchase of coins_100 not made: unpaid", "No purchases to restore"),
				logs("BTBillingManager").subList(1, 3));
		assertEquals(List.of("TapJoy spend points response points 20",
				"TapJoy spend points failed - Balance of 10 is short of 20"), logs("GameActivity").subList(1, 3));
		assertTrue(logs("TapjoyConnect").contains("Offer wall would open here"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/", started.getDataString());
	}

	@Test(expected = NumberFormatException.class)
	public void pointsThatAreNotAnIntegerThrow() {
		// The amount after vpointsAdded is parsed as an int, and a non-number throws out of hook.
		activity.hook("vpointsAdded many");
	}

	@Test
	public void hapticsPlayAndStopButSkipLongEffects() throws Exception {
		VibrationManager manager = vibrationManager();
		// The start call is expected not to vibrate, while a play does.
		manager.startVibrationEffect(1, 1f);
		idle();
		assertFalse(vibrating());
		manager.playVibrationEffect(1, 1f);
		idle();
		assertTrue(vibrating());
		manager.stopAllVibrationEffects();
		idle();
		assertFalse(vibrating());
	}

	@Test
	public void gameViewIsTheEngineView() {
		assertSame(content.getChildAt(0), activity.getBatteryTechView());
	}
}
