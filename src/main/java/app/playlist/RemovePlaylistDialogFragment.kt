/*
 * Bottom sheet that asks before removing one or more songs from a local playlist. showRemoveDialog
 * packs the playlist id and a copy of the song list into the arguments and shows the fragment
 * through DialogHelper. createContentView inflates the layout and builds the binding.
 * onViewCreated writes the message from the song count and attaches the cancel and remove click
 * listeners, and onDestroyView drops the binding. resultSubject is a single PublishSubject shared
 * by all instances through the companion object.
 */
package app.playlist

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import audio.DialogHelper
import com.google.android.gms.internal.ads.mm1
import androidx.core.os.bundleOf
import app.sleeptimer.ClickDispatcher2
import androidx.core.content.ContextCompat as ColorResolver
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.viewbinding.ViewBindings as ViewFinder

class RemovePlaylistDialogFragment : ContentBottomSheetDialog() {
    var binding: mm1? = null


    companion object {

        @JvmField
        val resultSubject: PublishSubject<Boolean> = PublishSubject.create()

        @JvmStatic
        fun showRemoveDialog(activity: Activity, localPlaylistId: Long, songs: List<Song>) {
            val fragment = RemovePlaylistDialogFragment()
            fragment.arguments =
                bundleOf("extra_arg_id" to localPlaylistId, "extra_arg_songs" to ArrayList(songs))
            DialogHelper.show(activity, fragment)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_remove_playlist, container, false)
        // missingId always holds the id currently being looked up, so the exception below names
        // the first view that was not found. Example: if btn_cancel exists but btn_remove does
        // not, the message names btn_remove.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewFinder.findChildViewById(view, R.id.btn_cancel) as CornersButton?
        if (btnCancel != null) {
            missingId = R.id.btn_remove
            val btnRemove = ViewFinder.findChildViewById(view, R.id.btn_remove) as CornersButton?
            if (btnRemove != null) {
                missingId = R.id.description
                val description = ViewFinder.findChildViewById(view, R.id.description) as TextView?
                if (description != null) {
                    missingId = R.id.tv_title
                    val title = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
                    if (title != null) {
                        // The layout root must be a LinearLayout; any other root type fails this
                        // cast.
                        val root = view as LinearLayout
                        binding = mm1(root, btnCancel, btnRemove, description, title)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to id 0 and an empty list, which leads to the dismiss
        // branch.
        val localPlaylistId = arguments?.getLong("extra_arg_id") ?: 0L
        val songs = arguments?.getParcelableArrayList<Song>("extra_arg_songs") ?: ArrayList<Song>()
        // The dismiss branch does not return early, so the click listeners below are still
        // attached.
        when (val size = songs.size) {
            // An empty list sets no text and calls dismiss().
            0 -> dismiss()
            1 -> {
                val songTitle = songs[0].title
                // Example: the title Hello becomes 'Hello', and the format argument is that text
                // with one leading space. The accent span then starts at the first occurrence of
                // 'Hello' and covers its seven characters, quotes included.
                val songNameInQuote = "'$songTitle'"
                val des = getString(R.string.remove_song_message, " $songNameInQuote")
                val description = SpannableString(des)
                val foregroundColorSpan = ForegroundColorSpan(ColorResolver.getColor(requireContext(), R.color.colorAccent))
                val startIndex = des.indexOf(songNameInQuote)
                val endIndex = startIndex + songNameInQuote.length
                description.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (binding!!.d as TextView).text = description
            }
            else -> {
                // Example: three songs give the argument 3, a space, then the songs string.
                val songsSize = "${size} ${getString(R.string.songs)}"
                val des = getString(R.string.remove_song_message, songsSize)
                (binding!!.d as TextView).text = des
            }
        }



        (binding!!.b as CornersButton).setOnClickListener(ClickDispatcher2(this, 4))


        (binding!!.c as CornersButton).setOnClickListener(RemoveSongsClickListener(this, localPlaylistId, songs))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, any use of binding!! after the view is destroyed throws.
        binding = null
    }


}
