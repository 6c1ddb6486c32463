/*
 * Shows the dialog that asks whether the user likes the app. It builds its view binding by hand
 * and wires the two answer buttons to listeners. Each display is recorded in the Feedback
 * preferences: the show count, the show time and the first-shown flag, which
 * FeedbackAskHelper.shouldShowAsk later reads. The binding exists only between createContentView
 * and onDestroyView.
 */
package app.feedback2

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.listeners.BaseIconDialog
import app.util2.AppLogger
import audio.DialogHelper
import viewbinding.DialogFeedbackAskBinding
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import prefs.PrefsWrapper
import androidx.viewbinding.ViewBindings
class FeedbackAskDialogFragment : BaseIconDialog() {

    /**
     * Non-null only from createContentView until onDestroyView. onViewCreated dereferences it with
     * !!, so it relies on createContentView having run first.
     */
    @JvmField
    var binding34: DialogFeedbackAskBinding? = null

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun showFor(activity: Activity) {
            // Each call creates a fresh dialog instance and hands it to DialogHelper.
            DialogHelper.show(activity, FeedbackAskDialogFragment())
        }
    }

    override fun getInitialState(): Int = 1

    override fun getIconRes() = R.mipmap.ic_questions

    /**
     * Looks up each required child in turn and throws a NullPointerException naming the first
     * missing ID, so a layout mismatch fails at inflation. The root view must be a LinearLayout,
     * or the cast throws.
     */
    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_feedback_ask, container, false)
        val i = R.id.btn_confirm_good
        val btnConfirmGood = ViewBindings.findChildViewById<View>(view, i) as CornersButton?
        if(btnConfirmGood == null) {
            val name = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: $name");
        }else {
            val i1 = R.id.btn_confirm_not_really
            val btnConfirmNotReally = ViewBindings.findChildViewById<View>(view, i1) as CornersButton?
            if (btnConfirmNotReally == null) {
                val name = view.resources.getResourceName(i1)
                throw NullPointerException("Missing required view with ID: $name")
            } else {
                val i2 = R.id.title
                val title = ViewBindings.findChildViewById<View>(view, i2) as TextView?;
                if (title == null) {
                    val name = view.resources.getResourceName(i2)
                    throw NullPointerException("Missing required view with ID: $name");
                } else {
                    val layout = view as LinearLayout
                    binding34 = DialogFeedbackAskBinding(layout, btnConfirmGood, btnConfirmNotReally, title)

                    return layout

                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before this display is counted. For example, 0 gives an empty suffix and the event
        // "AskRate_PV", 1 gives "AskRate2_PV", 2 gives "AskRate3_PV", and 3 or more gives an empty
        // suffix again.
        val shownCount = FeedbackAskHelper.getShowCount()
        val description = if(1 <= shownCount && shownCount < 3) "${shownCount + 1}" else ""
        AppLogger.logEvent("Feedback", "AskRate${description}_PV")
        this.binding34!!.title.text = getString(R.string.ask_like_app, getString(R.string.app_name))
        // Both listeners receive the same suffix that was used in the page-view event.
        this.binding34!!.btnConfirmGood.setOnClickListener(RateGoodClickListener(description, this))
        this.binding34!!.btnConfirmNotReally.setOnClickListener(ActionClickListener(description, this, 0))
        // Returns the same value as shownCount, since nothing was written in between.
        val count = FeedbackAskHelper.getShowCount()
        val editor: SharedPreferences.Editor =
           FeedbackAskHelper.getPrefs().edit()
        val newCount = count + 1
        // the wrapper keeps its own copy of written values next to the real editor
        val prefsEditor = editor as PrefsWrapper.Editor
        // Each key is written both to the wrapper's values map and to the underlying editor, and
        // apply saves them asynchronously. The stored time is what shouldShowAsk measures its
        // one-day gap from.
        prefsEditor.values.put("ASK_DIALOG_SHOWED_COUNT", newCount)
        prefsEditor.delegate.putInt("ASK_DIALOG_SHOWED_COUNT", newCount)
        val currentTimeMillis = System.currentTimeMillis()
        prefsEditor.values.put("ASK_DIALOG_SHOWED_TIME", currentTimeMillis)
        prefsEditor.delegate.putLong("ASK_DIALOG_SHOWED_TIME", currentTimeMillis)
        prefsEditor.apply()

        // The flag is set only on the first display. getShowCount falls back to 1 instead of 0
        // once this flag is set.
        if (!FeedbackAskHelper.isAskDialogShown()) {
            val commit =
                FeedbackAskHelper.getPrefs().edit() as PrefsWrapper.Editor
            commit.values.put("IS_ASK_DIALOG_IS_SHOWED", true)
            commit.delegate.putBoolean("IS_ASK_DIALOG_IS_SHOWED", true)
            commit.apply()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding34 = null
    }
}
