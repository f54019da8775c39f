// Part of the stand-in for the StartApp ad SDK (see com.startapp.sdk.adsbase.StartAppAd).
package com.startapp.sdk.adsbase;

public class Ad {
}
