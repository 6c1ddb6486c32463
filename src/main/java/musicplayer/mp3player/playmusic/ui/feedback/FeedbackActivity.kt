/*
 * Hosts the feedback form and turns a submission into an outgoing email. onCreate places
 * FeedbackFragment in the container, and getState supplies the form's configuration with one
 * unselected reason per entry of feedback_reason_options. notifyChanged receives the typed text,
 * photo paths and reason flags. It builds a mail body with tag lines and device details, attaches
 * the tracker log and photos as content URIs, starts a send intent and logs analytics for each
 * selected reason. It then sets finishOnResume, so the next onResume shows the success dialog and
 * closes the activity.
 */
package musicplayer.mp3player.playmusic.ui.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.activity.BaseActivity
import ads.callback.AdSource
import compat.ColorResolver
import app.ui.click.FeedbackSuccessDialog
import app.feedback.FeedbackFragment
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.config.ShareProvider
import feedback2.FeedbackConfig
import ui.theme.ReasonType
import ui.theme.ThemeColors
import app.util2.AppLogger
import app.util2.BackupStorage
import app.util2.CompositeHelper
import java.io.File
import java.util.Locale
import java.util.TimeZone

class FeedbackActivity : BaseActivity(), AdSource {

    /**
     * Set only at the end of notifyChanged; read and cleared in onResume.
     */
    private var finishOnResume = false

    override fun getState(): FeedbackConfig {
        // The reasons keep the array's order, and notifyChanged relies on that order: each flag is
        // matched by index both to the array entries and to the event indices 0 to 5.
        val list = resources.getStringArray(R.array.feedback_reason_options).map {
            ReasonType(it, false)
        }.toList()
        return FeedbackConfig(FeedbackConfig.FeedbackConfigBuilder().apply {
            title = "musicplayer.mp3player.playmusic.file.provider"
            iconRes = R.drawable.ic_feedback
            selectionLimit = 6
            enabled = true
            items.clear()
            items.addAll(list)
            titleColor = ColorResolver.resolve(this@FeedbackActivity, R.color.txt_color_primary)
            padding = ThemeColors(
                ColorResolver.resolve(
                    this@FeedbackActivity,
                    R.color.colorSecondary
                ),
                ColorResolver.resolve(
                    this@FeedbackActivity,
                    R.color.colorAccent
                ),
                ColorResolver.resolve(
                    this@FeedbackActivity,
                    R.color.txt_color_primary
                ),
                ColorResolver.resolve(this@FeedbackActivity, R.color.txt_color_primary)
            )
            dialogColor = ColorResolver.resolve(this@FeedbackActivity, R.color.colorSecondary)
            overlayColor = ColorResolver.resolve(this@FeedbackActivity, R.color.txt_color_secondary)
            textColor = ColorResolver.resolve(this@FeedbackActivity, R.color.txt_color_primary)

            borderColor = Color.TRANSPARENT
            shadowColor = Color.WHITE
            strokeColor = ColorResolver.resolve(this@FeedbackActivity, R.color.txt_color_primary)
            background = ColorResolver.drawable.resolve(this@FeedbackActivity, R.drawable.default_ripple_solid_accent_radius_conner)
        })
    }

