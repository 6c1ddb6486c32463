/*
 * Shows two groups of checkable rows for scan filtering: a minimum duration (30 s or 60 s) and a
 * minimum file size (50 K or 100 K). init inflates the layout, binds the views by hand, labels the
 * rows and attaches a click listener to each row. It then pre-checks the rows that match the saved
 * MediaFilterConfig. properties reads the check state back into a MediaLimits, using -1 for no
 * limit. clearOtherChecks unchecks every other row in a group, so a group can behave as a single
 * choice.
 */
package musicplayer.mp3player.playmusic.ui.scan

import android.view.View

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.library.MediaFilterConfig
import app.library.MediaLimits
import musicplayer.mp3player.playmusic.R
import app.scan.ScanFilterClickListener
import app.scan.IgnoreShortFileClickListener
import viewbinding.ScanFilterPanelBinding
import app.util2.ResultUtils
import androidx.viewbinding.ViewBindings
/**
 * SetTextI18n is suppressed because the row labels are built by concatenating and formatting
 * strings in code.
 */
@SuppressLint("SetTextI18n")
class ScanFilterPanelView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Exposed as a plain public field for Java callers; it is assigned once in init and never
     * replaced.
     */
    @JvmField
    val binding: ScanFilterPanelBinding

    init {
        orientation = VERTICAL
        setPadding(ResultUtils.dpToPx(20), 0, ResultUtils.dpToPx(20), 0)
        LayoutInflater.from(context).inflate(R.layout.view_scan_filter_panel, this)

        // Each lookup throws NullPointerException naming the missing id, so a layout that lacks
        // any of these views fails at construction.
        val ignoreShort100k = ViewBindings.findChildViewById<View>(this, R.id.ignore_short_100k) as CheckedTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_100k))
        val ignoreShort30s = ViewBindings.findChildViewById<View>(this, R.id.ignore_short_30s) as CheckedTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_30s))
        val ignoreShort50k = ViewBindings.findChildViewById<View>(this, R.id.ignore_short_50k) as CheckedTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_50k))
        val ignoreShort60s = ViewBindings.findChildViewById<View>(this, R.id.ignore_short_60s) as CheckedTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_60s))
        val ignoreShortDurationGroup =
            ViewBindings.findChildViewById<View>(this, R.id.ignore_short_duration_group) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_duration_group))
        val ignoreShortDurationTitle =
            ViewBindings.findChildViewById<View>(this, R.id.ignore_short_duration_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_duration_title))
        val ignoreShortFileGroup =
            ViewBindings.findChildViewById<View>(this, R.id.ignore_short_file_group) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_file_group))
        val ignoreShortFileTitle =
            ViewBindings.findChildViewById<View>(this, R.id.ignore_short_file_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.ignore_short_file_title))

        binding = ScanFilterPanelBinding(
            this,
            ignoreShort100k,
            ignoreShort30s,
            ignoreShort50k,
            ignoreShort60s,
            ignoreShortDurationGroup,
            ignoreShortDurationTitle,
            ignoreShortFileGroup,
            ignoreShortFileTitle
        )

        val row1 = binding.ignoreShort30s
        // The label is the number, a space, then the localized seconds unit.
        row1.text = String.format("%d", 30) + " " + context.getString(R.string.unit_secs)
        // 60s
        val row2 = binding.ignoreShort60s
        row2.text = String.format("%d", 60) + " " + context.getString(R.string.unit_secs)

        val row3 = binding.ignoreShort50k
        row3.text = String.format("%d K", 50)

        val row4 = binding.ignoreShort100k
        row4.text = String.format("%d K", 100)

        val durationGroup = binding.ignoreShortDurationGroup
        // Only CheckedTextView children get a listener; other child types in the group are
        // skipped.
        durationGroup.children.forEach {
            if (it is CheckedTextView) {
                val listener = ScanFilterClickListener(it, this, 0)
                it.setOnClickListener(listener)
            }
        }
        val sizeGroup = binding.ignoreShortFileGroup
        sizeGroup.children.forEach {
            if (it is CheckedTextView) {
                val listener = IgnoreShortFileClickListener(it, this)
                it.setOnClickListener(listener)
            }
        }

        // Saved durations are in milliseconds, so 30000 matches the 30 s row and 60000 the 60 s
        // row.
        val limits = MediaFilterConfig.loadConfig(context)
        val duration = limits.durationLimit
        val durationChoice = when {
            duration == -1L -> {
                // Scan all choice
                -1
            }
            duration == 30000L -> {
                // Ignore the short file which duration under 30s
                1
            }
            duration == 60000L -> {
                // Ignore the short file which duration under 60s
                2
            }
            // Any other duration becomes 0x9999 if a size limit exists, or -1 otherwise; both
            // reach the else branch below. For example, 45000 with no size limit leaves both
            // duration rows unchecked.
            limits.sizeLimit > 0 -> {
                0x9999
            }
            else -> {
                -1
            }
        }

        when (durationChoice) {
            1 -> {
                binding.ignoreShort30s.isChecked = true
            }
            2 -> {
                binding.ignoreShort60s.isChecked = true
            }
            else -> {
                // Both rows are unchecked explicitly rather than relying on the layout's initial
                // state.
                binding.ignoreShort30s.isChecked = false
                binding.ignoreShort60s.isChecked = false
            }
        }

        val size = limits.sizeLimit
        // Sizes are in bytes: 50 * 1024 = 51200 matches the 50 K row. Another positive size such
        // as 70000 gives 0x9999, which leaves both size rows unchecked.
        val sizeChoice = when {
            size == -1L -> -1
            size == 50L * 1024 -> 1
            size == 100L * 1024 -> 2
            size > 0 -> 0x9999
            else -> -1
        }

        when (sizeChoice) {
            1 -> {
                binding.ignoreShort50k.isChecked = true
            }
            2 -> {
                binding.ignoreShort100k.isChecked = true
            }
            else -> {
                binding.ignoreShort50k.isChecked = false
                binding.ignoreShort100k.isChecked = false
            }
        }


    }

    /**
     * Unchecks each CheckedTextView in the group other than checkedView, leaves checkedView as it
     * is, and ignores children of other types.
     */
    fun clearOtherChecks(checkedView: CheckedTextView, group: ViewGroup) {
        for (item in group.children.filter { it != checkedView }) {
            (item as? CheckedTextView)?.apply {
                isChecked = false
            }
        }
    }

    /**
     * Recomputed from the current check state on every read. 30 s takes precedence over 60 s, and
     * 50 K over 100 K, if both rows in a group are checked. Example: 60 s and 100 K checked gives
     * MediaLimits(102400, 60000); note that size comes before duration in the constructor.
     */
    val properties: MediaLimits
        get() {
            val defaultDuration = -1L
            val defaultSize = -1L
            val duration = if (binding.ignoreShort30s.isChecked) {
                30000L
            } else if (binding.ignoreShort60s.isChecked) {
                60000L
            } else {
                defaultDuration
            }

            val size = if (binding.ignoreShort50k.isChecked) {
                50L * 1024L
            } else if (binding.ignoreShort100k.isChecked) {
                100L * 1024L
            } else {
                defaultSize
            }

            return MediaLimits(size, duration)
        }


    companion object {
        const val DEFAULT_FILTER_FLAG = 0
    }

}
