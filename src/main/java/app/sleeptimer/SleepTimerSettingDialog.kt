/*
 * Lets the user pick a sleep timer length from fixed 15, 30, 45 or 60 minute items, a "current"
 * item, or a picker view, and starts or resets the timer with it. show() passes an IS_RESET flag
 * in the arguments, and onViewCreated reads it to choose the confirm label and the analytics event
 * names. Tapping an item goes through itemClickListener to applyTimer. applyTimer hands the
 * duration to a background task, shows a toast built by formatDuration, may ask FullAdManager to
 * show an ad, and dismisses the dialog. The binding is created in createContentView and must exist
 * before onViewCreated uses it.
 */
package app.sleeptimer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.toast.ToastCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.playback.MusicServiceBridge
import app.rx.util.RxIOMainCompose
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import appcontext.AppContextHolder
import dev.android.player.widget.text.CornersButton
import audio.DialogHelper
import io.reactivex.rxjava3.core.Observable
import prefs.PrefsWrapper
import util.disposable.BackgroundRunner
import viewbinding.DialogSleeptimerSettingBinding
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager
import musicplayer.mp3player.playmusic.business.timer.SleepTimerFixedItemView
import musicplayer.mp3player.playmusic.business.timer.title
import musicplayer.mp3player.playmusic.business.timer.SleepTimerTimePick

class SleepTimerSettingDialog : ContentBottomSheetDialog() {

    /**
     * Lazily wraps a private SharedPreferences file named "SleepTime"; its first access happens
     * inside the Observable in onViewCreated.
     */
    val prefs by lazy {
        PrefsWrapper(
            AppContextHolder.context.getSharedPreferences(
                "SleepTime",
                Context.MODE_PRIVATE
            )
        )
    }

    @JvmField var binding: DialogSleeptimerSettingBinding? = null

    /**
     * Set from the IS_RESET argument in onViewCreated and stays false until then.
     */
    @JvmField
    var isReset = false

    companion object {
        /**
         * A null manager makes this a no-op. The flag travels in the arguments bundle, so it
         * survives the fragment being recreated.
         */
        fun show(fragmentManager: FragmentManager?, isReset: Boolean): Unit {
            if (fragmentManager == null) {
                return
            }
            val dialog = SleepTimerSettingDialog()
            dialog.arguments = bundleOf("IS_RESET" to isReset)
            DialogHelper.showDialog(fragmentManager, dialog)
        }
    }

    /**
     * Each lookup records its id in missingId first, so a missing view is reported by name. The
     * root must be a LinearLayout because of the cast.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sleeptimer_setting, container, false)
        // Bind the layout's views; the first one missing is reported by its resource name.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_set
            val btnSet = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_set)
            if (btnSet != null) {
                missingId = R.id.item_fixed_15m
                val item15m = ViewBindings.findChildViewById<SleepTimerFixedItemView>(view, R.id.item_fixed_15m)
                if (item15m != null) {
                    missingId = R.id.item_fixed_30m
                    val item30m = ViewBindings.findChildViewById<SleepTimerFixedItemView>(view, R.id.item_fixed_30m)
                    if (item30m != null) {
                        missingId = R.id.item_fixed_45m
                        val item45m = ViewBindings.findChildViewById<SleepTimerFixedItemView>(view, R.id.item_fixed_45m)
                        if (item45m != null) {
                            missingId = R.id.item_fixed_60m
                            val item60m = ViewBindings.findChildViewById<SleepTimerFixedItemView>(view, R.id.item_fixed_60m)
                            if (item60m != null) {
                                missingId = R.id.item_fixed_current
                                val itemCurrent = ViewBindings.findChildViewById<SleepTimerFixedItemView>(view, R.id.item_fixed_current)
                                if (itemCurrent != null) {
                                    missingId = R.id.time_pick
                                    val timePick = ViewBindings.findChildViewById<SleepTimerTimePick>(view, R.id.time_pick)
                                    if (timePick != null) {
                                        missingId = R.id.tv_title
                                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                        if (title != null) {
                                            val root = view as LinearLayout
                                            binding = DialogSleeptimerSettingBinding(
                                                root, btnCancel, btnSet, item15m, item30m,
                                                item45m, item60m, itemCurrent, timePick, title
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "current" item is offered only while MusicServiceBridge reports the service as
        // playing; otherwise it is GONE and takes no space.
        binding!!.itemCurrent.visibility =
            if (MusicServiceBridge.isServicePlaying()) View.VISIBLE else View.GONE
        binding!!.timePick.setTimeSelectionListener(
            SleepTimerPickListener(
                this@SleepTimerSettingDialog
            )
        )

        // Load the preferences off the main thread.
        Observable.fromCallable { prefs }
            .compose(RxIOMainCompose())
            .subscribe {
                // Enables the set button once the preferences object is delivered and is non-null.
                it?.let {
                    binding!!.btnSet.isEnabled = true
                }
            }
        binding!!.btnCancel.setOnClickListener {
            dialog?.dismiss()
        }

        // Defaults to false when the dialog was created without arguments, for example when it was
        // not opened through show().
        isReset = arguments?.getBoolean("IS_RESET") ?: false
        binding!!.btnSet.setText(if (isReset) R.string.done else R.string.start)
        binding!!.btnSet.setOnClickListener(feedback.ActionClickListener(this, 2))

        // Starts the set button disabled and dimmed to 40% alpha via setButtonEnabled.
        setButtonEnabled(false, binding!!.btnSet)

        // findViewById returns null for an id not present in this layout, so setOnClickListener
        // would throw. The catch prints the error and moves on to the next id.
        fixedTimeItemIds.forEach { id ->
            try {
                view.findViewById<View>(id).setOnClickListener(itemClickListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Each title is the number followed by the localized minute abbreviation, such as 15 plus
        // that string.
        binding!!.item15m.setTitle(String.format("%d%s", 15, getString(R.string.abbre_minute)))
        binding!!.item30m.setTitle(String.format("%d%s", 30, getString(R.string.abbre_minute)))
        binding!!.item45m.setTitle(String.format("%d%s", 45, getString(R.string.abbre_minute)))
        binding!!.item60m.setTitle(String.format("%d%s", 60, getString(R.string.abbre_minute)))

        AppLogger.logEvent("SleepTimer", if (isReset) "Reset_PV" else "Set_PV")
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, appends each nonzero part with a
     * trailing space, then wraps the result in the turn-off message. For 2,700,000 ms, 2700 s
     * gives 0 hours, 45 minutes and 0 seconds, so only the minutes part appears. For 3,600,000 ms,
     * only 1 hour appears. Values under one second, and negative values, leave the middle part
     * empty.
     */
    fun formatDuration(duration: Long): String {
        val builder = StringBuilder()
        val hour: Long = duration / 1000 / 3600
        if (hour > 0) {
            builder.append(getString(R.string.x_hours, String.format("%d", hour)))
            builder.append(" ")
        }
        val minute: Long = (duration / 1000 % 3600) / 60
        if (minute > 0) {
            builder.append(getString(R.string.x_minutes, String.format("%d", minute)))
            builder.append(" ")
        }
        val second: Long = duration / 1000 % 60
        if (second > 0) {
            builder.append(getString(R.string.x_seconds, String.format("%d", second)))
            builder.append(" ")
        }
        return getString(R.string.timer_turn_off_latter, builder.toString())
    }

