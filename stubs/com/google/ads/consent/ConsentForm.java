// Stand-in for Google's consent SDK (not served here): only the members this app calls.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain dialog that offers the options the builder asked for. A pick is kept as the consent
 * status and reported through onConsentFormClosed; the ad-free pick is reported as UNKNOWN with
 * userPrefersAdFree true.
 */
public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> labels = new ArrayList<>();
    private final List<ConsentStatus> choices = new ArrayList<>();
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        if (builder.personalized) add("Personalized ads", ConsentStatus.PERSONALIZED);
        if (builder.nonPersonalized) add("Non-personalized ads", ConsentStatus.NON_PERSONALIZED);
        if (builder.adFree) add("Ad-free version", null);
    }

    private void add(String label, ConsentStatus status) {
        labels.add(label);
        choices.add(status);
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    /** A form that is already open stays as it is. */
    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        dialog = new AlertDialog.Builder(context)
                .setTitle("Ads and your data")
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    ConsentStatus picked = choices.get(which);
                    ConsentStatus status = picked == null ? ConsentStatus.UNKNOWN : picked;
                    ConsentInformation.getInstance(context).setConsentStatus(status);
                    listener.onConsentFormClosed(status, picked == null);
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
