// Stand-in for the ad and analytics SDK: it records what the game asks for and answers from that.
// No ad network delivers here, so what it would have loaded starts false and a test sets it.
package com.m3.sdk;

import android.app.Activity;

import com.m3.sdk.ads.AdBannerType;
import com.m3.sdk.ads.AdNativeType;
import com.m3.sdk.ads.dialog.listener.OnExitListener;

import java.util.ArrayList;
import java.util.List;

public class SDK {
	// Delivered by the ad network.
	public static boolean nativeLoaded, nativeWithBanner, nativeWithNgs, videoReady, devAdSwitch;

	// Asked for by the game.
	public static boolean umengGame, bannerShown, fullScreenShown, nativeShown, exited;
	public static AdNativeType nativeAdType;
	public static AdBannerType bannerType;
	public static int[] nativeBox;
	public static int gameAd = -1, videosPlayed, devAdClicks;
	public static String lifecycle;
	public static final List<String> levels = new ArrayList<>();

	public static void useUmengGame(boolean on) { umengGame = on; }
	public static void setNativeAdType(AdNativeType type) { nativeAdType = type; }
	public static void showFullScreen(Activity activity) { fullScreenShown = true; }
	public static void adRequestBanner(Activity activity, AdBannerType type) { bannerType = type; bannerShown = true; }
	public static void showBanner(Activity activity) { bannerShown = true; }
	public static void hideBanner(Activity activity) { bannerShown = false; }
	public static boolean getNativeLoaded() { return nativeLoaded; }
	public static boolean getNativeWithBanner() { return nativeWithBanner; }
	public static boolean getNativeWithNgs() { return nativeWithNgs; }
	public static void nativeAdShow(int w, int h, int x, int y) { nativeShown = true; nativeBox = new int[] {w, h, x, y}; }
	public static void nativeAdHide() { nativeShown = false; }
	public static void showGameAd(Activity activity, int which) { gameAd = which; }
	public static boolean canPlayVideo() { return videoReady; }
	public static void playVideo(Activity activity) { if (videoReady) { videoReady = false; videosPlayed++; } }
	public static boolean getDevAdSwitch() { return devAdSwitch; }
	public static void devAdClick() { devAdClicks++; }
	public static void startLevel(String level) { levels.add("start " + level); }
	public static void finishLevel(String level) { levels.add("finish " + level); }
	public static void failLevel(String level) { levels.add("fail " + level); }

	public static void onCreate(Activity activity) { lifecycle = "onCreate"; }
	public static void onStart(Activity activity) { lifecycle = "onStart"; }
	public static void onResume(Activity activity) { lifecycle = "onResume"; }
	public static void onPause(Activity activity) { lifecycle = "onPause"; }
	public static void onStop(Activity activity) { lifecycle = "onStop"; }
	public static void onDestroy(Activity activity) { lifecycle = "onDestroy"; }

	// Closes the full-screen ad when one shows; else the back key is the game's.
	public static boolean onBackPressed() {
		boolean closed = fullScreenShown;
		fullScreenShown = false;
		return closed;
	}

	// The exit dialog, with the player confirming.
	public static void exit(Activity activity, OnExitListener listener) { listener.onExitEvent(); }
	public static void exitExtra() { exited = true; }
}