    fun setButtonEnabled(enable: Boolean, button: View?) {
        if (button == null) return
        button.isEnabled = enable
        // Disabled buttons are drawn at 0.4 alpha and enabled ones fully opaque; a null button is
        // ignored.
        button.alpha = if (enable) 1.0f else 0.4f
    }

    /**
     * Queues the timer task first, then shows the toast if the string is non-empty, then shows the
     * ad only when the context is an Activity, and finally dismisses. requireContext needs the
     * fragment to still be attached.
     */
    fun applyTimer(duration: Long, toast: String) {
        BackgroundRunner.run(RemoteSetTimeTask(duration))

        if (!TextUtils.isEmpty(toast)) {
            ToastCompat.makeText(requireContext(), toast).show()
        }
        val context = requireContext()
        if (context is Activity) {
            FullAdManager.show(context, "replenish_pos_v1", null)
        }
        dismiss()
    }

    /**
     * Lists every item that receives itemClickListener. An id missing here gets no listener, even
     * if it has a branch in the listener.
     */
    private val fixedTimeItemIds = arrayOf(
        R.id.item_fixed_15m,
        R.id.item_fixed_30m,
        R.id.item_fixed_45m,
        R.id.item_fixed_60m,
        R.id.item_fixed_current
    )
    /**
     * Each branch logs a Reset_ or Set_ event depending on isReset, then passes a duration in
     * milliseconds to applyTimer. For example, 15 * 60 * 1000 gives 900,000 ms.
     */
    private val itemClickListener: (View) -> Unit = { v ->
        when (v.id) {
            R.id.item_fixed_15m -> {
                AppLogger.logEvent("SleepTimer", if (isReset) "Reset_15" else "Set_15")
                val duration = 15 * 60 * 1000L
                applyTimer(duration, formatDuration(duration))
            }

            R.id.item_fixed_30m -> {
                AppLogger.logEvent("SleepTimer", if (isReset) "Reset_30" else "Set_30")
                val duration = 30 * 60 * 1000L
                applyTimer(duration, formatDuration(duration))
            }

            R.id.item_fixed_45m -> {
                AppLogger.logEvent("SleepTimer", if (isReset) "Reset_45" else "Set_45")
                val duration = 45 * 60 * 1000L
                applyTimer(duration, formatDuration(duration))
            }

            R.id.item_fixed_60m -> {
                AppLogger.logEvent("SleepTimer", if (isReset) "Reset_60" else "Set_60")
                val duration = 60 * 60 * 1000L
                applyTimer(duration, formatDuration(duration))
            }

            R.id.item_fixed_current -> {
                AppLogger.logEvent("SleepTimer", if (isReset) "Reset_current" else "Set_current")
                // Passes -1 rather than a length. The toast uses a fixed string because
                // formatDuration would leave its middle part empty for a negative value.
                val duration = -1L
                applyTimer(duration, getString(R.string.turn_off_ends))
            }
        }
    }

}
