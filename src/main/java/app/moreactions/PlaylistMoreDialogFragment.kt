/*
 * Shows a bottom sheet of actions for one playlist, read from the fragment arguments under
 * "extra_arg_dir". createContentView finds every view and stores them in a binding, and
 * onViewCreated then fills the header, hides rename and delete for special playlists and makes the
 * sheet the click listener for each action item. onClick starts an Rx chain for the chosen action,
 * ties it to this fragment through DisposableBinder, and then closes the sheet. The binding exists
 * only from createContentView until onDestroyView, so view code must run between those two calls.
 */
package app.moreactions

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.playlist.RenamePlaylistFragment
import app.rx.util.ObservableUtils
import app.ui.listeners.ContentBottomSheetDialog
import b0.c_2
import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.wm0
import com.google.android.material.imageview.ShapeableImageView
import app.playlist.AddToPlaylistConsumer
import app.playback.DeleteResultConsumer
import dev.android.player.framework.data.model.PlayList
import dialog.DialogUtils
import image.CoverLoader
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import lifecycle.DisposableBinder
import m0.y_2
import mappers.QueueMapper
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.MoreActionItem
import rxfunctions.AddToPlaylistMapper
import rxfunctions.DeleteFunction
import app.events.TaskCallback2
import rxfunctions.PlayMapper
import rxfunctions.SongIdsMapper
import tasks.PlaylistQuery
import viewbinding.PlaylistMoreBinding
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The sheet is itself the click listener for every MoreActionItem, so all actions are sent through
 * the one onClick switch on view id.
 */
class PlaylistMoreDialogFragment : ContentBottomSheetDialog(), View.OnClickListener {
    /**
     * Set only on a successful createContentView and cleared in onDestroyView, so it is null
     * outside the view's lifetime.
     */
    private var binding: PlaylistMoreBinding? = null
    /**
     * Read once on first access, so later changes to the arguments are not seen; it is null when
     * there are no arguments or the key is absent.
     */
    private val playlistLazy: PlayList? by lazy {
        arguments?.getParcelable("extra_arg_dir")
    }

