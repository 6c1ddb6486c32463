/*
 * Handles the agree tap in the terms dialog: it logs the tap, then hands control on and records
 * acceptance. If the dialog sits inside the terms fragment, it starts that fragment's Start flow
 * and closes the dialog; if the dialog sits directly on the splash activity, it opens the main
 * screen.
 */
package splash

import android.view.View
import app.util2.AppLogger
import app.util2.AppPrefs
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity

class PolicyAgreeClickListener(
    private val dialog: TermsServiceDialog,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        AppLogger.logEvent("Policy", "Policy2_Agree")

        val parent = dialog.parentFragment
        if (parent is TermsServiceFragment) {
            parent.onStartClicked()
            dialog.dismiss()
        } else {
            val activity = dialog.activity
            if (activity is SplashActivity) {
                activity.openMain()
            }
        }

        // Acceptance is saved on both paths, after navigation has begun.
        AppPrefs.getInstance(view.context).setTermsServiceShown(true)
    }
}
