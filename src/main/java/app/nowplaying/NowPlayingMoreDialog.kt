/*
 * Shows a bottom-sheet menu of actions for one song, passed in the arguments under
 * "extra_arg_song". createContentView inflates and binds the views. onViewCreated then makes this
 * dialog the click listener for the action items, share and info, and fills in the title, artist
 * and cover. onClick routes each click by view ID to details, share, navigation, tag editing,
 * ringtone or delete. It then logs an event name and dismisses the dialog. `binding2` is valid
 * only from createContentView until onDestroyView.
 */
package app.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.moreactions.SongDetailFragment
import app.nav.Navigator
import app.player.tasks.ShareUtils
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import audio.DialogHelper
import androidx.core.os.bundleOf
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Song
import app.image.ImageLoader
import kotlin.Pair
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat
import musicplayer.mp3player.playmusic.view.MoreActionItem
import app.ringtone.SetRingtoneDialog
import viewbinding.DialogNowPlayingMoreBinding
import androidx.viewbinding.ViewBindings

class NowPlayingMoreDialog : ContentBottomSheetDialog(), View.OnClickListener {
    companion object

    /**
     * Set in createContentView and cleared in onDestroyView. Every !! use is valid only in
     * between.
     */
    var binding2: DialogNowPlayingMoreBinding? = null

