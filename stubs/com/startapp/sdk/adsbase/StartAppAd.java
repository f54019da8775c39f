// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: there is no ad network,
// so a load reports to its listener that no ad came and a show shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void loadAd() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // Reports failure synchronously, before loadAd returns, unlike StartApp, which loads ads
        // asynchronously over the network.
        listener.onFailedToReceiveAd(this);
    }

    public void showAd() {
    }

    public void setVideoListener(VideoListener listener) {
    }
}
