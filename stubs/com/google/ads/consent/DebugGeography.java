// Stand-in for Google's consent SDK (not served here): only the members this app calls.
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
