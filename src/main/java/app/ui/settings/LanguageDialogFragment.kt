/*
 * Bottom sheet that lists LanguageManager.languages and switches the app to the tapped one.
 * createContentView binds the views by hand into binding, onViewCreated uses it to attach a
 * LanguageAdapter and a click listener, and onDestroyView clears it. A tap saves the code to
 * LanguageManager.current and to shared preferences, restarts MainActivity in a cleared task and
 * dismisses the sheet. Rows show the system language as a string resource and mark the current
 * one.
 */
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
import androidx.viewbinding.ViewBindings
import dev.android.player.widget.SupportMaxHeightRecyclerview
import itemclick.ItemClickTouchListener
import itemclick.OnItemClick
import language.LanguageManager
import musicplayer.mp3player.playmusic.R
import viewbinding.DialogLanguageChangeBinding
import viewbinding.ItemLanguageChangeBinding
import musicplayer.mp3player.playmusic.ui.main.MainActivity

class LanguageDialogFragment : ContentBottomSheetDialog() {

    /**
     * Set only when every required view is found in createContentView, and reset to null in
     * onDestroyView.
     */
    var binding: DialogLanguageChangeBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val viewRoot = inflater.inflate(R.layout.dialog_language_change, parent, false)
        // missingId always holds the ID about to be looked up, so the exception names the first
        // absent view; e.g. if content_container is found but recyclerView is not, the message
        // names recyclerView.
        var missingId = R.id.content_container
        val contentContainer = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.content_container)
        if (contentContainer != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<SupportMaxHeightRecyclerview>(viewRoot, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_title)
                if (title != null) {
                    // Assumes the layout root is a LinearLayout; any other root class makes this
                    // cast throw ClassCastException.
                    val root = viewRoot as LinearLayout
                    binding = DialogLanguageChangeBinding(root, contentContainer, recyclerView, title)
                    return root
                }
            }
        }
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * binding!! needs createContentView to have run already and onDestroyView not yet to have cleared it, or
     * it throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.adapter = LanguageAdapter()
        val recyclerView: RecyclerView = binding!!.recyclerView
        val onItemClick = object : OnItemClick {
            override fun onItemClick(parent: RecyclerView, position: Int) {
                val context = getContext()
                // The clicked position indexes LanguageManager.languages directly, the same list
                // the adapter's languages field was read from, so rows and codes match while that
                // list stays the same.
                val code = LanguageManager.languages[position].code
                // Remember the chosen language before the app is restarted with it.
                synchronized(LanguageManager::class.java) {
                    // Holding the class lock keeps the update of current and the lazy creation and
                    // write of preferences together against other threads doing the same under
                    // this lock.
                    LanguageManager.current = code
                    if (LanguageManager.preferences == null) {
                        // Created on first use; context!! throws if the fragment is no longer
                        // attached.
                        LanguageManager.preferences = context!!.getSharedPreferences("app_language", 0)
                    }
                    LanguageManager.preferences!!.edit().putString("language", code).apply()
                }
                val intent = Intent(context!!, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK finishes the activities of the existing task, so
                // MainActivity starts as the only one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // When getActivity() is null, no activity is started.
                getActivity()?.startActivity(intent)
                dismiss()
            }
        }
        recyclerView.addOnItemTouchListener(ItemClickTouchListener(recyclerView, onItemClick, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onViewCreated would throw on binding!!, so views must not be used past this point.
        binding = null
    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

        /**
         * Holds the list LanguageManager.languages returned when the adapter was created;
         * getItemCount and onBindViewHolder both read it.
         */
        val languages: List<LanguageManager.Language> = LanguageManager.languages

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]
            when {
                // TextUtils.equals also matches two nulls; e.g. if systemLanguage is "en" and the
                // row's code is "en", the row shows R.string.system instead of the code.
                TextUtils.equals(language.code, LanguageManager.systemLanguage) -> {
                    holder.binding.name.setText(R.string.system)
                }
                else -> {
                    holder.binding.name.text = language.code
                }
            }

            val checked = language.code == LanguageManager.current
            val name = holder.binding.name
            name.setTextColor(
                name.context.resources.getColor(
                    if (checked) R.color.colorAccent else R.color.txt_color_secondary
                )
            )
            holder.binding.checked.visibility = if (checked) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_language_change, parent, false)
            // Same missingId scheme as createContentView: checked is looked up first, then name,
            // and the root must be a RelativeLayout.
            var missingId = musicplayer.mp3player.playmusic.R.id.checked
            val checked = ViewBindings.findChildViewById<ImageView>(view, musicplayer.mp3player.playmusic.R.id.checked)
            if (checked != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (name != null) {
                    val root = view as RelativeLayout
                    return LanguageViewHolder(ItemLanguageChangeBinding(root, checked, name))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun getItemCount(): Int {
            return languages.size
        }
    }

    class LanguageViewHolder(val binding: ItemLanguageChangeBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val INITIAL_POSITION = 0
    }
}
