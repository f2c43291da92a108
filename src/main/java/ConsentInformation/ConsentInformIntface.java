package ConsentInformation;

/**
 * Called by MyConsentInformation when the consent form closes with the ad-free choice.
 */
public interface ConsentInformIntface {
    void closeActivity();
}
