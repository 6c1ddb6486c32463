/*
 * Receives the result of a Google consent-information request, logs the status together with the
 * EEA flag, and stores that flag as eea_status. PromoterConfig only issues this request while its
 * stored EEA status reads -1, and this listener writes 0 or 1.
 */
package promo.consent;

import android.content.Context;

import prefs.AppPreferences;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import logging.AppLogger;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AppLogger.getInstance().logMessage(this.context, "Consent:" + consentStatus.name() + "#" + ConsentInformation.getInstance(this.context).isRequestLocationInEeaOrUnknown());
        // 0 when the request location is in the EEA (or unknown), 1 otherwise
        AppPreferences.getPrefs(context).edit().putInt("eea_status", ConsentInformation.getInstance(this.context).isRequestLocationInEeaOrUnknown() ? 0 : 1).apply();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failure is only logged, and eea_status is left as it was.
        AppLogger.getInstance().logMessage(this.context, "Consent:" + errorDescription);
    }
}
