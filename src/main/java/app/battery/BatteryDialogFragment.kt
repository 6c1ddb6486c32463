/*
 * Shows a battery-optimization prompt in one of two variants, first or second, chosen by the
 * isFirst argument. newInstance packs that flag into the arguments and shows the fragment, and
 * onCreate reads it back and records in the Battery preferences that this variant was shown, which
 * BatteryUtils.isShown reads later. The content view is inflated and bound by hand. onViewCreated
 * then fills in the title, message and confirm action and logs a page-view event tagged with the
 * variant.
 */
package app.battery

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.BaseIconDialog
import app.util2.AppLogger
import audio.DialogHelper
import androidx.viewbinding.ViewBindings
import viewbinding.DialogBatteryOptimizationBinding
import androidx.core.os.bundleOf
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import prefs.PrefsWrapper

class BatteryDialogFragment : BaseIconDialog() {
    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, isFirst: Boolean) {
            val fragment = BatteryDialogFragment()

            // The flag travels in the arguments Bundle so onCreate can read it again if the
            // fragment is recreated.
            val args = "isFirst" to isFirst
            fragment.arguments = bundleOf(args)

            DialogHelper.showAllowStateLossFromFragment(activity, fragment)
        }

        const val DEFAULT_FLAGS = 0
    }

    var binding: DialogBatteryOptimizationBinding? = null

    @JvmField
    var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both a missing key and a null arguments bundle fall back to the first variant.
        isFirst = arguments?.getBoolean("isFirst", true) ?: true

        val prefsEditor: PrefsWrapper.Editor
        val key: String
        // Each variant has its own key, so showing the first prompt never marks the second as
        // shown.
        if (isFirst) {
            prefsEditor = BatteryUtils.prefs.edit() as PrefsWrapper.Editor
            key = "IS_BATTERY_FIRST_SHOWED"
        } else {
            prefsEditor = BatteryUtils.prefs.edit() as PrefsWrapper.Editor
            key = "IS_BATTERY_SECOND_SHOWED"
        }
        // The key is written both into the wrapper's values map and into its delegate editor
        // before apply is called.
        prefsEditor.values.put(key, true)
        prefsEditor.delegate.putBoolean(key, true)
        prefsEditor.apply()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_battery_optimization, container, false)
        // Tracks which required child was not found, for the error message
        var missingId = R.id.btn_confirm
        // Children are checked in the order button, message, title, and missingId is moved forward
        // before each lookup. If the button exists but tv_message does not, the exception names
        // tv_message.
        val button = ViewBindings.findChildViewById<View>(view, R.id.btn_confirm) as CornersButton?
        if (button != null) {
            missingId = R.id.tv_message
            val message = ViewBindings.findChildViewById<View>(view, R.id.tv_message) as TextView?
            if (message != null) {
                missingId = R.id.tv_title
                val title = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                if (title != null) {
                    // The cast assumes the inflated root is a LinearLayout.
                    val root = view as LinearLayout
                    binding = DialogBatteryOptimizationBinding(root, button, message, title)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logEvent("BatteryPermission", if (isFirst) "Permisson1_PV" else "Permisson2_PV")

        // binding is non-null here because createContentView either assigns it or throws, and only
        // onDestroyView clears it.
        binding!!.let { dl ->
            dl.btnConfirm.setOnClickListener(ActionClickListener(this, view, 0))

            // The first variant uses a fixed title, and the second formats the app name into its
            // title. Both variants share the same message.
            val title = if (isFirst) {
                getString(R.string.music3_battery_opt_title_first)
            } else {
                getString(R.string.music3_apply_more_permission_killed_dialog_title, getString(R.string.app_name))
            }

            dl.tvTitle.text = title

            dl.tvMessage.text = getString(R.string.music3_battery_opt_content, getString(R.string.app_name))
        }
    }

    override fun onContentViewReady(view: View) {
        // The close event uses the same variant suffix as the page view, so the two can be paired.
        AppLogger.logEvent("BatteryPermission", if (isFirst) "Permisson1_Close" else "Permisson2_Close")
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view references once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun getInitialState(): Int {
        return 1
    }

    override fun getIconRes(): Int {
        return R.mipmap.ic_warning
    }

    // This sheet shows the close button.
    override fun shouldShowClose(): Boolean = true
}