    /**
     * Each lookup first records its id in missingId, so when a lookup yields null, return@run
     * leaves only the run block with that id still held and falls through to the throw.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_playlist_more, parent, false)
        // Looks up every view of the layout; the first missing one is reported below.
        var missingId = R.id.action_more_add_to_playlist
        run {
            val addToPlaylist = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.action_more_add_to_queue
            val addToQueue = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.action_more_delete
            val delete = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.action_more_play
            val play = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.action_more_play_next
            val playNext = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.action_more_rename
            val rename = c_2.a<MoreActionItem>(view, missingId) ?: return@run
            missingId = R.id.container
            val container = c_2.a<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.cover
            val cover = c_2.a<ShapeableImageView>(view, missingId) ?: return@run
            missingId = R.id.cover_container
            val coverContainer = c_2.a<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.description
            val description = c_2.a<TextView>(view, missingId) ?: return@run
            missingId = R.id.divider
            val divider = c_2.a<View>(view, missingId) ?: return@run
            missingId = R.id.icon
            val icon = c_2.a<ShapeableImageView>(view, missingId) ?: return@run
            missingId = R.id.title
            val title = c_2.a<TextView>(view, missingId) ?: return@run
            // Casting assumes the root of dialog_playlist_more is a LinearLayout; any other root
            // type throws ClassCastException here.
            val root = view as LinearLayout
            this.binding = PlaylistMoreBinding(
                root, addToPlaylist, addToQueue, delete, play, playNext, rename,
                container, cover, coverContainer, description, divider, icon, title
            )
            // Success returns from the whole method, so the code after run is reached only when
            // some view was not found.
            return root
        }
        // getResourceName gives the full "package:id/entry" form, so a missing cover view produces
        // a message ending in "id/cover" rather than a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if createContentView did not set the binding, which depends on it running before
        // this method.
        val binding = binding!!
        // Only MoreActionItem views get the listener; other views in the container, such as plain
        // layout views, stay unclickable.
        y_2.a(binding.container).forEach {
            if (it is MoreActionItem) {
                it.setOnClickListener(this)
            }
        }
        // With no playlist the header is left as inflated, but the page-view event below is still
        // logged.
        getPlaylist()?.let { playlist ->
            if (playlist.isSpecial) {
                binding.renameItem.visibility = View.GONE
                binding.deleteItem.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.cover.setImageResource(R.color.colorAccent)
                binding.cover.alpha = 0.2f
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.renameItem.visibility = View.VISIBLE
                binding.deleteItem.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
                binding.cover.alpha = 1f
            }
            // Special ids get a localized title, so an id equal to SPECIAL_ID_FAVORITE shows the
            // my_favourite string instead of playlist.name.
            binding.title.text = when (playlist.id) {
                PlayList.SPECIAL_ID_CREATE_NEW -> view.context.getString(R.string.create_new_playlist)
                PlayList.SPECIAL_ID_RECENTLY_PLAYED -> view.context.getString(R.string.playlist_recently_played)
                PlayList.SPECIAL_ID_LAST_ADDED -> view.context.getString(R.string.playlist_last_added)
                PlayList.SPECIAL_ID_TOP_TRACKS -> view.context.getString(R.string.playlist_most_played)
                PlayList.SPECIAL_ID_FAVORITE -> view.context.getString(R.string.my_favourite)
                else -> playlist.name
            }
            // songCount is passed as the quantity for R.plurals.songs, so the plural form follows
            // the count.
            binding.description.text = wm0.j(view.context, R.plurals.songs, playlist.songCount)

            // Only four ids get a fixed icon; any other id, SPECIAL_ID_CREATE_NEW among them,
            // falls to loading a cover into the cover view.
            when (playlist.id) {
                PlayList.SPECIAL_ID_FAVORITE -> binding.icon.setImageResource(R.drawable.ic_playlist_favorite)
                PlayList.SPECIAL_ID_TOP_TRACKS -> binding.icon.setImageResource(R.drawable.ic_playlist_top)
                PlayList.SPECIAL_ID_LAST_ADDED -> binding.icon.setImageResource(R.drawable.ic_playlist_added)
                PlayList.SPECIAL_ID_RECENTLY_PLAYED -> binding.icon.setImageResource(R.drawable.ic_playlist_recently)
                else -> CoverLoader.loadPlaylistCover(binding.cover, playlist, 2)
            }
        }
        Analytics.logEvent("More_Playlist", "PV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while it stays in
        // the back stack.
        binding = null
    }

    /**
     * Each action needs a non-null playlist and an AppCompatActivity host; otherwise it does
     * nothing beyond the logging shown.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // ObservableFromCallable runs PlaylistQuery when subscribed, on the io scheduler, and
            // the result is delivered on the main thread. Because apply returns the playlist, the
            // ?: run branch runs only when getPlaylist() is null.
            R.id.action_more_play -> (getPlaylist())?.apply {
                if (activity is AppCompatActivity) {
                    DisposableBinder.bind(
                        n_2(PlaylistQuery(this@apply, 1))
                            .i(PlayMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TaskCallback2(this@apply, 3), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                        this@PlaylistMoreDialogFragment
                    )
                    Analytics.logEvent("More_Playlist", "Play")
                }
            } ?: run {
                Analytics.logEvent("More_Playlist", "Play")
            }
            // Play next builds its chain from PlaylistIdsCallable and SongIdsMapper rather than
            // PlaylistQuery and PlayMapper, and passes the result to PlaylistOrSearchConsumer with
            // 0.
            R.id.action_more_play_next -> (getPlaylist())?.apply {
                if (activity is AppCompatActivity) {
                    val activity = activity as AppCompatActivity
                    DisposableBinder.bind(
                        n_2(PlaylistIdsCallable(this@apply, 1))
                            .i(SongIdsMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PlaylistOrSearchConsumer(activity, this@apply, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                        this@PlaylistMoreDialogFragment
                    )
                    Analytics.logEvent("More_Playlist", "PlayNext")
                }
            } ?: run {
                Analytics.logEvent("More_Playlist", "PlayNext")
            }
            // This uses the same source as play next, but goes through QueueMapper and ends in
            // PlaylistAddConsumer.
            R.id.action_more_add_to_queue -> (getPlaylist())?.apply {
                if (activity is AppCompatActivity) {
                    val activity = activity as AppCompatActivity
                    DisposableBinder.bind(
                        n_2(PlaylistIdsCallable(this@apply, 1))
                            .i(QueueMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PlaylistAddConsumer(activity, this@apply), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                        this@PlaylistMoreDialogFragment
                    )
                    Analytics.logEvent("More_Playlist", "AddtoQueue")
                }
            } ?: run {
                Analytics.logEvent("More_Playlist", "AddtoQueue")
            }
            R.id.action_more_add_to_playlist -> {
                // Unlike the other actions, this event is logged before the playlist and activity
                // checks, so it is recorded even when nothing is started.
                Analytics.logEvent("More_Playlist", "AddtoPlaylist")
                (getPlaylist())?.apply {
                    if (activity is AppCompatActivity) {
                        val activity = activity as AppCompatActivity
                        DisposableBinder.bind(
                            ObservableUtils.composeIoMain(
                                n_2(PlaylistIdsCallable(this@apply, 1)).i(AddToPlaylistMapper.INSTANCE),
                                "this.compose(RxIOMainCompose())"
                            ).subscribe(AddToPlaylistConsumer(activity, 4), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                            this@PlaylistMoreDialogFragment
                        )
                    }
                }
            }
            R.id.action_more_rename -> (getPlaylist())?.apply {
                if (activity is AppCompatActivity) {
                    val activity = activity as AppCompatActivity
                    val renamePlaylistDialog = RenamePlaylistFragment()
                    // The rename dialog gets the whole playlist under "EXTRA_PLAYLIST"; this
                    // action logs no analytics event.
                    renamePlaylistDialog.arguments = bundleOf(Pair("EXTRA_PLAYLIST", this@apply))
                    // showAllowingStateLoss lets the dialog be shown even if the activity has
                    // already saved its state.
                    activity.supportFragmentManager?.also { fm ->
                        DialogUtils.showAllowingStateLoss(fm, renamePlaylistDialog)
                    }
                }
            }
            R.id.action_more_delete -> (getPlaylist())?.apply {
                if (activity is AppCompatActivity) {
                    val activity = activity as AppCompatActivity
                    // The event is logged before the delete chain is subscribed, so it is recorded
                    // whatever the chain's result.
                    Analytics.logEvent("More_Playlist", "CPlaylist_Delete")
                    // No subscribeOn or observeOn is applied to this chain, so it keeps whatever
                    // scheduling the source and DeleteFunction give it.
                    DisposableBinder.bind(
                        n_2(PlaylistActionCallable(activity, this@apply, 0))
                            .f(DeleteFunction.INSTANCE)
                            .subscribe(DeleteResultConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                        this@PlaylistMoreDialogFragment
                    )
                }
            }
        }
        // Runs after every click, including ids not matched above and a null playlist, so the
        // sheet always closes once an item is tapped.
        dismiss()
    }

    /**
     * Returns the lazily read argument, so every caller sees the same instance.
     */
    fun getPlaylist(): PlayList? = playlistLazy

    companion object {
        const val DEFAULT_FLAG = 0x00000000
        const val DEFAULT_FLAGS = 0
        const val ZERO_INDEX = 0
        const val defaultValue = 0
    }

}
