// Stand-in for the ad SDK's banner positions.
package com.m3.sdk.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}
