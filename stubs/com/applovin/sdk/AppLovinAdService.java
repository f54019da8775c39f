// Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: there is no ad network,
// so a load reports to its listener that no ad came and a show shows nothing.
package com.applovin.sdk;

public class AppLovinAdService {
    /** What a load reports when no ad came. */
    private static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
