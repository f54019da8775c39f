// Part of the stand-in for the AppLovin SDK (see com.applovin.sdk.AppLovinSdk).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /**
     * Ignores sdk and context, unlike the real factory.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
