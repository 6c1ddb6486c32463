/*
 * Edits an album's name, artist and cover, using the confirm-and-save flow of
 * BaseEditTagsFragment. onCreateView binds the views by hand into binding, which stays set until
 * onDestroyView, so every method here that dereferences it must run between those two.
 * onViewCreated attaches text watchers and the cover click listener, and starts a background load
 * whose result goes to ActionDispatcher. updateCover writes into editedAlbum and reruns
 * onEditChanged against originalAlbum. Confirming runs TaskCallable in onConfirmSave, and its
 * result is passed to ListenerAdapter.
 */
package app.edit

import app.util2.AppLogger
import app.ui.DialogActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ActionDispatcher
import androidx.appcompat.widget.Toolbar
import viewbinding.AlbumEditBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.image.ImageLoader
import lifecycle.bindToCoroutine
import loaders.OwnerCallable
import musicplayer.mp3player.playmusic.R
import unnamed.LogHelper

class EditAlbumFragment : BaseEditTagsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in this class rely on
     * that.
     */
    @JvmField var binding: AlbumEditBinding? = null

    /**
     * Read from the arguments on first access and cached after that; missing arguments or a
     * missing key give 0.
     */
    val albumId by lazy { arguments?.getLong("EXTRA_ID") ?: 0L }
    /**
     * Null when the arguments or the EXTRA_COVER key are absent.
     */
    val albumCover by lazy { arguments?.getString("EXTRA_COVER") }

    /**
     * originalAlbum and editedAlbum are the pair passed to onEditChanged, so the confirm menu
     * shows only while they differ.
     */
    @JvmField var originalAlbum: Album? = null
    @JvmField var editedAlbum: Album? = null

    companion object {
        const val FLAG_NONE = 0
        const val FLAG_NONE2 = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_album, container, false)
        // missingId moves forward before each lookup, so a failed lookup names that view. For
        // example, if album and artist are found but cover is not, the exception message names the
        // cover id.
        var missingId = R.id.album
        val albumInput: EditText? = ViewBindings.findChildViewById(view, R.id.album)
        if (albumInput != null) {
            missingId = R.id.artist
            val artistInput: EditText? = ViewBindings.findChildViewById(view, R.id.artist)
            if (artistInput != null) {
                missingId = R.id.cover
                val cover: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.cover)
                if (cover != null) {
                    missingId = R.id.toolbar
                    val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                    if (toolbar != null) {
                        // The layout root must be a LinearLayout, otherwise this cast throws.
                        val layout = view as LinearLayout
                        binding = AlbumEditBinding(
                            layout,
                            albumInput,
                            artistInput,
                            cover,
                            toolbar
                        )
                        return layout
                    }
                }
            }
        }
        // Report the first view that could not be bound
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use the toolbar as action bar
        if (activity is AppCompatActivity) (activity as AppCompatActivity).setSupportActionBar(
            binding!!.toolbar
        )

        // The toolbar becomes the action bar only when the host is an AppCompatActivity. Edits in
        // the album and artist fields are reported through watchers constructed with this
        // fragment.
        binding!!.album.addTextChangedListener(AlbumNameWatcher(this@EditAlbumFragment))
        // Setup artist change listener
        binding!!.artist.addTextChangedListener(AlbumArtistWatcher(this@EditAlbumFragment))
        // Set cover click listener
        binding!!.cover.setOnClickListener(
            DialogActionListener(
                this@EditAlbumFragment, 2
            )
        )

        // Load data in the background
        LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(OwnerCallable(this@EditAlbumFragment, 2)), "this.compose(RxIOMainCompose())")
            .subscribe(
                ActionDispatcher(this@EditAlbumFragment, 4),
                Throwable::printStackTrace,
                ErrorHandlers.EMPTY_ACTION
            ).bindToCoroutine(this@EditAlbumFragment)
    }

    /**
     * Update cover
     */
    fun updateCover(cover: String?) {
        // Load image
        val coverImage = binding!!.cover
        // Shows the new cover first, then stores it only if editedAlbum exists. With no
        // editedAlbum, the comparison below runs on unchanged objects.
        ImageLoader.load(coverImage, cover, 2)

        // Store cover
        if (editedAlbum != null) editedAlbum!!.cover = cover
        // Check if we can confirm
        onEditChanged(originalAlbum, editedAlbum)
    }

    /**
     * Logs a page-view event on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        // Analytics
        AppLogger.logEvent("EditTags", "Album_PV")
    }


    override fun onDestroyView() {
        // Destroy view and drop binding
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any binding!! access before the next
        // onCreateView throws.
        binding = null
    }

    /**
     * The base class calls this right after adding the loading dialog. The save runs in
     * TaskCallable, its result goes to ListenerAdapter, and bindToCoroutine ties the subscription
     * to this fragment.
     */
    override fun onConfirmSave() {
        LogHelper.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(TaskCallable(this@EditAlbumFragment, 0)), "this.compose(RxIOMainCompose())")
            .subscribe(
                app.tasks.ListenerAdapter(this@EditAlbumFragment, 4),
                ErrorHandlers.ON_ERROR_MISSING,
                ErrorHandlers.EMPTY_ACTION
            ).bindToCoroutine(this@EditAlbumFragment)
    }
}
