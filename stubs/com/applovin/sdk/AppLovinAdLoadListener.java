// Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: there is no ad network,
// so a load reports to its listener that no ad came and a show shows nothing.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
