/*
 * Decides whether the first-launch consent dialog is due and, if so, builds and shows it right
 * away, returning true once it is up. It must run on the main thread because it inflates views and
 * shows a dialog. The user's answer is handled later by the click and cancel listeners, not by
 * this method.
 */
package app.dialog.priority

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.ads.consent.ConsentStatus
import prefs.AppPreferences
import logging.AppLogger
import musicplayer.mp3player.playmusic.R
import promo.consent.PersonalizedCancelListener
import promo.consent.PersonalizedClickListener

/**
 * Priority 1: Consent dialog.
 */
object ConsentDialogCheck {
    suspend operator fun invoke(activity: Activity): Boolean {
        val settings = activity.getString(R.string.settings)
        val privacy = activity.getString(R.string.ad_privacy_policy)
        val ctx: Context = activity
        val lastWord = "\"$settings\" - \"$privacy\""
        try {
            val count = AppPreferences.getConsentPromptCount(ctx)
            // The dialog is shown only when no prompt has been counted yet and the stored status
            // is still UNKNOWN. Every other case falls through to the false return.
            if (count == 0 && AppPreferences.getConsentStatus(ctx) == ConsentStatus.UNKNOWN) {
                val alert = AlertDialog.Builder(ctx).create()
                // show() comes before setContentView, so the custom layout replaces the content
                // the dialog installs while it is being shown.
                alert.show()
                val view = LayoutInflater.from(ctx).inflate(R.layout.ad_dialog_consent_dark, null)
                alert.window!!.setContentView(view)
                alert.window!!.setBackgroundDrawableResource(R.color.ad_color_transparent)
                val tv = view.findViewById<android.widget.TextView>(R.id.ad_consent_tip)
                tv.text = ctx.getString(R.string.ad_consent_tip).replace("#", lastWord)
                val base = 14f
                // Dividing by fontScale cancels the user's font scaling. At fontScale 1.5 this
                // sets about 9.33sp, which renders like 14sp at scale 1.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, base / ctx.resources.configuration.fontScale)
                view.findViewById<android.widget.Button>(R.id.ad_consent_continue_btn)
                    .setOnClickListener(PersonalizedClickListener(ctx, alert))
                alert.setOnCancelListener(PersonalizedCancelListener(ctx))
                alert.setCancelable(true)
                alert.setCanceledOnTouchOutside(false)
                AppLogger.getInstance().logMessage(ctx, "Consent:show dialog")
                return true
            }
        } catch (e: Throwable) {
            // Any failure is logged and then treated as "not shown".
            AppLogger.getInstance().logException(ctx, e)
        }
        AppLogger.getInstance().logMessage(ctx, "Consent: Do not show dialog")
        return false
    }
}
