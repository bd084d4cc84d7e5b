/*
 * Drives AppActivity under Robolectric on a 360 by 640 dp xxhdpi screen and checks what it passes
 * to the stubbed ad SDK, sign-in helper and leaderboards by reading the fields those stubs record.
 * JUnit makes a new instance, and so a new activity, for every test. SDK fields, leaderboard
 * scores and AppActivity's static counters, flags and box outlive it, so each test first sets the
 * static state its assertions rely on.
 */
package com.solnerio.fruitmania.ninegame;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.m3.sdk.SDK;
import com.m3.sdk.ads.AdBannerType;
import com.m3.sdk.ads.AdNativeType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

// The test plays the engine's part, calling AppActivity's methods once Android has started it.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppActivityTest {
	/**
	 * setupActivity runs create, start and resume, so the launch-time requests have already
	 * reached SDK when a test begins.
	 */
	private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

	/**
	 * These are static fields, so this reads whichever activity last computed them; native ad
	 * calls take the first four values.
	 */
	private static int[] box() {
		return new int[] {AppActivity.W_native, AppActivity.H_native, AppActivity.X_paused, AppActivity.Y_paused, AppActivity.get_Y_Button()};
	}

	@Test
	public void launch() {
		// At 1080 by 1920 px the values fit X = (1080 - 1008) / 2 = 36, Y = 1920 / 8 = 240, and
		// button Y = 240 + 683 = 923, the box's lower edge.
		assertArrayEquals(new int[] {1008, 683, 36, 240, 923}, box());
		assertTrue((activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(activity.getString(R.string.leaderboard_high_levels), AppActivity.leaderboard_high_levels);
		assertTrue(SDK.umengGame && SDK.fullScreenShown && SDK.bannerShown);
		assertEquals(AdNativeType.SQUARE, SDK.nativeAdType);
		assertEquals(AdBannerType.CENTER_BOTTOM, SDK.bannerType);
	}

	@Test
	public void lifecycle_reachesSdkAndResumeRecomputesBox() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup().pause();
		assertEquals("onPause", SDK.lifecycle);
		controller.stop();
		assertEquals("onStop", SDK.lifecycle);
		controller.start();
		assertEquals("onStart", SDK.lifecycle);
		// Turned to landscape: the box follows the display, at the scale computed in onCreate.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-xxhdpi");
		controller.resume();
		assertEquals("onResume", SDK.lifecycle);
		// At 1920 by 1080 px the width keeps the same share of the screen (1792 / 1920 = 1008 /
		// 1080). X = (1920 - 1792) / 2 = 64, Y = 1080 / 8 = 135, and button Y = 135 + 1214 = 1349.
		assertArrayEquals(new int[] {1792, 1214, 64, 135, 1349}, box());
		controller.pause().stop().destroy();
		assertEquals("onDestroy", SDK.lifecycle);
	}

	@Test
	public void backKey_closesFullScreenAdFirst() {
		activity.onBackPressed();
		assertFalse(SDK.fullScreenShown);
		// The launch-time full-screen ad is closed now, so SDK.onBackPressed returns false, yet
		// the activity still does not finish.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void myExit_endsSdkAndProcess() {
		// The stub's exit runs the listener at once, so SDK.exitExtra and the process kill happen
		// inside this call; Robolectric only records the kill.
		AppActivity.MyExit();
		assertTrue(SDK.exited);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void rate_opensMarketPage() {
		AppActivity.rate();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.solnerio.fruitmania.ninegame", intent.getDataString());
	}

	@Test
	public void rank_signsInFirstThenOpensLeaderboard() {
		activity.rank();
		assertTrue(activity.isSignedIn());
		// The stub signs in at once, but this first call starts nothing; only a call made while
		// signed in opens the leaderboard.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.rank();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AppActivity.RC_UNUSED, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_high_levels), started.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void submitLevels_onlyWhenSignedIn() {
		// The stub keeps the highest score per leaderboard, so a larger score left by another test
		// would hide the 42 below.
		Games.Leaderboards.bestScores.clear();
		activity.submitLevels(7);
		assertTrue(Games.Leaderboards.bestScores.isEmpty());
		activity.beginUserInitiatedSignIn();
		activity.submitLevels(42);
		assertEquals(Long.valueOf(42), Games.Leaderboards.bestScores.get(AppActivity.leaderboard_high_levels));
	}

	@Test
	public void videoOnlyWhenReady_andIconAd() {
		SDK.videoReady = false;
		int played = SDK.videosPlayed;
		AppActivity.play_Video();
		assertFalse(AppActivity.can_PlayVideo());
		SDK.videoReady = true;
		assertTrue(AppActivity.can_PlayVideo());
		AppActivity.play_Video();
		assertEquals(played + 1, SDK.videosPlayed);

		SDK.devAdSwitch = true;
		assertTrue(AppActivity.isIconAvailable());
		int clicks = SDK.devAdClicks;
		AppActivity.iconAdClick();
		assertEquals(clicks + 1, SDK.devAdClicks);
	}

	@Test
	public void popAdAndHiding() {
		activity.ShowPopAd_New();
		assertTrue(AppActivity.getPopOccur());
		activity.ShowPopAd_New_End();
		assertFalse(AppActivity.getPopOccur());
		// The stub starts SDK.gameAd at -1, so 1 shows that one of the two calls asked for game ad
		// 1.
		assertEquals(1, SDK.gameAd);

		SDK.nativeShown = true;
		activity.banner_hide();
		activity.native_hide();
		assertFalse(SDK.nativeShown);
		// After banner_hide and then native_hide, the banner still counts as shown; only the
		// banner_hide that comes last leaves it hidden.
		assertTrue(SDK.bannerShown);
		activity.banner_hide();
		assertFalse(SDK.bannerShown);
	}

	@Test
	public void adOnPaused_everyThirdShowsPopAd() {
		// The count is reset so the calls below are the first to sixth, whatever earlier tests
		// left. nativeBox is cleared so that its value proves this call set it.
		AppActivity.Times_Paused = 0;
		SDK.nativeLoaded = true;
		SDK.nativeWithBanner = false;
		SDK.nativeWithNgs = false;
		SDK.nativeBox = null;
		assertTrue(activity.ad_on_paused());
		assertFalse(SDK.bannerShown);
		assertArrayEquals(Arrays.copyOf(box(), 4), SDK.nativeBox);

		SDK.nativeLoaded = false;
		assertFalse(activity.ad_on_paused());
		assertTrue(SDK.bannerShown);

		// Third: pop ad, no banner, and the loaded native ad only where allowed with the pop ad.
		SDK.nativeLoaded = true;
		assertFalse(activity.ad_on_paused());
		assertTrue(AppActivity.getPopOccur());
		assertFalse(SDK.bannerShown);

		SDK.nativeWithBanner = true;
		// This is the fourth call, with no pop ad: nativeWithBanner lets the native ad show beside
		// the banner.
		assertTrue(activity.ad_on_paused());
		assertTrue(SDK.bannerShown);
		// The fifth call only advances the count, so the next call is the sixth, a pop-ad turn.
		activity.ad_on_paused();
		SDK.nativeWithNgs = true;
		assertTrue(activity.ad_on_paused());
	}

	@Test
	public void adOnLoadingAndWinFail_countApart() {
		// The pause count is one short of a pop-ad turn, so a pop ad after ad_on_loading would
		// mean the counters are shared. The pop flag is static, so it is cleared first.
		AppActivity.Times_Paused = 2;
		AppActivity.Times_Win_Fail = 0;
		SDK.nativeLoaded = false;
		activity.ShowPopAd_New_End();
		assertFalse(activity.ad_on_loading());
		assertTrue(SDK.bannerShown);

		activity.ad_on_win_fail();
		activity.ad_on_win_fail();
		assertFalse(AppActivity.getPopOccur());
		activity.ad_on_win_fail();
		assertTrue(AppActivity.getPopOccur());
		assertEquals(2, AppActivity.Times_Paused);
	}

	@Test
	public void levelEvents_reachSdkWithLevelNames() {
		SDK.levels.clear();
		AppActivity.level_start(2, 5);
		AppActivity.level_win(2, 12);
		AppActivity.level_fail(2, 5);
		// A name is "chp", the chapter, an underscore and the level padded to three digits: 5
		// gives chp2_005 and 12 gives chp2_012. The list is static, so it is cleared first.
		assertEquals(Arrays.asList("start chp2_005", "finish chp2_012", "fail chp2_005"), SDK.levels);
	}
}
