/*
 * Checks ad consent for one publisher id and applies the user's stored choice to a banner ad view,
 * optionally asking the user through a consent form. The constructor starts an asynchronous
 * consent status request at once, using one of two listeners chosen by the first flag. The status
 * is acted on only when the request location is in the EEA or unknown; personalized and
 * non-personalized results go to PersonalizedAdManager for the same AdView. In the first mode any
 * other status builds a form, keeps it in a field and shows it once loaded; closing it applies the
 * new choice or, on UNKNOWN, opens a store page and asks the registered callback to close its
 * activity.
 */
package ConsentInformation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdView;

import java.net.MalformedURLException;
import java.net.URL;

public class MyConsentInformation {
    private Context context;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private PersonalizedAdManager AdManager;
    private AdView mAdView;
    /**
     * Size one because requestConsentInfoUpdate takes an array of ids; the constructor fills slot
     * 0 with the single id it receives.
     */
    private String[] publisherIds = new String[1];
    private ConsentInformIntface consentInformIntface;

    public MyConsentInformation(Context context, String publisherIds, AdView mAdView,boolean first) {
        this.context = context;
        this.mAdView = mAdView;
        // Stays null until setConsentInformIntface is called, so the UNKNOWN branch of the form
        // listener checks for null before using it.
        consentInformIntface=null;
        this.publisherIds[0]=publisherIds;
        consentInformation = ConsentInformation.getInstance(context);
        AdManager = new PersonalizedAdManager();
        // True picks the update that can show a consent form; false only reapplies a choice
        // already stored.
        if (first) {
            consentInfoUpdate();
        }else {
            consentInfoUpdateSecond();
        }
    }

    public void setTestDevice(String deviceId) {
        // Both calls go to the shared ConsentInformation singleton, the same object the
        // constructor keeps in consentInformation, forcing EEA geography and registering the given
        // device as a test device.
        ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        ConsentInformation.getInstance(context).addTestDevice(deviceId);
    }

    public boolean isRequestLocationInEeaOrUnknown(){
       return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    private void consentInfoUpdate() {
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                //тут ТАКИ перевіраємо на місто знаходження
                if (isRequestLocationInEeaOrUnknown()) {
                    // A stored choice is applied to the ad view; any other status shows the form.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            AdManager.updatePersonalized(mAdView);
                            break;
                        case NON_PERSONALIZED:
                            AdManager.updateNonPersonalized(mAdView);
                            break;
                        default:
                            // The form is stored in the field before load() so that
                            // onConsentFormLoaded, which runs later, can call show() on it.
                            consentForm = makeConsentForm(context);
                            consentForm.load();
                    }

                }

            }
            // A failed update is ignored, leaving the ad view in whatever state it already had.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    private ConsentForm makeConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            // If this throws, the trace is printed and privacyUrl stays null, and that null is
            // what the builder receives.
            privacyUrl = new URL("https://www.your.com/privacyurl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Showing is deferred to this callback because the form can only be shown
                        // after its asynchronous load completes.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        switch (consentStatus) {
                            case PERSONALIZED:
                                AdManager.updatePersonalized(mAdView);
                                break;
                            case NON_PERSONALIZED:
                                AdManager.updateNonPersonalized(mAdView);
                                break;
                            case UNKNOWN:
                                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                                // The market: URI is tried first; if no activity handles it, the
                                // web URL is started instead, and that second start is not wrapped
                                // in a catch.
                                try {
                                    rateIntent.setData(Uri.parse("market://details?id=com.example.rc_pro"));
                                    context.startActivity(rateIntent);
                                } catch (ActivityNotFoundException anfe) {
                                    rateIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.rc_pro"));
                                    context.startActivity(rateIntent);
                                }

                                if (consentInformIntface!=null) {
                                    consentInformIntface.closeActivity();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        return form;
    }

    private void consentInfoUpdateSecond() {
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                //тут ТАКИ перевіраємо на місто знаходження
                if (isRequestLocationInEeaOrUnknown()) {
                    // No default branch here: any status other than the two stored choices leaves
                    // the ad view untouched and no form is shown.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            AdManager.updatePersonalized(mAdView);
                            break;
                        case NON_PERSONALIZED:
                            AdManager.updateNonPersonalized(mAdView);
                            break;
                    }
                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    /**
     * Registers the object whose closeActivity is called after the UNKNOWN case of the form
     * closes.
     */
    public void setConsentInformIntface(ConsentInformIntface consentInformIntface) {
        this.consentInformIntface = consentInformIntface;
    }
}
