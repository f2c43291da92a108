/*
 * Each method builds one request and loads it into the given banner, and the two differ only in
 * the network extras the request carries.
 */
package ConsentInformation;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the ad view with a request that matches the consent choice.
 */
public class PersonalizedAdManager {

    public void updatePersonalized(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void updateNonPersonalized(AdView adView) {
        Bundle extras = new Bundle();
        // AdMob reads "npa" set to "1" as a request for non-personalized ads.
        extras.putString("npa", "1");
        adView.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }
}
