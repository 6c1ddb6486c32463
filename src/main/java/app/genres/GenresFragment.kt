package app.genres

import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.permission.FragmentCallbackHandler
import app.velvetec.AppUtils
import app.util2.AppLogger
import app.library.DataManager
import app.library.IdExtractor
import app.moreactions.MediaQueryCallable
import app.events.FunctionalCallback
import app.listeners.CallbackDispatcher
import app.listeners.DispatchCallback
import app.background.DelegatingCallback
import app.common.ItemsConsumer
import app.rx.util.DispatchingConsumer
import app.rx.util.ObservableUtils
import util.disposable.BackgroundRunner
import app.util.disposable.ErrorConsumer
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
    val adapter: Lazy<GenreAdapter> = lazy { GenreAdapter(this) }

    override fun loadItems(predicate: Predicate<Genre>) {
        // Genres pass through the search predicate before they reach the item consumer, so only
        // matching genres are shown.
        val genreLoadDisposable = DataManager.InstanceHolder.INSTANCE
            .genres
            .m(DispatchingConsumer(predicate, 5))
            .o(ItemsConsumer(this, 9), ErrorConsumer.DEFAULT, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(genreLoadDisposable, this)
    }

    override fun createFilter(query: String?): Predicate<Genre> {
        return GenreFilter(query)
    }

    override fun getAdapter(): BasicManagerAdapter<Genre> {
        return genreAdapter()
    }

    override fun getSearchHint(): CharSequence {
        return getString(R.string.search_genres)
    }

    /**
     * Rebuilt from the current selection on every call, in the same order as selectedSongs.
     */
    fun getSelectedIds(): List<Long> {
        return selectedSongs
            .stream()
            .map( { obj -> obj.songId() })
            .collect(Collectors.toList())
    }

    /**
     * Each selected genre expands into its songs and nothing removes repeats, so a song in two
     * selected genres appears twice. An empty selection gives an empty list.
     */
    val selectedSongs: List<Song>
        get() {
            val selection = genreAdapter().getSelectedItems()
            return selection
                .stream()
                .flatMap(IdExtractor.GENRE_SONGS)
                .collect(Collectors.toList())
        }

    fun genreAdapter(): GenreAdapter {
        return adapter.value
    }

    override fun onPlayAction() {
        BackgroundRunner.execute(CallbackDispatcher(this, 3))
    }

    override fun onPlayNextAction() {
        BackgroundRunner.execute(FragmentCallbackHandler(this, 6))
    }

    override fun onAddQueueAction() {
        BackgroundRunner.execute(DispatchCallback(this, 7))
    }

    override fun onAddPlaylistAction() {
        // Does nothing while the fragment has no host activity.
        val activity = activity ?: return
        val fileUriObservable = FileUriObservable(MediaQueryCallable(this, 1))
        val observable = LogHelper.fetchFirst(fileUriObservable, "this.compose(RxIOMainCompose())")
        val genreDisposable = observable
            .m(app.folders.DispatchCallback(activity, 2), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(genreDisposable, this)
    }

    override fun onDeleteAction() {
        // Does nothing while the fragment has no host activity.
        val activity = activity ?: return
        val fileUriObservable = FileUriObservable(DeleteSongsTask(this, activity))
        val composed =  fileUriObservable.f(FunctionalCallback.INSTANCE)
        AppUtils.bindToFragment(
                ObservableUtils.composeIoMain(composed, "this.compose(RxIOMainCompose())")
                .m(DelegatingCallback(this, 6), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                this)
    }

    override fun t0() {
        // The base class runs first, then the page view is logged.
        super.t0()
        AppLogger.logPageView("Genres_MultiSelect")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
