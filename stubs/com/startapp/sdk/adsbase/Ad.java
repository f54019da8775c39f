// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: there is no ad network,
// so a load reports to its listener that no ad came and a show shows nothing.
package com.startapp.sdk.adsbase;

public class Ad {
}
