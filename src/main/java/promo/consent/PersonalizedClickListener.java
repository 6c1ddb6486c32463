/*
 * Click handler for a consent option: it records PERSONALIZED consent status for the given
 * context, then dismisses the dialog it was built with.
 */
package promo.consent;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import prefs.AppPreferences;

import com.google.ads.consent.ConsentStatus;

public final class PersonalizedClickListener implements View.OnClickListener {

    public final Context context;

    public final AlertDialog dialog;

    public PersonalizedClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.setConsentStatus(this.context, ConsentStatus.PERSONALIZED);
        // Any Throwable from dismissing is printed and swallowed, and by then the status is
        // already saved.
        try {
            this.dialog.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
