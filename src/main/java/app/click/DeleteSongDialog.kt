/*
 * Shows a bottom-sheet dialog that asks for confirmation before deleting one or more songs. The
 * caller uses show, which puts the songs in the arguments, sets the listener and displays the
 * dialog. createContentView binds the cancel button, delete button and title. onViewCreated builds
 * the message from the song list, or dismisses at once when the list is empty. The binding lives
 * only between createContentView and onDestroyView.
 */
package app.click

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import audio.DialogHelper
import com.google.android.gms.internal.ads.ra1
import com.google.android.gms.internal.ads.wm0
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

class DeleteSongDialog : ContentBottomSheetDialog() {

    private var binding: ra1? = null


    /**
     * Read from the arguments once, on first access. Missing arguments or a missing key give an
     * empty list, which makes onViewCreated dismiss the dialog.
     */
    private val songs: List<Song> by lazy { arguments?.getParcelableArrayList<Song>(ARG_SONGS) ?: ArrayList() }

    var listener: DeleteConfirmListener? = null

    /**
     * Children are checked in a fixed order: btn_cancel, btn_delete, then title. id tracks the
     * current lookup, so the exception names the first child that is missing.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_delete_song, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (cancelButton != null) {
            id = R.id.btn_delete
            val deleteButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_delete)
            if (deleteButton != null) {
                id = musicplayer.mp3player.playmusic.R.id.title
                val titleView = ViewBindings.findChildViewById<TextView>(view, musicplayer.mp3player.playmusic.R.id.title)
                if (titleView != null) {
                    val root = view as LinearLayout
                    binding = ra1(root, cancelButton, deleteButton, titleView)
                    return root
                }
            }
        }
        // For example, if btn_delete is absent, id is still btn_delete when the loop of checks
        // falls through here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is nothing to confirm, so the dialog closes before any text or listener is set.
        if (songs.isEmpty()) {
            dismiss()
            return
        }

        if (songs.size == 1) {
            // A single song is named by its title in single quotes. A song titled Rain becomes
            // 'Rain', and that quoted string is inserted into the message.
            val title = StringBuilder().append('\'').append(songs[0].title).append('\'').toString()
            val message = getString(R.string.music3_delete_song_message, title)

            (binding!!.C as TextView).text = SpannableString(message).also {
                // Colors only the quoted title, from its first index in the message to that index
                // plus its length, in the accent color.
                it.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), message.indexOf(title), message.indexOf(title) + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // For several songs, the title comes from wm0.j using the songs plural resource and
            // the count. It is shown without coloring.
            val title = wm0.j(view.context, R.plurals.songs, songs.size)
            (binding!!.C as TextView).text = getString(R.string.music3_delete_song_message, title)
        }

        (binding!!.A as CornersButton).setOnClickListener(OptionClickListener(this, 0))

        (binding!!.B as CornersButton).setOnClickListener(app.ui.click.ActionClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed views are not kept, and any later binding!!
        // access would fail.
        binding = null
    }

    interface DeleteConfirmListener {

    }

    companion object {
        private const val ARG_SONGS = "EXTRA_ARG_SONGS"

        const val REQUEST_CODE = 0
        const val DEFAULT_CODE = 0

        /**
         * selectedSongs must be an ArrayList at runtime, because it is cast to one for
         * putParcelableArrayList. The listener is set directly on the instance, not stored in the
         * arguments.
         */
        fun show(activity: AppCompatActivity, selectedSongs: List<Song>, listener: DeleteConfirmListener?) {
            val dialog = DeleteSongDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARG_SONGS, selectedSongs as ArrayList<Song>)
            dialog.arguments = args
            dialog.listener = listener
            DialogHelper.show(activity, dialog)
        }
    }
}
