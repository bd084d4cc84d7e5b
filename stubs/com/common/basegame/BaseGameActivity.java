// Stand-in for the engine's activity and the Play Games sign-in helper: it keeps the screen on
// through the window, and signs the player in at once; no sign-in service is reached.
package com.common.basegame;

import android.app.Activity;
import android.view.WindowManager;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient apiClient = new GoogleApiClient();
	private boolean signedIn = false;

	public void setKeepScreenOn(boolean on) {
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