    override fun notifyChanged(content: String, photos: List<String>, reasons: List<ReasonType>) {
        //Send feedback
        var text = content
        AppLogger.logEvent("Feedback", "Feedback_Submit")
        // The tag text is read from a Resources object forced to an English locale, so tag lines
        // come out in English whatever the UI language; if this lookup throws, res stays the
        // activity's resources and the tags use the current language.
        val locale = Locale.ENGLISH
        var res: Resources? = resources
        try {
            res = packageManager.getResourcesForApplication(packageName)
            val conf = res.configuration
            conf.locale = locale
            res.updateConfiguration(conf, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var tags: String? = null
        if (res != null) {
            val reasonStrings = res.getStringArray(R.array.feedback_reason_options)
            // Example: flags [false, false, true, false, false, true] give "Tag : <third
            // option>\nTag : <sixth option>", appended directly after the typed content with no
            // separator.
            tags = reasonStrings.filterIndexed { index, _ -> reasons[index].selected }
                .joinToString("\n") { tag -> "Tag : $tag" }
        }
        if (tags == null) tags = ""
        if (!TextUtils.isEmpty(tags)) {
            text = "$text$tags"
        }

        // Each photo path becomes a ShareProvider content URI, so the mail app can read it once
        // the read-permission flag is granted below.
        val attachmentUris = photos.mapTo(java.util.ArrayList(photos.size)) { item ->
            ShareProvider.getUriForFile(this@FeedbackActivity, java.io.File(item))
        }

        val uris = ArrayList<Uri>()

        // The body reads: content, a blank line, feedback_mail_text, then "(App <version>, Model
        // <model>, Android <release>, Screen <w>x<h>, <lang> _ <country>, <zone>):".
        val mailContent = StringBuffer()
        mailContent.append(text).append("\n\n")
        mailContent.append(getString(R.string.feedback_mail_text))

        /**
         * App info
         */
        var version: String? = ""
        try {
            // If the package lookup fails, version stays empty and the line starts "(App ,".
            version = "" + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        mailContent.append("(App $version")
        mailContent.append(", Model " + Build.MODEL)
        mailContent.append(", Android " + Build.VERSION.RELEASE)
        val displayMetrics = resources.displayMetrics
        mailContent.append(", Screen " + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels)
        val languageCurrent = resources.configuration.locale
        mailContent.append(", " + languageCurrent.language + " _ " + languageCurrent.country)
        val timeZone = TimeZone.getDefault()
        mailContent.append(", " + timeZone.getDisplayName(false, TimeZone.SHORT))
        mailContent.append("):")
        println(mailContent.toString())

        // Attach the tracker log if present
        val extStoragePath = BackupStorage.getDirectory(this@FeedbackActivity)
        // The log, when it exists, is put first in EXTRA_STREAM, and the photo URIs follow it.
        val logFile = File(extStoragePath, "tracker.log")
        if (logFile.exists()) {
            uris.add(ShareProvider.getUriForFile(this@FeedbackActivity, logFile))
        }

        uris.addAll(attachmentUris)

        try {
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.type = "application/octet-stream"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_title_for_music3))
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailContent.toString())
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // A specific mail package is pinned when the helper reports it installed; otherwise
            // the intent stays open to any app that accepts the type.
            when {
                CompositeHelper.getInstance().hasGmailApp(this) -> {
                    emailIntent.setPackage("com.google.android.gm")
                }
                CompositeHelper.getInstance().hasEmailApp(this) -> {
                    emailIntent.setPackage("com.android.email")
                }
            }
            // The read grant lets the receiving app open the content URIs. Assigning flags
            // replaces any earlier ones, and NEW_TASK is added after it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, mailContent.toString())
            }
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // If the pinned app cannot take the intent, the same intent is sent again without a
            // package. If that also fails, nothing is shown, but finishOnResume is still set
            // below.
            try {
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                emailIntent.type = "application/octet-stream"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_title_for_music3))
                emailIntent.putExtra(Intent.EXTRA_TEXT, mailContent.toString())
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(emailIntent)
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            } catch (e2: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example: a selected index 2 logs "Feedback_Bugs" and "Bugs_<release>_<model>". Indices 4
        // and 5 log only the first event, and index 1's detail has no prefix.
        reasons.forEachIndexed { index, reason ->
            if (reason.selected) {
                when (index) {
                    0 -> {
                        AppLogger.logEvent("Feedback", "Feedback_NotAppear")
                        AppLogger.logEvent("FeedbackDetail", "NotAppear_" + Build.VERSION.RELEASE + '_' + Build.MODEL)
                    }
                    1 -> {
                        AppLogger.logEvent("Feedback", "Feedback_Ads")
                        AppLogger.logEvent("FeedbackDetail", "" + Build.VERSION.RELEASE + '_' + Build.MODEL)
                    }
                    2 -> {
                        AppLogger.logEvent("Feedback", "Feedback_Bugs")
                        AppLogger.logEvent("FeedbackDetail", "Bugs_" + Build.VERSION.RELEASE + '_' + Build.MODEL)
                    }
                    3 -> {
                        AppLogger.logEvent("Feedback", "Feedback_Stop")
                        AppLogger.logEvent("FeedbackDetail", "Stop_" + Build.VERSION.RELEASE + '_' + Build.MODEL)
                    }
                    4 -> {
                        AppLogger.logEvent("Feedback", "Feedback_Suggestions")
                    }
                    5 -> {
                        AppLogger.logEvent("Feedback", "Feedback_Others")
                    }
                }
            }
        }
        // Set whether or not a mail app was opened, so the next resume ends the flow.
        finishOnResume = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_container)
        try {
            // On recreation the restored page, with what the user typed, stays.
            if (savedInstanceState != null) return
            // The "FeedbackFragment" tag lets the fragment be looked up later by name.
            val fragment = FeedbackFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fragment_container,
                fragment,
                "FeedbackFragment"
            )
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            // Cleared before the dialog opens, so a later resume does not show it again; the
            // activity finishes only through the dialog's callback.
            finishOnResume = false
            FeedbackSuccessDialog.show(this) {
                finish()
            }
        }
        // A page view is logged on every resume, including the one that triggers the success
        // dialog.
        AppLogger.logPageView("Feedback")
    }


}
