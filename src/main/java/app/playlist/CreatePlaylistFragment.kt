/*
 * Shows a bottom sheet that asks for a new playlist name and creates the playlist with the song
 * paths passed under "EXTRA_SONGS". onCreate copies those paths into selectedSongs and subscribes
 * to bw0.j, keeping the mapped names in songs so that createPlaylist can reject a name that is
 * already present. createContentView inflates the binding, onViewCreated wires the buttons and the
 * text watcher and posts showIme, and onDestroyView cancels that post before clearing the binding.
 * The subscription runs from onCreate to onDestroy, longer than the view, and its result touches
 * only the songs list, never the views.
 */
package app.playlist

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager

import app.library.DataManager
import app.util2.AppLogger
import audio.DialogHelper
import app.ui.listeners.ContentBottomSheetDialog
import viewbinding.CreatePlaylistDialogBinding

import com.google.android.gms.internal.ads.bw0
import androidx.core.os.bundleOf

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable

import kotlin.Pair

class CreatePlaylistFragment : ContentBottomSheetDialog() {
    @JvmField
    var binding: CreatePlaylistDialogBinding? = null
    /**
     * Kept in a field so that onDestroyView can remove exactly the Runnable posted in
     * onViewCreated.
     */
    private val refreshRunnable = Runnable { showIme() }
    private var disposable: Disposable? = null
    /**
     * Holds the name of each item in the first list emitted by bw0.j, or nothing if none arrives.
     * contains in createPlaylist is an exact match, so names that differ only in case are treated
     * as distinct.
     */
    @JvmField val songs = mutableListOf<String>()
    /**
     * Cleared before filling, so a repeated onCreate on the same instance does not duplicate
     * paths. It is passed unchanged to createPlaylist.
     */
    val selectedSongs = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedSongs.clear()
        selectedSongs.addAll(arguments?.getStringArrayList("EXTRA_SONGS") ?: emptyList())
        // The work runs on the io scheduler and the result arrives on the main thread. An error is
        // only printed and leaves songs empty, so any name then passes the duplicate check.
        disposable = bw0.j(requireContext())
            .first(emptyList())
            .map { result -> result.map { it.name } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::updateSelectedSongs) { it.printStackTrace() }
        AppLogger.logEvent("Playlist", "CreateNew")
    }

    override fun onDestroy() {
        // Disposed here rather than in onDestroyView, because the subscription was started in
        // onCreate.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a showIme still pending when the view is torn down within 200 ms of creation.
        binding!!.editView.removeCallbacks(refreshRunnable)
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CreatePlaylistDialogBinding.inflate(layoutInflater)
        return binding!!.rootView
    }

    private fun updateSelectedSongs(result: List<String>) {
        songs.clear()
        songs.addAll(result)
    }

    private fun updateSaveButton(editable: Editable?) {
        // Blank or whitespace-only input disables Create. For example, "   " trims to empty, so
        // the button stays disabled at 0.2 alpha.
        if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(editable.toString().trim())) {
            binding!!.btnCreate.isEnabled = false
            binding!!.btnCreate.alpha = 0.2f
        } else {
            binding!!.btnCreate.isEnabled = true
            binding!!.btnCreate.alpha = 1.0f
        }

        binding!!.existTipsView.visibility = View.INVISIBLE
        // The counter uses the raw, untrimmed length against 40. A null editable gives "0/40".
        binding!!.editCountView.text = String.format("%d/%d", editable?.length?:0, 40)
        binding!!.existTipsView.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnCancel.setOnClickListener{
            dismiss()
        }
        binding!!.btnCreate.setOnClickListener{
            createPlaylist(binding!!.editView.text.toString())
        }
        // Called with null first so that Create starts disabled before anything is typed.
        updateSaveButton(null)
        binding!!.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButton(editable)
            }
        })
        // The keyboard is requested 200 ms after the view is created, through the cancellable
        // refreshRunnable.
        binding!!.editView.postDelayed(refreshRunnable, 200)

    }

    private fun createPlaylist(newName: String) {
        // Surrounding spaces are dropped, so "  Rock " is saved as "Rock". A name already taken
        // shows the exists tip instead.
        val name = newName.trim()
        if (songs.contains(name)) {
            binding!!.existTipsView.visibility = View.VISIBLE
            return
        }
        // The trimmed name is saved with the selected paths, then the sheet closes. The exists tip
        // is never shown on this path.
        DataManager.InstanceHolder.INSTANCE.createPlaylist(name, selectedSongs)
        dismiss()
    }

    private fun showIme() {
        // Returns without effect once binding has been cleared.
        val view = binding?.editView ?: return
        view.requestFocus()
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(view, 0)
    }

    companion object {
        /**
         * The paths are copied into an ArrayList for the bundle. With a null manager the fragment
         * is built but never shown.
         */
        fun show(manager: FragmentManager?, paths: List<String>) {
            val fragment = CreatePlaylistFragment()
            fragment.arguments = bundleOf(Pair("EXTRA_SONGS", ArrayList(paths)))
            if (manager != null) {
                DialogHelper.show(manager, fragment)
            }
        }
    }

    override fun getSoftInputMode(): Int {
        return 21
    }
}
