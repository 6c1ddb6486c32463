/*
 * Shows a bottom-sheet menu of actions for one artist taken from the fragment arguments. Its
 * header shows the artist name, an album-and-song count line and a cover. The flow matches the
 * album menu: createContentView binds the views, onViewCreated wires every MoreActionItem in the
 * container to onClick and fills the header, and onClick starts one action and then dismisses.
 * Play, play next, add to playlist, add to queue and delete each subscribe a consumer to a chain
 * built from a callable on the artist. Edit tags opens Navigator, and this menu has no
 * change-cover entry.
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
import app.adapter.ArtistDirectoryAdapter
import app.adapter.BinaryImageAdapter
import app.artist.ArtistActionConsumer
import app.callbacks.ActionDispatcher
import viewbinding.ArtistMoreBinding
import app.di.DispatchTask
import app.di.ListenerAdapter
import app.events.MultiFunction
import app.image.ImageLoader
import app.velvetec.AppUtils
import app.nav.Navigator
import app.playback.FunctionHolder
import app.rx.util.ObservableUtils
import app.tasks.ArtistPlaylistCallable
import app.ui.listeners.ContentBottomSheetDialog
import audio.DialogHelper
import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.wm0
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Artist
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.MoreActionItem
import app.tasks.ArtistPlaylistCallable as DataCallable
import unnamed.LogHelper

class ArtistMoreDialog : ContentBottomSheetDialog(), View.OnClickListener {

    /**
     * Set only after all ten lookups in createContentView succeed and cleared in onDestroyView;
     * the !! reads in onViewCreated assume it is set.
     */
    private var binding: ArtistMoreBinding? = null

    /**
     * Cached after the first read. It is null without arguments or without the key, which reduces
     * every action below to a plain dismiss.
     */
    val artist: Artist? by lazy {
        arguments?.getParcelable<Artist>(EXTRA_ARG_ARTIST)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(
            R.layout.dialog_artist_more,
            container, false
        )
        // Every child view is required; the first missing one is reported by its ID
        var missingId = R.id.action_more_add_to_playlist
        // missingId is set before each lookup, so the first null result names its own view. If
        // R.id.delete is absent, for example, the exception below reports the delete ID. No
        // change-cover view is looked up for this layout.
        run bind@{
            val addToPlaylist = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
            missingId = R.id.action_more_add_to_queue
            val addToQueue = ViewBindings.findChildViewById<MoreActionItem>(v, missingId) ?: return@bind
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
            // The root has to be a LinearLayout for this cast. The return below then exits
            // createContentView, so the throw after the block follows only a failed lookup.
            val root = v as LinearLayout
            binding = ArtistMoreBinding(
                root, addToPlaylist, addToQueue, delete, editTags,
                play, playNext, actionsContainer, cover, description, title
            )
            return root
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_more_play -> {
                // 播放
                val artist = artist
                // ArtistSongsCallable takes only the artist. Its work runs on the IO scheduler,
                // and ListenerAdapter receives the result on the main thread. Here the activity is
                // only type-checked, not passed on.
                if (artist != null && activity is AppCompatActivity) {
                    AppUtils.bindToFragmentActivity(
                        n_2(ArtistSongsCallable(artist))
                            .i(ArtistDirectoryAdapter.PLAY_MAPPER)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .m(
                                ListenerAdapter(artist, 3),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                    )
                }
            }
            R.id.action_more_play_next -> {
                // 下一首播放
                val artist = artist
                if (artist != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // DataCallable is an import alias of ArtistPlaylistCallable, so play next
                        // and add to playlist start from the same callable class with different
                        // second arguments, 2 here and 1 below.
                        AppUtils.bindToFragmentActivity(
                            n_2(DataCallable(artist, 2))
                                .i(BinaryImageAdapter.PLAY_NEXT_MAPPER)
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .m(
                                    DispatchTask(activity, artist, 1),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                                ), this
                        )
                    }
                }
            }
            R.id.action_more_add_to_playlist -> {
                // 添加到播放列表
                val artist = artist
                if (artist != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // ObservableUtils.composeIoMain wraps the source chain in place of
                        // explicit scheduler calls, and ActionDispatcher is built with the
                        // activity.
                        AppUtils.bindToFragmentActivity(
                            ObservableUtils.composeIoMain(
                                n_2(ArtistPlaylistCallable(artist, 1))
                                    .i(MultiFunction.songPaths)
                            ).m(
                                ActionDispatcher(activity, 3),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                        )
                    }
                }
            }
            R.id.action_more_add_to_queue -> {
                // 添加到队列
                val artist = artist
                if (artist != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Add to queue starts from ArtistAlbumsCallable with
                        // FunctionHolder.INDEX_5 in the chain, and ArtistActionConsumer receives
                        // both the activity and the artist.
                        AppUtils.bindToFragmentActivity(
                            n_2(ArtistAlbumsCallable(artist, 0))
                                .i(FunctionHolder.INDEX_5)
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .m(
                                    ArtistActionConsumer(activity, artist),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                                ), this
                        )
                    }
                }
            }
            R.id.action_more_edit_tags -> {
                // 编辑标签
                artist?.let {
                    // Only the false flag is used for artists; activity is passed as is and may be
                    // null.
                    Navigator.openEditTags(activity, it, false)
                }
            }
            R.id.action_more_delete -> {
                // 删除
                val artist = artist
                if (artist != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Delete reuses ArtistSongsCallable from play, with nothing between the
                        // source and the consumer. It is wrapped by LogHelper.composeIoMain
                        // instead of ObservableUtils, and ActionConsumer gets the activity.
                        AppUtils.bindToFragmentActivity(
                            LogHelper.composeIoMain(
                                n_2(ArtistSongsCallable(artist))
                            ).m(
                                ActionConsumer(activity, 0),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            ), this
                        )
                    }
                }
            }
        }
        // Runs after every branch, so one tap closes the menu even when no action was started.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionsContainer = binding!!.container
        for (item in actionsContainer.children) {
            if (item is MoreActionItem) {
                item.setOnClickListener(this)
            }
        }
        // The description joins two count strings. One comes from R.plurals.albums with albumCount
        // and the other from R.plurals.songs with songCount, so with 3 albums and 25 songs, 3 and
        // 25 feed those two resources. String.format puts the album text first and the song text
        // second into combine_two_strings.
        artist?.let {
            binding!!.title.text = it.name
            val albums = wm0.j(
                context,
                R.plurals.albums, it.albumCount
            )
            val songs = wm0.j(
                context,
                R.plurals.songs, it.songCount
            )
            // The format string comes from the view's context, while the two count strings above
            // use the fragment's context.
            val format = view.context.resources.getString(
                R.string.combine_two_strings
            )
            binding!!.description.text = String.format(format, albums, songs)
        }
        // Runs even when artist is null, passing null on to ImageLoader.
        ImageLoader.load(binding!!.cover, artist, 2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed.
        binding = null
    }

    companion object {
        const val defaultValue = 0
        const val MODE = 0
        const val DEFAULT_FLAGS = 0

        private const val EXTRA_ARG_ARTIST = "extra_arg_artist"

        @JvmStatic
        fun show(context: Context?, artist: Artist?) {
            // Returns without showing anything unless context is an AppCompatActivity and artist
            // is non-null.
            if (context == null || context !is AppCompatActivity || artist == null) return
            val dialog = ArtistMoreDialog()
            // The artist is stored under EXTRA_ARG_ARTIST, the same key the lazy artist property
            // reads.
            dialog.arguments = bundleOf(Pair(EXTRA_ARG_ARTIST, artist))
            DialogHelper.showDialog(context, dialog)
        }
    }
}
