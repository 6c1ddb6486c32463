/*
 * Shows a bottom-sheet menu of actions for one album taken from the fragment arguments, with a
 * header showing the album's title, artist name and cover. createContentView inflates the layout
 * and builds the binding. onViewCreated makes this dialog the click listener of every
 * MoreActionItem in the container and fills the header. onClick runs the chosen action and then
 * dismisses. Play, play next, add to playlist, add to queue and delete each build a reactive chain
 * from a callable on the album and subscribe a consumer, while edit tags and change cover open an
 * editor through Navigator.
 */
package app.moreactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsMappers
import viewbinding.MoreActionsBinding
import app.disposables.DisposableOps
import app.config.FetchResultCallback
import app.image.ImageLoader
import app.library.SongListOps
import app.listeners.MultiTaskHandler
import app.velvetec.AppUtils
import app.nav.Navigator
import app.permission.FragmentCallbackHandler
import app.disposables.DisposableOps as DataMappers
import app.playlist.AddToPlaylistConsumer
import app.queue.AlbumCoverConsumer
import app.queue.AlbumCoverMappers
import app.rx.util.ObservableUtils
import app.ui.listeners.ContentBottomSheetDialog
import audio.DialogHelper
import androidx.core.os.bundleOf
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.MoreActionItem

class AlbumMoreDialog : ContentBottomSheetDialog(), View.OnClickListener {

    /**
     * Non-null only between a successful createContentView and onDestroyView, and the !! reads in
     * onViewCreated depend on createContentView having returned normally.
     */
    private var binding: MoreActionsBinding? = null

