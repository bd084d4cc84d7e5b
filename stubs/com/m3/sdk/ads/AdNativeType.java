// Stand-in for the ad SDK's native ad shapes.
package com.m3.sdk.ads;

public enum AdNativeType {
	SQUARE
}
