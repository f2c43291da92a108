// Stand-in for Google's consent SDK (not served here): only the members this app calls.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the consent status and the debug geography in the app's SharedPreferences "consent".
 * There is no location service: the place counts as the EEA only once the debug geography says
 * so. An update reports the kept status on the main thread.
 */
public class ConsentInformation {
    private static final String STATUS = "status";
    private static final String EEA = "eea";
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        preferences.edit().putBoolean(EEA, debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA).apply();
    }

    /** Test devices only matter to the real ad server. */
    public void addTestDevice(String deviceId) {
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences.getBoolean(EEA, false);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }
}
