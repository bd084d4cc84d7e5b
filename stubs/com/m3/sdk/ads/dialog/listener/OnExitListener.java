// Stand-in for the ad SDK's exit dialog listener.
package com.m3.sdk.ads.dialog.listener;

public interface OnExitListener {
	void onExitEvent();
}
