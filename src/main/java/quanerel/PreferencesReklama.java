/*
 * Counts clicks in private shared preferences and, once the stored count reaches four, prepares
 * and shows an interstitial ad. flag raises the count and, at the threshold, creates and loads the
 * ad. When the location is in the EEA or unknown, it asks for the consent status first. display
 * then shows the ad if it has loaded and sets the count back to zero. The count is read again from
 * storage at each check, so every instance works on the same stored counter.
 */
package quanerel;

import ixnotor.rc.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PreferencesReklama {

    /**
     * These are the preferences file name and the key under which the click count is stored.
     */
    public static final String APP_PREFERENCES = "reklama";
    public static final String REKLAMA = "1";

    public InterstitialAd interstitial;

    private SharedPreferences preference;
    private Context context;
    private int clicks = 0;
    /**
     * This is the count at which flag starts loading an ad and display shows it and resets.
     */
    private final int KLIKI = 4;

    private ConsentInformation consentInformation;
    private String[] publisherIds = new String[1];

    /**
     * With debug true, consent lookups treat the device as located in the EEA, and a test device
     * id is registered.
     */
    public PreferencesReklama(Context context, boolean debug) {
        this.context = context;
        preference = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        consentInformation = ConsentInformation.getInstance(context);

        publisherIds[0] = context.getString(R.string.publisherIds);

        if(debug) {
            ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            ConsentInformation.getInstance(context).addTestDevice("YOUR_TEST_DEVICE_ID");
        }
    }

    /**
     * Reads storage on every call, so the clicks field only mirrors the stored value.
     */
    public int getClicks() {
        clicks = read();
        return clicks;
    }

    public void setClicks(int s) {
        clicks = s;
        write(clicks);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a following
     * getClicks already sees the new count.
     */
    private void write(int i) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(REKLAMA, i);
        editor.apply();
    }

    private int read() {
        clicks = preference.getInt(REKLAMA, 0);
        return clicks;
    }

    /**
     * Example: a stored 3 with clicca true becomes 4, and that same call creates and loads an ad
     * if booleanReklama is true. At 4 or more the count no longer rises, and each call with
     * booleanReklama true builds a new InterstitialAd.
     */
    public void flag(boolean booleanReklama, boolean clicca) {
        if (getClicks() < KLIKI) {
            if (clicca) {
                setClicks(getClicks() + 1);
            }
        }
        if (getClicks() >= KLIKI) {
            if(booleanReklama) {
                interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(context.getString(R.string.intersil_ad));//номер вставного окна
                if(ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // Only these two statuses load an ad. Any other status leaves the ad
                            // unloaded, and so does a failed update.
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                    break;
                                case NON_PERSONALIZED:
                                    Bundle extras = new Bundle();
                                    // The npa extra asks for non-personalized ads.
                                    extras.putString("npa", "1");
                                    interstitial.loadAd(new AdRequest.Builder()
                                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                            .build());
                                    break;
                                default:
                                    break;
                            }
                        }
                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            // User's consent status failed to update.
                        }
                    });
                }else {
                    // Outside the EEA, the ad loads without a consent lookup.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                }
            }
        }
    }

    /**
     * The count goes back to zero whenever it had reached the threshold, whether or not an ad was
     * ready to show.
     */
    public void display() {
        if (getClicks() >= KLIKI) {
            displayInterstitial();
            setClicks(0);
        }
    }

    /**
     * interstitial is created only by flag with booleanReklama true, so that call must come first.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
