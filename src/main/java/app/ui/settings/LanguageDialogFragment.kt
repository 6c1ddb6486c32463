package app.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ContentBottomSheetDialog
import b0.c_2
import com.google.android.gms.internal.ads.lg1
import com.google.android.gms.internal.ads.p41
import dev.android.player.widget.SupportMaxHeightRecyclerview
import itemclick.ItemClickTouchListener
import itemclick.OnItemClick
import language.LanguageManager
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.main.MainActivity

/**
 * Bottom sheet listing every language in LanguageManager.languages; tapping one stores it and
 * relaunches MainActivity in a fresh task.
 */
class LanguageDialogFragment : ContentBottomSheetDialog() {

    var binding: p41? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val viewRoot = inflater.inflate(R.layout.dialog_language_change, parent, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view the layout lacks.
        var missingId = R.id.content_container
        val contentContainer = c_2.a(viewRoot, R.id.content_container) as LinearLayout?
        if (contentContainer != null) {
            missingId = R.id.recyclerView
            val recyclerView = c_2.a(viewRoot, R.id.recyclerView) as SupportMaxHeightRecyclerview?
            if (recyclerView != null) {
                missingId = R.id.tv_title
                val title = c_2.a(viewRoot, R.id.tv_title) as TextView?
                if (title != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val root = viewRoot as LinearLayout
                    binding = p41(root, contentContainer, recyclerView, title)
                    return root
                }
            }
        }
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * binding!! needs createContentView to have run already and l0 not yet to have cleared it, or
     * it throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.c as SupportMaxHeightRecyclerview).setAdapter(LanguageAdapter())
        val recyclerView: RecyclerView = binding!!.c as SupportMaxHeightRecyclerview
        val onItemClick = object : OnItemClick {
            override fun onItemClick(parent: RecyclerView, position: Int) {
                val context = getContext()
                // position indexes the same list the adapter shows, so rows and codes line up.
                val code = LanguageManager.languages[position].code
                // Remember the chosen language before the app is restarted with it.
                synchronized(LanguageManager::class.java) {
                    LanguageManager.current = code
                    // preferences is created lazily under the class lock, so concurrent taps
                    // create it once; context!! throws if the fragment is detached.
                    if (LanguageManager.preferences == null) {
                        LanguageManager.preferences = context!!.getSharedPreferences("app_language", 0)
                    }
                    // current is already set in memory, so it does not wait on apply(), which
                    // writes in the background.
                    LanguageManager.preferences!!.edit().putString("language", code).apply()
                }
                val intent = Intent(getContext(), MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK finishes the existing activities, so MainActivity is
                // created anew with the stored language.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // When getActivity() is null, no activity is started.
                getActivity()?.startActivity(intent)
                dismiss()
            }
        }
        recyclerView.P.add(ItemClickTouchListener(recyclerView, onItemClick, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, x0 would throw on binding!!, so views must not be used past this point.
        binding = null
    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

        /**
         * The list reference is taken once, when the adapter is created.
         */
        val languages: List<LanguageManager.Language> = LanguageManager.languages

        override fun n(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]
            when {
                // The system-language entry shows the "system" string in place of its code.
                TextUtils.equals(language.code, LanguageManager.systemLanguage) -> {
                    (holder.binding.B as TextView).setText(R.string.system)
                }
                else -> {
                    (holder.binding.B as TextView).text = language.code
                }
            }

            // Only the current language gets the accent colour and the visible check icon; every
            // other row hides the icon with GONE.
            val checked = language.code == LanguageManager.current
            val name = holder.binding.B as TextView
            name.setTextColor(
                name.context.resources.getColor(
                    if (checked) R.color.colorAccent else R.color.txt_color_secondary
                )
            )
            (holder.binding.A as ImageView).visibility = if (checked) View.VISIBLE else View.GONE
        }

        override fun o(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_language_change, parent, false)
            // Same missing-view tracking as in createContentView.
            var missingId = musicplayer.mp3player.playmusic.R.id.checked
            val checked = c_2.a(view, musicplayer.mp3player.playmusic.R.id.checked) as ImageView?
            if (checked != null) {
                missingId = R.id.name
                val name = c_2.a(view, R.id.name) as TextView?
                if (name != null) {
                    val root = view as RelativeLayout
                    return LanguageViewHolder(lg1(root, checked, name))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun f(): Int {
            return languages.size
        }
    }

    class LanguageViewHolder(val binding: lg1) : RecyclerView.b0_2(binding.z as RelativeLayout)

    companion object {
        const val INITIAL_POSITION = 0
    }
}
