package notificationaccess

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.BaseIconDialog
import b0.c_2
import c0.NotificationPermissionChecker
import com.google.android.gms.internal.ads.jy
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import appcontext.AppContextHolder
import unnamed.ActionClickListener

class NotificationAccessDialog : BaseIconDialog() {
    object PrefsHolder {
        @JvmField
        var prefs: SharedPreferences? = null
    }
    var binding: jy? = null
    var pendingRecheck = false
    /**
     * Each required view is looked up in order, and i is left holding the id of the first one
     * missing, so the exception names that view.
     */
    public override fun createContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_notification_access, group, false)
        var i = R.id.allow
        val button = c_2.a(inflate, i) as CornersButton?
        if (button != null) {
            val i2 = com.facebook.stetho.R.id.title
            val view = c_2.a(inflate, i2) as TextView?
            if (view != null) {
                val i3 = R.id.tv_message
                val textView = c_2.a(inflate, i3) as TextView?
                if (textView != null) {
                    binding = jy(inflate as LinearLayout, button, view, textView)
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

    override fun showIcon(): Boolean {
        return true
    }

    public override fun onResume() {
        // Marks the lifecycle callback as handled without calling super
        e0 = true
        // The permission is re-checked only when pendingRecheck was set earlier. The flag is then
        // cleared on every resume, so i1() runs at most once per set.
        if (pendingRecheck && NotificationPermissionChecker(AppContextHolder.application).a()) {
            i1()
        }
        pendingRecheck = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val currentBinding = binding!!
        (currentBinding.A as CornersButton).setOnClickListener(ActionClickListener(this, 1))

        // The preferences are opened once and cached in PrefsHolder, so every instance of this
        // dialog shares them.
        var prefs = PrefsHolder.prefs
        if (prefs == null) {
            prefs = AppContextHolder.application.getSharedPreferences("notification_access_dialog", 0)
            PrefsHolder.prefs = prefs
        }
        // "times" counts how often this dialog's view has been created. It starts at 0 when
        // absent, and apply() writes it in the background.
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
    }
}
