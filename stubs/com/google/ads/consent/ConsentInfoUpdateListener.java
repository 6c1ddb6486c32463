package com.google.ads.consent;

/** Stand-in for the ads consent library (not served): answer of a consent info request. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
