/*
 * Provides the genre editing screen: one name field and a cover image under a toolbar.
 * onCreateView checks each required view of fragment_edit_genre and stores them in binding.
 * onViewCreated wires a GenreNameWatcher and a cover click listener, then subscribes to an
 * Observable over ArtistAlbumsCallable(this, 1), giving results to TaskCallback and errors to
 * AlbumListAdapter.loadErrorConsumer. onConfirmSave subscribes to DatabaseCallable(this, 1) the
 * same way with TaskCallback2. Both subscriptions are registered through AppUtils.bindLifecycle
 * with this fragment.
 */
package app.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Genre
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import unnamed.LogHelper
import app.adapter.AlbumListAdapter
import app.velvetec.AppUtils
import app.moreactions.ArtistAlbumsCallable
import app.util2.AppLogger
import bindings.EditGenreBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.library.TaskCallback
import app.events.TaskCallback2
import app.sleeptimer.ClickDispatcher2

class EditGenreFragment : BaseEditTagsFragment() {
    /**
     * Holds this screen's views, set in onCreateView.
     */
    @JvmField var binding: EditGenreBinding? = null

    @JvmField var genre: Genre? = null
    @JvmField var editedGenre: Genre? = null

    /**
     * Read lazily, because arguments are not yet set when field initializers run; with no bundle
     * or no EXTRA_ID it yields 0L.
     */
    @JvmField val genreId: Lazy<Long> = lazy { arguments?.getLong("EXTRA_ID") ?: 0L }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_genre, container, false)
        // Lookups go cover, genre, toolbar; missingId tracks the current one so a failure names
        // it, e.g. R.id.genre if only cover was found.
        var missingId = R.id.cover
        val cover = ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.cover)
        if (cover != null) {
            missingId = R.id.genre
            val genreText = ViewLookup.findChildViewById<EditText>(view, R.id.genre)
            if (genreText != null) {
                missingId = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    // Throws ClassCastException if the layout root is not a LinearLayout.
                    val root = view as LinearLayout
                    binding = EditGenreBinding(root, cover, genreText, toolbar)
                    return root
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onConfirmSave() {
        // The save is bound to the lifecycle like the load, but its errors go to RxJava's global
        // handler through ON_ERROR_MISSING rather than a screen-specific consumer.
        val saveCallable = app.moreactions.DatabaseCallable(this, 1)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(saveCallable), "this.compose(RxIOMainCompose())")
                .subscribe(TaskCallback2(this, 5), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            (activity as? AppCompatActivity?)?.setSupportActionBar(toolbar)
            // Inside with(binding!!) the binding is the innermost receiver, so genre here is the
            // binding's text field, not the fragment's nullable Genre field.
            genre.addTextChangedListener(GenreNameWatcher(this@EditGenreFragment))
            cover.setOnClickListener(ClickDispatcher2(this@EditGenreFragment, 1))
        }
        val loader = ArtistAlbumsCallable(this, 1)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(loader), "this.compose(RxIOMainCompose())")
                .subscribe(TaskCallback(this, 3), AlbumListAdapter.loadErrorConsumer, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logEvent("EditTags", "Genre_PV")
    }
}
