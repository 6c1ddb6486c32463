/*
 * Shows a bottom sheet with a live countdown of the sleep timer, plus buttons to close, end or
 * reset it. createContentView inflates the layout and binds it by hand. onViewCreated then wires
 * the three buttons, registers the timer helper and installs a callback that redraws the time text
 * on each timer event. The binding lives from createContentView until onDestroyView, while the
 * timer helper stays registered from onViewCreated until onDestroy.
 */
package app.sleeptimer

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import dev.android.player.widget.text.CornersButton
import java.util.Locale
import musicplayer.mp3player.playmusic.R
import spans.appendSpans
import util.dp
import viewbinding.DialogSleeptimerResetBinding

class SleepTimerResetDialog : ContentBottomSheetDialog() {

    /**
     * Created lazily on first use, so a context is only required once the fragment is attached.
     * The same instance must receive both register and unregister.
     */
    private val viewModel by lazy {
        SleepTimerCompat(requireContext(), false)
    }

    private var binding: DialogSleeptimerResetBinding? = null

    override fun onDestroy() {
        // Unregisters before the superclass tears the fragment down, pairing with register in
        // onViewCreated.
        viewModel.unregister()
        super.onDestroy()
    }

    /**
     * Each lookup sets missingId before searching, so when a view is absent the exception names
     * that exact view. The root is cast to FrameLayout, so the layout's top element must be one.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sleeptimer_reset, container, false)
        // Bind the layout's views; the first one missing is reported by its resource name.
        var missingId = R.id.btn_end
        val btnEnd = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_end)
        if (btnEnd != null) {
            missingId = R.id.btn_reset
            val btnReset = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_reset)
            if (btnReset != null) {
                missingId = R.id.close
                val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                if (close != null) {
                    missingId = R.id.time
                    val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                    if (time != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (title != null) {
                            val root = view as FrameLayout
                            binding = DialogSleeptimerResetBinding(root, btnEnd, btnReset, close, time, title)
                            return root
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

        (binding!!.close as ImageView).setOnClickListener(ActionClickListener(this, 0))

        (binding!!.btnEnd as CornersButton).setOnClickListener(ClickDispatcher(this, 0))

        (binding!!.btnReset as CornersButton).setOnClickListener(ClickDispatcher2(this, 0))

        // Registration happens before the callback is assigned just below, and events reach this
        // dialog only through onTimerEvent.
        viewModel.register()

        // The second argument is treated as milliseconds and split into hours, minutes and
        // seconds. For example, 3,725,000 ms gives 3725 s, shown as 01 : 02 : 05. With no hours,
        // 754,000 ms gives 754 s, shown as 12 : 34.
        viewModel.onTimerEvent = { _, interval, _ ->
            val influenceSeconds = (interval / 1000).toInt()

            val second = influenceSeconds % 60
            val minute = (influenceSeconds / 60) % 60
            val hour = influenceSeconds / 3600

            val timeText = if (hour > 0) {
                buildSpannedString {
                    // Each value is padded to two digits in the default locale and drawn bold at
                    // 36dp, while the colon separators are drawn at 18dp.
                    val influenceText = "%02d".format(Locale.getDefault(), hour)
                    appendSpans(influenceText, AbsoluteSizeSpan(36.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    appendSpans("    :    ", AbsoluteSizeSpan(18.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val influenceText2 = "%02d".format(Locale.getDefault(), minute)
                    appendSpans(influenceText2, AbsoluteSizeSpan(36.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    appendSpans("    :    ", AbsoluteSizeSpan(18.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val influenceText3 = "%02d".format(Locale.getDefault(), second)
                    appendSpans(influenceText3, AbsoluteSizeSpan(36.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                buildSpannedString {
                    val influenceText = "%02d".format(Locale.getDefault(), minute)
                    appendSpans(influenceText, AbsoluteSizeSpan(36.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    appendSpans("    :    ", AbsoluteSizeSpan(18.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val influenceText2 = "%02d".format(Locale.getDefault(), second)
                    appendSpans(influenceText2, AbsoluteSizeSpan(36.dp), StyleSpan(Typeface.BOLD), flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            (binding!!.time as TextView).text = timeText
        }

        AppLogger.logEvent("SleepTimer", "Timer_PV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog keeps no reference to views after they are destroyed. The
        // binding!! calls elsewhere rely on running only while the view exists.
        binding = null
    }

    companion object {
        const val REQUEST_CODE = 0x0000
    }
}
