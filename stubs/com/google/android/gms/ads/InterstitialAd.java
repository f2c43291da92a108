// Stand-in for Google's Mobile Ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad with no ad network behind it: a load logs what it asked for, and it is never
 * loaded, so show is never reached.
 */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdView.TAG, "interstitial " + adUnitId + " " + request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i(AdView.TAG, "interstitial " + adUnitId + " shown");
    }
}
