/*
 * Shows genres in a searchable multi-select list and turns the chosen genres into songs for batch
 * actions. Genres come from DataManager, pass through a mapper built from the current filter
 * predicate, and go to a UiCallback; the subscription is handed to AppUtils.bindToFragment with
 * this fragment. The selection lives in the lazily created GenreAdapter, and selectedSongs expands
 * it into songs. Play, play-next and queue actions go to BackgroundRunner, while playlist and
 * delete actions build observables whose subscriptions are also passed to bindToFragment.
 */
package app.genres

import app.events.SingletonCallback
import app.config.UiCallback
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.events.FunctionalCallback
import app.velvetec.AppUtils
import app.util2.AppLogger
import app.library.DataManager
import app.listeners.CallbackDispatcher
import unnamed.LogHelper
import util.disposable.BackgroundRunner
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import java.util.function.Predicate
import java.util.stream.Collectors

class GenresFragment : BaseMultiSelectFragment<Genre>() {

    // Adapters
    @JvmField
    val adapterLazy: Lazy<GenreAdapter> = lazy { GenreAdapter(this) }

    /**
     * The predicate may be null and is passed to the mapper unchanged.
     */
    override fun loadItems(predicate: Predicate<Genre>?) {
        val genreLoadDisposable = DataManager.InstanceHolder.INSTANCE
            .genres
            .map(app.rx.util.DispatchingConsumer(predicate, 5))
            .subscribe(UiCallback(this, 9), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(genreLoadDisposable, this)
    }

    override fun createFilter(query: String): Predicate<Genre> {
        // Unchecked cast: a GenreFilter that is not a Predicate<Genre> fails here at runtime.
        return GenreFilter(query) as Predicate<Genre>
    }

    override val adapter: BasicManagerAdapter<Genre> get() {
        return genreAdapter()
    }

    override val searchHint: CharSequence get() {
        return getString(R.string.search_genres)
    }

    /**
     * Returns song ids, not genre ids, so it inherits the blocking and duplicates of
     * selectedSongs.
     */
    fun getSelectedIds(): List<Long> {
        return selectedSongs
            .stream()
            .map( { obj -> obj.id })
            .collect(Collectors.toList())
    }

    val selectedSongs: List<Song>
        get() {
            val selection = genreAdapter().getSelectedItems()
            // Each genre's songs come from blockingFirst, which blocks the calling thread until
            // that source emits. Lists are joined in selection order without removing duplicates,
            // so genres with 3 and 2 songs that share one give 5 entries.
            return selection
                .stream()
                .flatMap { genre -> DataManager.InstanceHolder.INSTANCE.getSongsByGenre(genre.id).blockingFirst().stream() }
                .collect(Collectors.toList())
        }

    /**
     * Every call returns the same adapter, created on first access.
     */
    fun genreAdapter(): GenreAdapter {
        return adapterLazy.value
    }

    override fun onPlayAction() {
        BackgroundRunner.execute(CallbackDispatcher(this, 3))
    }

    override fun onPlayNextAction() {
        BackgroundRunner.execute(app.permission.FragmentCallbackHandler(this, 0))
    }

    override fun onAddQueueAction() {
        BackgroundRunner.execute(app.listeners.DispatchCallback(this, 7))
    }

    override fun onAddPlaylistAction() {
        // Does nothing when the fragment has no activity, since the callback needs it.
        val activity = activity ?: return
        val fileUriObservable = FileUriObservable(app.moreactions.MediaQueryCallable(this, 1))
        val observable = LogHelper.fetchFirst(fileUriObservable, "this.compose(RxIOMainCompose())")
        val genreDisposable = observable
            .subscribe(app.folders.DispatchCallback(activity, 2), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(genreDisposable, this)
    }

    override fun onDeleteAction() {
        val activity = activity ?: return
        val fileUriObservable = FileUriObservable(DeleteSongsTask(this, activity))
        // The cast is unchecked, so a type mismatch in KIND_5 shows up only at runtime.
        val composed =  fileUriObservable.flatMap(FunctionalCallback.KIND_5 as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<musicplayer.mp3player.playmusic.business.delete.DeleteResult>>)
        AppUtils.bindToFragment(
                LogHelper.composeIoMain(composed, "this.compose(RxIOMainCompose())")
                .subscribe(app.background.DelegatingCallback(this, 6), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                this)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the background.
        AppLogger.logPageView("Genres_MultiSelect")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
