// Part of the stand-in for the StartApp ad SDK (see com.startapp.sdk.adsbase.StartAppAd).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
