/*
 * Shows a dialog whose content is a title, a message and an allow button, and which is linked to
 * whether the app's notifications are enabled. createContentView must run first, because
 * onViewCreated reads the binding it fills with a non-null assertion and then wires the button.
 * Each view creation raises a "times" counter in shared preferences reached through PrefsHolder.
 * onResume dismisses the dialog when a recheck was pending and notifications are now on.
 */
package notificationaccess

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.BaseIconDialog
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBindings
import viewbinding.DialogNotificationAccessBinding
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import appcontext.AppContextHolder
import unnamed.ActionClickListener

class NotificationAccessDialog : BaseIconDialog() {
    /**
     * Process-wide holder for the preferences file. It is filled lazily on first use and then
     * shared by every dialog instance.
     */
    object PrefsHolder {
        @JvmField
        var prefs: SharedPreferences? = null
    }
    @JvmField
    var binding: DialogNotificationAccessBinding? = null
    @JvmField
    var pendingRecheck = false
    /**
     * Looks up the three required children in the order allow, title, tv_message. The id of the
     * first missing child ends up in i, so if only the title is absent the exception names
     * R.id.title.
     */
    public override fun createContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_notification_access, group, false)
        var i = R.id.allow
        val button = ViewBindings.findChildViewById<CornersButton>(inflate, i)
        if (button != null) {
            val i2 = R.id.title
            val view = ViewBindings.findChildViewById<TextView>(inflate, i2)
            if (view != null) {
                val i3 = R.id.tv_message
                val textView = ViewBindings.findChildViewById<TextView>(inflate, i3)
                if (textView != null) {
                    binding = DialogNotificationAccessBinding(inflate as LinearLayout, button, view, textView)
                    return inflate
                }
                i = i3
            } else {
                i = i2
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getIconRes(): Int {
        return R.mipmap.ic_audio_foucs_play
    }

    fun showIcon(): Boolean {
        return true
    }

    public override fun onResume() {
        super.onResume()
        // The permission is re-checked only when pendingRecheck was set earlier. The flag is then
        // cleared on every resume, so dismiss() runs at most once per set.
        if (pendingRecheck && NotificationManagerCompat.from(AppContextHolder.application).areNotificationsEnabled()) {
            dismiss()
        }
        pendingRecheck = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val currentBinding = binding!!
        currentBinding.allow.setOnClickListener(ActionClickListener(this, 1))

        // Reads the stored count, which is 0 when absent, and writes it back plus one, so the
        // first view creation stores 1 and the next stores 2. apply() updates memory at once and
        // writes to disk in the background.
        var prefs = PrefsHolder.prefs
        if (prefs == null) {
            prefs = AppContextHolder.application.getSharedPreferences("notification_access_dialog", 0)
            PrefsHolder.prefs = prefs
        }
        val intValue = prefs!!.getInt("times", 0)
        var prefs2 = PrefsHolder.prefs
        if (prefs2 == null) {
            prefs2 = AppContextHolder.application.getSharedPreferences("notification_access_dialog", 0)
            PrefsHolder.prefs = prefs2
        }
        prefs2!!.edit().putInt("times", intValue + 1).apply()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_CODE = 0
    }
}