    /**
     * Reads the argument once, on first access, and caches the result, including null.
     */
    val songLazy: Lazy<Song?> = lazy {
        arguments?.getParcelable("extra_arg_song")
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_nowplaying_more, container, false)
        // `id` tracks the latest lookup, so the exception below names the first missing view.
        var id = R.id.action_more_change_cover
        val changeCoverItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
        if (changeCoverItem != null) {
            id = R.id.action_more_delete
            val deleteItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
            if (deleteItem != null) {
                id = R.id.action_more_edit_tags
                val editTagsItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
                if (editTagsItem != null) {
                    id = R.id.action_more_go_to_album
                    val goToAlbumItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
                    if (goToAlbumItem != null) {
                        id = R.id.action_more_go_to_artist
                        val goToArtistItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
                        if (goToArtistItem != null) {
                            id = R.id.action_more_set_as_ringtone
                            val ringtoneItem = ViewBindings.findChildViewById<View>(view, id) as MoreActionItem?
                            if (ringtoneItem != null) {
                                id = R.id.container
                                val containerLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                                if (containerLayout != null) {
                                    id = R.id.cover
                                    val cover = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                                    if (cover != null) {
                                        id = R.id.description
                                        val description = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (description != null) {
                                            id = R.id.info
                                            val info = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                            if (info != null) {
                                                id = R.id.share
                                                val share = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                                if (share != null) {
                                                    id = R.id.title
                                                    val title = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                    if (title != null) {
                                                        // The layout root must be a LinearLayout, or this
                                                        // cast throws.
                                                        val root = view as LinearLayout
                                                        binding2 = DialogNowPlayingMoreBinding(
                                                            root,
                                                            changeCoverItem,
                                                            deleteItem,
                                                            editTagsItem,
                                                            goToAlbumItem,
                                                            goToArtistItem,
                                                            ringtoneItem,
                                                            containerLayout,
                                                            cover,
                                                            description,
                                                            info,
                                                            share,
                                                            title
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
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only direct children of the container that are MoreActionItem get this listener;
        // anything nested deeper is not wired.
        binding2!!.container.children.forEach {
            if (it is MoreActionItem) it.setOnClickListener(this)
        }
        binding2!!.share.setOnClickListener(this)
        binding2!!.info.setOnClickListener(this)


        getSong()?.let { currentSong ->
            binding2!!.title.text = currentSong.title
            binding2!!.description.text = currentSong.artistName
        }
        // Called even when getSong() is null, unlike the title and artist above.
        ImageLoader.load(binding2!!.cover, getSong(), 2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the dialog does not keep views after they are destroyed.
        binding2 = null
    }

    fun getSong(): Song? {
        return songLazy.value
    }

    override fun onClick(view: View?) {
        // Assigned once in each branch that reaches the log call. The else branch and the early
        // returns leave without logging.
        val event: String
        when (view?.id) {
            R.id.info -> {
                // Requires the host activity to be an AppCompatActivity. The cast throws if the
                // dialog is detached or hosted elsewhere.
                val fragmentManager =
                    (C() as AppCompatActivity).supportFragmentManager
                        ?: return

                event = "More_Detail"
                // Unlike the other branches, this one throws when no song was passed instead of
                // skipping.
                val song = getSong()!!
                val songDetailFragment = SongDetailFragment()
                songDetailFragment.arguments = bundleOf(Pair("extra_song", song))
                // Shown through the activity's fragment manager, so it outlives this dialog's
                // dismissal below.
                DialogHelper.showInManager(
                    fragmentManager,
                    songDetailFragment
                )
            }
            R.id.share -> {
                event = "More_Share"
                // Shares the song's file path using the fragment's current context.
                getSong()?.let { currentSong ->
                    ShareUtils.shareAudioFile(
                        F(),
                        currentSong.path
                    )
                }
            }
            R.id.action_more_go_to_album -> {
                // A detached dialog returns here without logging and without dismissing.
                val activity = C() ?: return
                event = "More_GoAlbum"
                getSong()?.let { currentSong ->
                    Navigator.openAlbumDetail(
                        activity,
                        currentSong.albumId
                    )
                }
            }
            R.id.action_more_go_to_artist -> {
                val activity = C() ?: return
                event = "More_GoArtist"
                getSong()?.let { currentSong ->
                    Navigator.openArtistDetail(
                        activity,
                        currentSong.artistId
                    )
                }
            }
            R.id.action_more_edit_tags -> {
                event = "More_EditTag"
                // Edit tags and change cover open the same editor. They differ only in the flag:
                // false here and true for the cover branch.
                if (getSong() != null) {
                    Navigator.openEditTags(
                        F(),
                        getSong(), false
                    )
                }
            }
            R.id.action_more_change_cover -> {
                event = "More_ChangeCover"
                if (getSong() != null) {
                    Navigator.openEditTags(
                        F(),
                        getSong(), true
                    )
                }
            }
            R.id.action_more_set_as_ringtone -> {
                event = "More_Ringtone"
                getSong()?.let { currentSong ->
                    val context = F()
                    val path = currentSong.path
                    val name = currentSong.title
                    // The ringtone dialog opens only when the context is an AppCompatActivity. In
                    // every other case the event is still logged and the menu dismissed.
                    if (context != null && context is AppCompatActivity) {
                        val ringtoneDialog = SetRingtoneDialog()
                        // The ringtone dialog receives the song's title and path under its own
                        // argument keys.
                        ringtoneDialog.setArguments(
                            bundleOf(
                                Pair("extra_arg_name", name),
                                Pair("extra_arg_path", path)
                            )
                        )
                        DialogHelper.showDialog(
                            context,
                            ringtoneDialog
                        )
                    }
                }
            }
            R.id.action_more_delete -> {
                event = "More_Delete"
                // Nothing is deleted here. A one-song request is published on the shared subject,
                // and its subscribers carry out the deletion.
                if (getSong() != null && C() is AppCompatActivity) {
                    val request = DeleteRequest(
                        C(), arrayListOf(getSong()!!)
                    )
                    DeleteSongPresenterCompat.resultSubject.onNext(request)
                }
            }
            else -> {
                // Clicks on any other view dismiss the dialog without logging an event.
                i1()
                return
            }
        }
        // Uses the same "FullScreen_Song" category as the next-action click in
        // ActionClickListener.
        AppLogger.logEvent(
            "FullScreen_Song",
            event
        )
        // Dismisses after every handled action, even one that did nothing because the song was
        // null.
        i1()
    }

}

// androidx.fragment's obfuscated member names as this file calls them.
private fun Fragment.C() = activity
/**
 * C() returns the host activity and F() the context, and both are null once the fragment is
 * detached. The ringtone and navigation branches check for null, and the delete branch checks the
 * activity's type. i1() dismisses the dialog.
 */
private fun Fragment.F() = context
private fun DialogFragment.i1() = dismiss()
