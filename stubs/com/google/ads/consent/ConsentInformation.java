package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads consent library (not served). It answers "no consent needed": the request
 * location is outside the EEA and the status is PERSONALIZED.
 */
public final class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        Log.i("ConsentStandIn", "consent info requested: no consent needed");
        listener.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }
}
