/*
 * Hosts the game in an Android activity that forwards its lifecycle to the ad and analytics SDK,
 * and that offers sign-in based leaderboards and a store rating link. onCreate stores the instance
 * in static fields so that static helpers (exit, rate, video, level tracking) can reach it, and it
 * derives the native-ad box from the screen size, which onResume recomputes. The ad_on_* methods
 * decide for each game event whether to show a popup, a native ad in that box and the banner, and
 * they return whether the native ad was shown. Static helpers that use activity or context need
 * onCreate to have run first.
 */
package com.solnerio.fruitmania.ninegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.common.basegame.BaseGameActivity;
import com.google.android.gms.games.Games;
import com.m3.sdk.SDK;
import com.m3.sdk.ads.AdBannerType;
import com.m3.sdk.ads.AdNativeType;
import com.m3.sdk.ads.dialog.listener.OnExitListener;

public class AppActivity extends BaseGameActivity{
	final static int RC_RESOLVE = 5000;
    final static int RC_UNUSED = 5001;	
	/**
	 * Set in onCreate; static helpers that use it throw a NullPointerException if they are called
	 * before that.
	 */
	public static Activity activity ;
	public static Context context ;
	
	public static Object getObj(){
		return activity ;
	}
	public static String leaderboard_high_levels =null;
	public static int Y_button= 0 ;
	public static int Width=0 ;
	public static int Height=0 ;
	/**
	 * Height-to-width ratio times 0.6, computed once in onCreate and reused by onResume; for a
	 * 1080x1920 screen it is 0.6*1920/1080 ≈ 1.067.
	 */
	public static float scale_phone = 1;
	
	public static int W_native = 0 ;
	public static int H_native = 0 ;
	public static int Y_paused = 0;
	public static int X_paused = 0;
	/**
	 * Static counters shared by all instances; ad_on_paused and ad_on_win_fail use them to act
	 * differently on every third call.
	 */
	public static int Times_Paused = 0 ;
	public static int Times_Win_Fail = 0 ;
	/**
	 * Set true by ShowPopAd_New and false by ShowPopAd_New_End; read through getPopOccur.
	 */
	public static boolean flag_has_pop = false ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setKeepScreenOn(true); 

		activity = this ;
		context = this ;
		// Cached so that submitLevels can post without looking up the resource each time.
		leaderboard_high_levels = this.getResources().getString(R.string.leaderboard_high_levels);
		// SDK setup failures are caught and printed, so creation still completes and the screen
		// metrics below are still computed.
		try{
			SDK.useUmengGame(true);
			SDK.setNativeAdType(AdNativeType.SQUARE);
			SDK.onCreate(this);
			SDK.showFullScreen(this);
			SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Width = dm.widthPixels;
		Height = dm.heightPixels;
		
		scale_phone = 0.6f*Height/Width ;
		
		// For 1080x1920 the box is W_native = 0.875*1080*1.067 = 1008 and H_native = 1008/1.475 ≈
		// 683, with Y_paused = 240 and X_paused = (1080-1008)/2 = 36, so it is horizontally
		// centred and Y_button = 923 lies at its bottom edge.
		W_native = (int) (0.875f*Width*scale_phone);
		H_native = (int) (W_native/1.475f);
		Y_paused = (int) (0.5125f*Height-H_native);
		Y_paused = (int) (0.125f*Height);
		X_paused = (int) ((Width-W_native)*0.5f);
		Y_button = Y_paused+H_native;
    	
	}
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
    @Override
    protected void onResume() {
		super.onResume();
		SDK.onResume(this);

		// The size is read again on every resume so the box follows the current display, while
		// scale_phone keeps its onCreate value.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Width = dm.widthPixels;
		Height = dm.heightPixels;
		
		
		W_native = (int) (0.875f*Width*scale_phone);
		H_native = (int) (W_native/1.475f);
		Y_paused = (int) (0.5125f*Height-H_native);
		Y_paused = (int) (0.125f*Height);
		X_paused = (int) ((Width-W_native)*0.5f);
		Y_button = Y_paused+H_native;
    	

    }

    @Override
    protected void onPause() {
		super.onPause();
		SDK.onPause(this);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	SDK.onStart(this);
    }
	
    @Override
    protected void onStop() {
		// The SDK is notified here before the superclass stops, whereas the other callbacks notify
		// it after super.
		SDK.onStop(this);
		super.onStop();
    }
	
