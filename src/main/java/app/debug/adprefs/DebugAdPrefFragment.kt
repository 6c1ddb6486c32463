/*
 * Shows a debug screen for one ad preference key: it loads a remote JSON config from
 * AppPreferences and a local override from DebugAdPrefStore, pretty-prints both, and lists the
 * local config's top-level entries as editable rows. Each row's text watcher writes valid edits
 * straight into the same JSONObject that Save later writes to DebugAdPrefStore.preferences, so the
 * adapter and the fragment share that object. Copy replaces the local object with a parse of the
 * displayed remote text, Clear removes the stored override, and Exit kills the process.
 */
package app.debug.adprefs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.gms.internal.ads.c4_2
import com.google.android.gms.internal.ads.od0

import app.activity.BaseFragment

import prefs.AppPreferences

import dev.android.player.widget.text.CornersButton

import musicplayer.mp3player.playmusic.R

import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告value格式支持：String、Boolean、Long、Double、JSONObject、JSONArray
 */
internal class DebugAdPrefFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read lazily from the fragment arguments; it falls back to an empty string when there are no
     * arguments or no such entry, and that value is then used as the preference key.
     */
    private val extraKey by lazy { arguments?.getString("extra_arg_key") ?: "" }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls only hold while the
     * view exists.
     */
    private var binding: od0? = null
    /**
     * Stays null when the stored remote text fails to parse, and onViewCreated then leaves the
     * buttons without click listeners.
     */
    private var remoteJson: JSONObject? = null
    private var localJson: JSONObject? = null

    /**
     * Holds the caller's JSONObject rather than a copy, so edits made in the rows show up in the
     * fragment's localJson.
     */
    private class DebugPrefAdapter(private val json: JSONObject): RecyclerView.Adapter<DebugPrefAdapter.DebugPrefViewHolder>() {

        private val keys = mutableListOf<String>()

        init {
            // Keys are captured once; the watcher only puts existing keys, so the list and the
            // object stay the same size.
            json.keys().forEach { key -> keys.add(key) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugPrefViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_ad_preference, parent, false)
            // missingId tracks the view whose lookup failed
            var missingId = R.id.key
            // Each lookup sets missingId before it runs, so the first null lookup exits the run
            // block with missingId naming the view that was not found.
            run {
                val key = ViewBindings.findChildViewById<TextView>(view, R.id.key) ?: return@run
                missingId = R.id.validate
                val validate = ViewBindings.findChildViewById<TextView>(view, R.id.validate) ?: return@run
                missingId = R.id.value
                val value = ViewBindings.findChildViewById<EditText>(view, R.id.value) ?: return@run
                val itemBinding = c4_2(view as LinearLayout, key, validate, value)
                return DebugPrefViewHolder(itemBinding)
            }
            // Only reached when a lookup returned null, because a successful lookup chain returns
            // from inside run.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }

        override fun onBindViewHolder(viewHolder: DebugPrefViewHolder, position: Int) {
            val key = keys[position]
            // optString turns nested values into their compact text, so a nested object comes back
            // as "{...}" and is detected as JSONObject.
            val value = json.optString(keys[position])
            try {
                // key and valueType must be set before setText, because setText fires the watcher,
                // which checks the text against valueType and writes it under key; in the other
                // order a recycled holder would write into the previous row's key.
                viewHolder.key = key
                viewHolder.valueType = viewHolder.detectType(value)
                (viewHolder.binding.b as TextView).text = key
                (viewHolder.binding.d as EditText).setText(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return keys.size
        }

        /**
         * Inner, so the watcher can reach the adapter's json directly.
         */
        @SuppressLint("SetTextI18n")
        inner class DebugPrefViewHolder(val binding: c4_2): RecyclerView.ViewHolder(binding.a as LinearLayout) {

            var key = ""
            /**
             * Fixed at bind time from the stored value; later typing is checked against it and
             * never changes it.
             */
            var valueType: Class<*> = String::class.java

            /**
             * Checks run in order, for example "true" gives Boolean, "12" gives Long, "1.5" gives
             * Double, "[1]" gives JSONArray, while "-3", ".5" and "" fall through to String.
             */
            fun detectType(v: String): Class<*> {
                return when {
                    v == "true" || v == "false" -> Boolean::class.javaPrimitiveType!!
                    v matches Regex("^\\d+$") -> Long::class.javaPrimitiveType!!
                    v matches Regex("^\\d+\\.\\d+$") -> Double::class.javaPrimitiveType!!
                    v.startsWith("{") && v.endsWith("}") -> JSONObject::class.java
                    v.startsWith("[") && v.endsWith("]") -> JSONArray::class.java
                    else -> String::class.java
                }
            }

            init {
                (binding.d as EditText).addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        val value = editable.toString()
                        // A row bound as Long that is edited to "12a" is detected as String, so
                        // the warning shows and json keeps its old value.
                        if (detectType(value) != valueType) {
                            (binding.c as TextView).visibility = View.VISIBLE
                            (binding.c as TextView).text = "类型不匹配 ${valueType.simpleName}"
                        } else {
                            (binding.c as TextView).visibility = View.GONE
                            // Text that passes detectType can still fail to convert; for example,
                            // twenty digits match the Long pattern, but toLong throws, and this
                            // catch shows the same warning.
                            try {
                                when(valueType) {
                                    JSONObject::class.java -> json.put(key, JSONObject(value))
                                    JSONArray::class.java -> json.put(key, JSONArray(value))
                                    Long::class.javaPrimitiveType -> json.put(key, value.toLong())
                                    Boolean::class.javaPrimitiveType -> json.put(key, value.toBoolean())
                                    Double::class.javaPrimitiveType -> json.put(key, value.toDouble())
                                    else -> json.put(key, value)
                                }
                            } catch (e: Exception) {
                                // Text looks like the type but cannot be parsed (e.g. malformed JSON)
                                (binding.c as TextView).visibility = View.VISIBLE
                                (binding.c as TextView).text = "类型不匹配 ${valueType.simpleName}"
                            }
                        }
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_debug_ad_pref, container, false)
        // missingId tracks the view whose lookup failed
        var missingId = R.id.btn_clear
        run {
            val btnClear = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_clear) ?: return@run
            missingId = R.id.btn_copy
            val btnCopy = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_copy) ?: return@run
            missingId = R.id.btn_exit
            val btnExit = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_exit) ?: return@run
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_save) ?: return@run
            missingId = R.id.container
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.container) ?: return@run
            missingId = R.id.controller
            val controller = ViewBindings.findChildViewById<LinearLayout>(view, R.id.controller) ?: return@run
            missingId = R.id.local_data
            val localData = ViewBindings.findChildViewById<TextView>(view, R.id.local_data) ?: return@run
            missingId = R.id.locale_title
            val localeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.locale_title) ?: return@run
            missingId = R.id.remote_data
            val remoteData = ViewBindings.findChildViewById<TextView>(view, R.id.remote_data) ?: return@run
            val root = view as FrameLayout
            binding = od0(root, btnClear, btnCopy, btnExit, btnSave, list, controller, localData, localeTitle, remoteData)
            return root
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context
        // Defaults to "{}" when nothing is stored, which parses to an empty object.
        val remote = AppPreferences.getString(extraKey, "{}")
        try {
            remoteJson = JSONObject(remote)
            (binding!!.j as TextView).text = remoteJson!!.toString(4)
        } catch (_: Exception) {
            (binding!!.g as LinearLayout).visibility = View.GONE
            (binding!!.j as TextView).text = "远端配置加载数据异常"
        }

        // Listeners are attached only after a successful remote parse, so Copy can reparse the
        // displayed pretty-printed text.
        if (remoteJson != null) {
            (binding!!.c as CornersButton).setOnClickListener(this)
            (binding!!.e as CornersButton).setOnClickListener(this)
            (binding!!.b as CornersButton).setOnClickListener(this)
            (binding!!.d as CornersButton).setOnClickListener(this)
        }

        // When the local text does not parse, no adapter is set and localJson stays null, which
        // makes Save return early.
        DebugAdPrefStore.getLocalConfig(extraKey).apply {
            try {
                localJson = JSONObject(this)
                (binding!!.h as TextView).text = localJson!!.toString(4)
                (binding!!.f as RecyclerView).adapter = DebugPrefAdapter(localJson!!)
            } catch (_: Exception) {
                (binding!!.h as TextView).text = "本地配置为空"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btn_copy -> {
                // Copy reparses the text on screen and does not reuse remoteJson, so any unsaved
                // row edits are replaced by a fresh object.
                val remote = (binding!!.j as TextView).text.toString()
                localJson = JSONObject(remote)
                (binding!!.f as RecyclerView).adapter = DebugPrefAdapter(localJson!!)
            }
            // Saves the compact form under extraKey, then refreshes the local preview with
            // four-space indentation.
            R.id.btn_save -> {
                localJson ?: return
                val key = extraKey
                val json = localJson!!.toString()
                DebugAdPrefStore.preferences.edit().putString(key, json).apply()
                (binding!!.h as TextView).text = localJson!!.toString(4)
            }
            // Only the stored entry and the views are cleared; localJson keeps its last value in
            // memory.
            R.id.btn_clear -> {
                val key = extraKey
                DebugAdPrefStore.preferences.edit().remove(key).apply()
                (binding!!.f as RecyclerView).adapter = null
                (binding!!.h as TextView).text = "本地配置为空"
            }
            R.id.btn_exit -> {
                // Ends the app's own process so that the saved values are read again on the next
                // launch.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is destroyed.
        binding = null
    }

}
