// Part of the stand-in for the AppLovin SDK (see com.applovin.sdk.AppLovinSdk).
package com.applovin.sdk;

public class AppLovinAdService {
    /** What a load reports when no ad came. */
    private static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always fails here, whereas the SDK requests an ad.
        listener.failedToReceiveAd(NO_FILL);
    }
}