    @Override
    protected void onDestroy() {
		super.onDestroy();
		SDK.onDestroy(this);
    }
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (!SDK.onBackPressed()){
		}
	}

	
	public static void MyExit(){
		// Exit goes through the SDK's dialog, and the process is killed only when its exit event
		// fires; context must already be set by onCreate.
		SDK.exit((Activity) context, new OnExitListener() {

			@Override
			public void onExitEvent() {
				SDK.exitExtra();
				android.os.Process.killProcess(android.os.Process.myPid()); 
			}
		});
	}
	public static void rate() {
        try {
            // Opens the store page through a market URI; if no app can handle it, startActivity
            // throws, and that exception is caught and printed.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            System.out.println("uri---" + uri.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
	}
    public void rank(){
    	// Runs on the UI thread; when not signed in it only starts sign-in, so opening the
    	// leaderboard takes a later call.
    	activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				System.out.println("rank-----000000000000000000");
				if (!isSignedIn()) {
					System.out.println("【You Login Failed】");
	                beginUserInitiatedSignIn();
	            }else{
	            	System.out.println("【You Login Success】");
	            	
	            	startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_high_levels)), RC_UNUSED);
	            }
		
			}
       });
    }
	public void submitLevels(int val){
		System.out.println("all levels : "+val);
		// Scores are dropped without notice when not signed in.
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(getApiClient(), leaderboard_high_levels, val);
		}
	}
	
	public static int get_Y_Button() {
		return Y_button;
	}

	public static void play_Video() {
        activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				SDK.playVideo(AppActivity.activity);
			}
        });
	}

	public static boolean can_PlayVideo() {
		return SDK.canPlayVideo();
	}

	public static boolean isIconAvailable() {
		return SDK.getDevAdSwitch() ;
	}

	public static void iconAdClick() {
		SDK.devAdClick() ;
	}

	/**
	 * Paired with ShowPopAd_New_End: type 0 marks a popup as showing and type 1 clears the flag.
	 */
	public void ShowPopAd_New(){
		SDK.showGameAd(this,0);
		flag_has_pop = true ;
	}

	public void ShowPopAd_New_End(){
		SDK.showGameAd(this,1);
		flag_has_pop = false ;
	}
	
	public static boolean getPopOccur() {
		return flag_has_pop;
	}

	/**
	 * Hiding the native ad brings the banner back.
	 */
	public void native_hide(){
		SDK.nativeAdHide();	
		SDK.showBanner(this);
	}
	
	public void banner_hide(){
		SDK.hideBanner(this);	
	}
	/**
	 * On every third call (3rd, 6th, ...) it shows a popup and hides the banner, and it shows the
	 * native ad only if the SDK allows it with a popup and one is loaded. Other calls show the
	 * native ad whenever one is loaded, keep the banner only if the SDK allows both, and show the
	 * banner when none is loaded.
	 */
	public boolean ad_on_paused(){
		 boolean isShowNative = false ;
		Times_Paused++ ;
		
		if(Times_Paused%3 == 0){
			ShowPopAd_New();	
			banner_hide();
			if(SDK.getNativeWithNgs()&&SDK.getNativeLoaded()){
				isShowNative = true ;
			}else{
				isShowNative = false ;
			}
		}else{
			 isShowNative = SDK.getNativeLoaded();
			if(isShowNative){
				if(SDK.getNativeWithBanner()){
					SDK.showBanner(this);
				}else{
					SDK.hideBanner(this);
				}
			}else{
				SDK.showBanner(this);
			}
		
		}
		if(isShowNative){
			SDK.nativeAdShow(W_native,H_native,X_paused,Y_paused);
		}
		return isShowNative ;
	}
	
	/**
	 * Same as the non-popup branch of ad_on_paused, with no counter.
	 */
	public boolean ad_on_loading(){
		boolean isShowNative = SDK.getNativeLoaded();
		if(isShowNative){
			if(SDK.getNativeWithBanner()){
				SDK.showBanner(this);
			}else{
				SDK.hideBanner(this);
			}
		}else{
			SDK.showBanner(this);
		}
		if(isShowNative){
			SDK.nativeAdShow(W_native,H_native,X_paused,Y_paused);
		}
		return isShowNative ;
	}
	
	
	/**
	 * Same rotation as ad_on_paused but on its own counter, so pause popups and win/fail popups
	 * are counted separately.
	 */
	public boolean ad_on_win_fail(){
		 boolean isShowNative = false ;
		Times_Win_Fail++ ;
		
		if(Times_Win_Fail%3 == 0){
			ShowPopAd_New();	
			banner_hide();
			if(SDK.getNativeWithNgs()&&SDK.getNativeLoaded()){
				isShowNative = true ;
			}else{
				isShowNative = false ;
			}
		}else{
			 isShowNative = SDK.getNativeLoaded();
			if(isShowNative){
				if(SDK.getNativeWithBanner()){
					SDK.showBanner(this);
				}else{
					SDK.hideBanner(this);
				}
			}else{
				SDK.showBanner(this);
			}
		
		}
		if(isShowNative){
			SDK.nativeAdShow(W_native,H_native,X_paused,Y_paused);
		}
		return isShowNative ;
	}	
	
	/**
	 * Each level event reports the id from getlvStr to the matching SDK start, finish or fail
	 * call.
	 */
	public static void level_start(int chp,int level){
		String lvStr = getlvStr(chp, level);
		System.out.println("level_start-lvStr : "+lvStr);
		SDK.startLevel(lvStr);
	}
	
	public static void level_win(int chp,int level){
		String lvStr = getlvStr(chp, level);
		System.out.println("level_win-lvStr : "+lvStr);
		SDK.finishLevel(lvStr);
	}
	
	public static void level_fail(int chp,int level){
		String lvStr = getlvStr(chp, level);
		System.out.println("level_fail-lvStr : "+lvStr);
		SDK.failLevel(lvStr);
	}
	
	/**
	 * Pads the level to three digits after "chp<chapter>_" when it is below 100: chapter 2, level
	 * 5 gives "chp2_005" and level 12 gives "chp2_012", but level 100 gives "chp2_0100".
	 */
	public static String getlvStr(int chp,int level){
		String pad="0";
		if(level>=10){
			pad = "" ;
		}
		return "chp"+chp+"_0"+pad+level;
	}
}
