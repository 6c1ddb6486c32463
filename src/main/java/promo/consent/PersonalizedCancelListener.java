/*
 * Treats cancelling the dialog as choosing personalized ads: it records PERSONALIZED consent
 * status and then dismisses the dialog.
 */
package promo.consent;

import android.content.Context;
import android.content.DialogInterface;

import prefs.AppPreferences;

import com.google.ads.consent.ConsentStatus;

public final class PersonalizedCancelListener implements DialogInterface.OnCancelListener {

    public final Context context;

    public PersonalizedCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppPreferences.setConsentStatus(this.context, ConsentStatus.PERSONALIZED);
        // The status is saved before dismissing, so any failure while dismissing is only printed
        // and the choice still stands.
        try {
            dialog.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