    /**
     * Read from the arguments on first access and then cached. It is null when the dialog has no
     * arguments or no album under the key, and then every action below only dismisses.
     */
    val album: Album? by lazy {
        arguments?.getParcelable<Album>(EXTRA_ARG_ALBUM)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(
            R.layout.dialog_album_more,
            container, false
        )
        // Every child view is required; the first missing one is reported by its ID
        var missingId = R.id.action_more_add_to_playlist
        // missingId is set before each lookup, so a null result leaves the block through
        // return@bind with missingId naming that view. For example, if R.id.cover is absent, the
        // exception below reports the cover ID. Lookups stop at the first miss.
        run bind@{
            val addToPlaylist = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_add_to_queue
            val addToQueue = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_change_cover
            val changeCover = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_delete
            val delete = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_edit_tags
            val editTags = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_play
            val play = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_play_next
            val playNext = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.container
            val actionsContainer = ViewBindings.findChildViewById<LinearLayout>(v, missingId) ?: return@bind
            missingId = R.id.cover
            val cover = ViewBindings.findChildViewById<ShapeableImageView>(v, missingId) ?: return@bind
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(v, missingId) ?: return@bind
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(v, missingId) ?: return@bind
            // The layout root must be a LinearLayout; any other root type fails here with a
            // ClassCastException instead of the missing-view exception.
            val root = v as LinearLayout
            binding = MoreActionsBinding(
                root, addToPlaylist, addToQueue, changeCover, delete, editTags,
                play, playNext, actionsContainer, cover, description, title
            )
            // This non-local return exits createContentView, so the throw below runs only after a
            // failed lookup.
            return root
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Every click ends in dismiss(), including a null or unknown view ID and cases where the album
     * or AppCompatActivity check fails, so the menu closes after one tap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_more_play -> {
                // 播放
                val album = album
                if (album != null && activity is AppCompatActivity) {
                    // ObservableFromCallable runs AlbumSongsCallable only on subscription.
                    // subscribeOn moves that work to the IO scheduler, and observeOn delivers the
                    // result to FragmentCallbackHandler on the main thread. The subscription is
                    // handed to AppUtils.bindToFragmentActivity together with this dialog.
                    AppUtils.bindToFragmentActivity(
                        n_2(AlbumSongsCallable(album, 0))
                            .i(DisposableOps.PLAY_MAPPER)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .m(
                                FragmentCallbackHandler(album, 1),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                    )
                }
            }
            R.id.action_more_play_next -> {
                // 下一首播放
                val album = album
                if (album != null) {
                    // Unlike play, this branch casts the host and passes it to FetchResultCallback
                    // along with the album; a host that is not an AppCompatActivity skips the
                    // action.
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        AppUtils.bindToFragmentActivity(
                            n_2(FavouriteToggleCallable(album, 0))
                                .i(DataMappers.ENQUEUE_IDS)
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .m(
                                    FetchResultCallback(activity, album),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                                ), this
                        )
                    }
                }
            }
            R.id.action_more_add_to_playlist -> {
                // 添加到播放列表
                val album = album
                if (album != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Here ObservableUtils.composeIoMain wraps the source chain in place of
                        // the explicit subscribeOn/observeOn pair, and AddToPlaylistConsumer is
                        // built with the activity.
                        AppUtils.bindToFragmentActivity(
                            ObservableUtils.composeIoMain(
                                n_2(DatabaseCallable(album, 0))
                                    .i(SongListOps.SONG_LIST_MAPPER)
                            ).m(
                                AddToPlaylistConsumer(activity, 4),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                        )
                    }
                }
            }
            R.id.action_more_add_to_queue -> {
                // 添加到队列
                val album = album
                if (album != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Same IO-then-main chain as play next, starting from MultiSourceCallable,
                        // with AlbumCoverConsumer receiving the activity and the album.
                        AppUtils.bindToFragmentActivity(
                            n_2(MultiSourceCallable(album, 0))
                                .i(AlbumCoverMappers.QUEUE_MAPPER)
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .m(
                                    AlbumCoverConsumer(activity, album),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                                ), this
                        )
                    }
                }
            }
            R.id.action_more_edit_tags -> {
                // 编辑标签
                album?.let {
                    // Edit tags and change cover open the same Navigator.openEditTags target and
                    // differ only in this flag, false here and true below. activity is passed as
                    // is and may be null.
                    Navigator.openEditTags(activity, it, false)
                }
            }
            R.id.action_more_change_cover -> {
                // 更换封面
                album?.let {
                    Navigator.openEditTags(activity, it, true)
                }
            }
            R.id.action_more_delete -> {
                // 删除
                val album = album
                if (album != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Delete puts MultiTaskHandler, built with the activity, and
                        // AnalyticsMappers.DELETE_MAPPER into the chain before composeIoMain wraps
                        // it. The final value goes to AnalyticsEvents.DELETE_CONSUMER.
                        AppUtils.bindToFragmentActivity(
                            ObservableUtils.composeIoMain(
                                n_2(PathsCallable(album, 0))
                                    .i(MultiTaskHandler(activity, 2))
                                    .f(AnalyticsMappers.DELETE_MAPPER)
                            ).m(
                                AnalyticsEvents.DELETE_CONSUMER,
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                        )
                    }
                }
            }
        }
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionsContainer = binding!!.container
        // Only MoreActionItem children of the container get this listener; other child types are
        // skipped.
        for (item in actionsContainer.children) {
            if (item is MoreActionItem) {
                item.setOnClickListener(this)
            }
        }
        // The header text is set only when an album is present; otherwise title and description
        // keep the layout's text.
        album?.let {
            binding!!.title.text = it.name
            binding!!.description.text = it.artistName
        }
        // Runs even when album is null, passing null on to ImageLoader.
        ImageLoader.load(binding!!.cover, album, 2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, so the dialog instance stops
        // holding the old hierarchy.
        binding = null
    }

    companion object {

        const val defaultValue = 0

        private const val EXTRA_ARG_ALBUM = "extra_arg_album"

        @JvmStatic
        fun show(context: Context?, album: Album?) {
            // Returns without showing anything unless context is an AppCompatActivity and album is
            // non-null; a null context also fails the type check.
            if (context == null || context !is AppCompatActivity || album == null) return
            // The album travels in the fragment arguments under EXTRA_ARG_ALBUM, the key the lazy
            // album property reads back.
            val bundle = bundleOf(Pair(EXTRA_ARG_ALBUM, album))
            val dialog = AlbumMoreDialog()
            dialog.arguments = bundle
            DialogHelper.showDialog(context, dialog)
        }
    }
}
