// Stand-in for the Play services client that the sign-in helper hands to Games: the type alone.
package com.google.android.gms.common.api;

/**
 * Concrete and empty here; the real GoogleApiClient is abstract and is made through
 * GoogleApiClient.Builder.
 */
public class GoogleApiClient {
}
