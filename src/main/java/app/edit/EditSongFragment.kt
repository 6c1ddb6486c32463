/*
 * Edits a song's title, album, artist, genre, track and cover. onCreateView checks seven child
 * views of fragment_edit_song into binding. onViewCreated adds one text watcher per field and a
 * cover click listener, then subscribes to an Observable over LoadValueCallable with
 * SongLoadedAction. updateCover shows a new cover, copies it into editedSong and calls
 * onEditChanged with the original and edited song. onConfirmSave refuses to save when the edited
 * title is empty, otherwise runs TaskCallable and delivers its result to ListenerAdapter; each
 * subscription goes through AppUtils.bindLifecycle.
 */
package app.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import unnamed.LogHelper
import unnamed.DispatchClickListener
import app.adapter.BinaryImageAdapter
import app.velvetec.AppUtils
import app.image.ImageLoader
import app.util2.AppLogger
import actions.SongLoadedAction
import viewbinding.SongEditBinding
import app.sleeptimer.LoadValueCallable
import androidx.viewbinding.ViewBindings as ViewLookup

class EditSongFragment : BaseEditTagsFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var song: Song? = null
    @JvmField var editedSong: Song? = null

    @JvmField var binding: SongEditBinding? = null
    /**
     * Both are lazy so arguments are read on first access; songId falls back to 0L and coverUrl to
     * null when the bundle or key is missing.
     */
    @JvmField val songId: Lazy<Long> = lazy { arguments?.getLong("EXTRA_ID") ?: 0L }
    @JvmField val coverUrl: Lazy<String?> = lazy { arguments?.getString("EXTRA_COVER") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_song, container, false)
        // missingId is set before each of the seven lookups, so the message names the first absent
        // view; if title is missing, for example, it holds the title id.
        var missingId = R.id.album
        val album = ViewLookup.findChildViewById<EditText>(view, R.id.album)
        if (album != null) {
            missingId = R.id.artist
            val artist = ViewLookup.findChildViewById<EditText>(view, R.id.artist)
            if (artist != null) {
                missingId = R.id.cover
                val cover = ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.cover)
                if (cover != null) {
                    missingId = R.id.genre
                    val genre = ViewLookup.findChildViewById<EditText>(view, R.id.genre)
                    if (genre != null) {
                        // The title id comes from musicplayer.mp3player.playmusic.R; the lookup and the error
                        // message share that constant.
                        missingId = musicplayer.mp3player.playmusic.R.id.title
                        val title = ViewLookup.findChildViewById<EditText>(view, musicplayer.mp3player.playmusic.R.id.title)
                        if (title != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewLookup.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.track
                                val track = ViewLookup.findChildViewById<EditText>(view, R.id.track)
                                if (track != null) {
                                    // A root other than LinearLayout throws ClassCastException.
                                    val root = view as LinearLayout
                                    binding = SongEditBinding(root, album, artist, cover, genre, title, toolbar, track)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onConfirmSave() {
        // isNullOrEmpty also covers editedSong being null, so with nothing loaded yet the toast
        // shows and nothing is saved.
        if (editedSong?.title.isNullOrEmpty()) {
            val context = requireContext()
            ToastCompat.f(context, false, context.resources.getText(R.string.title_is_null)).i()
            return
        }

        // Reached only with a non-empty title; errors go to RxJava's global handler via
        // ON_ERROR_MISSING.
        val saveCallable = TaskCallable(this, 1)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(saveCallable), "this.compose(RxIOMainCompose())")
                .subscribe(app.tasks.ListenerAdapter(this, 5), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    fun updateCover(coverUrl: String?) {
        // binding!! throws if this is called after onDestroyView, when binding is null.
        ImageLoader.load(binding!!.cover, coverUrl, 2)
        val edited = this.editedSong
        if (edited != null) {
            edited.cover = coverUrl
        }
        // onEditChanged runs even when editedSong is null, receiving null as the edited song.
        onEditChanged(song, edited)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            title.addTextChangedListener(SongTitleWatcher(this@EditSongFragment))
            album.addTextChangedListener(SongAlbumWatcher(this@EditSongFragment))
            artist.addTextChangedListener(SongArtistWatcher(this@EditSongFragment))
            genre.addTextChangedListener(SongGenreWatcher(this@EditSongFragment))
            track.addTextChangedListener(SongTrackWatcher(this@EditSongFragment))
            cover.setOnClickListener(DispatchClickListener(this@EditSongFragment, 2))
        }
        val loader = LoadValueCallable(this, 1)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(loader), "this.compose(RxIOMainCompose())")
                .subscribe(SongLoadedAction(this, 4), BinaryImageAdapter.loadErrorConsumer, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logEvent("EditTags", "Song_PV")
    }
}
