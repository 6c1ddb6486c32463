/*
 * Lets the user edit an artist's name and cover under a toolbar. onCreateView checks the children
 * of fragment_edit_artist and stores them in binding. onViewCreated makes the toolbar the action
 * bar, attaches a name watcher and a cover click listener, then runs ArtistLoadCallable through an
 * Observable and hands its result to CallbackDispatcher. onConfirmSave runs ArtistSaveCallable the
 * same way with DispatchingConsumer. Both subscriptions are passed with this fragment to
 * AppUtils.bindLifecycle.
 */
package app.edit

import android.os.Bundle
import app.di.CallbackDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Artist
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import unnamed.LogHelper
import app.velvetec.AppUtils
import app.click.ActionClickListener
import app.util2.AppLogger
import viewbinding.ArtistEditBinding
import androidx.viewbinding.ViewBindings as ViewLookup

class EditArtistFragment : BaseEditTagsFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var binding: ArtistEditBinding? = null
    @JvmField var artist: Artist? = null
    @JvmField var editedArtist: Artist? = null
    /**
     * lazy defers reading arguments until first use, when the fragment has them; a missing bundle
     * or key gives 0L, since Bundle.getLong defaults to 0.
     */
    @JvmField val artistId: Lazy<Long> = lazy { arguments?.getLong("EXTRA_ID") ?: 0L }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_artist, container, false)
        // Each missingId assignment precedes its lookup, so the exception names the first child
        // not found, e.g. toolbar when artist and cover exist.
        var missingId = R.id.artist
        val artistText = ViewLookup.findChildViewById<EditText>(view, R.id.artist)
        if (artistText != null) {
            missingId = R.id.cover
            val cover = ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.cover)
            if (cover != null) {
                missingId = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    val root = view as LinearLayout
                    binding = ArtistEditBinding(root, artistText, cover, toolbar)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onConfirmSave() {
        val saveCallable = ArtistSaveCallable(this)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(saveCallable), "this.compose(RxIOMainCompose())")
                .subscribe(app.rx.util.DispatchingConsumer(this, 2), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! relies on onCreateView having run first; binding stays non-null until
        // onDestroyView.
        with(binding!!) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            nameEdit.addTextChangedListener(ArtistNameWatcher(this@EditArtistFragment))
            cover.setOnClickListener(ActionClickListener(this@EditArtistFragment, 1))
        }
        val loader = ArtistLoadCallable(this)
        AppUtils.bindLifecycle(
            LogHelper.composeIoMain(FileUriObservable(loader), "this.compose(RxIOMainCompose())")
                .subscribe(CallbackDispatcher(this, 6), Throwable::printStackTrace, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logEvent("EditTags", "Artist_PV")
    }
}
