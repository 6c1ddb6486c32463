/*
 * Runs the multi-select search screen for artists. Each query becomes a predicate that filters the
 * artist list loaded from DataManager. The adapter is built lazily and also serves as the view
 * model holding the selection. Play, queue, playlist and delete actions run off the main thread
 * through BackgroundRunner or Rx chains, and their subscriptions are tied to this fragment's
 * lifecycle. getSongs expands the selected artists into their songs, and getSongIds turns those
 * songs into IDs for actions that need only IDs.
 */
package app.artist

import app.events.SingletonCallback
import app.di.CallbackDispatcher
import androidx.fragment.app.z0_2
import app.config.UiCallback

import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandler
import app.library.DataManager
import app.library.EntityMapper
import app.library.KeyedPredicate
import app.library.MultiExtractor
import app.lyrics.EventConsumer
import app.velvetec.AppUtils
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.playlist.AddToPlaylistConsumer
import app.events.ResultDispatcher
import app.ui.detail.ResultTask
import app.util2.AppLogger
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import java.util.function.Predicate
import java.util.stream.Collectors
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.LogHelper
import util.disposable.BackgroundRunner
import util.disposable.DisposableMap
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler

class ArtistSearchFragment : BaseMultiSelectFragment<Artist>() {

    @JvmField
    val viewModelLazy = lazy {
        ArtistListAdapter(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The base class's adapter and viewModel are the same lazily built instance, so both see the
     * same selection.
     */
    override val adapter: BasicManagerAdapter<Artist>
        get() = viewModel
    override val searchHint: CharSequence
        get() = getString(R.string.search_artists)

    val viewModel: ArtistListAdapter
        get() = viewModelLazy.value

    /**
     * Wraps the query text in a KeyedPredicate. The cast to Predicate<Artist> is unchecked, so a
     * mismatch would surface only when the predicate is tested.
     */
    override fun createFilter(s: String): Predicate<Artist> {
        return KeyedPredicate(s, 1) as Predicate<Artist>
    }

    /**
     * The predicate may be null and is passed as is to the ResultDispatcher that maps the full
     * artist list. Results go to FragmentCallbackHandler, and bindToFragment ties the subscription
     * to this fragment so it ends with it.
     */
    override fun loadItems(predicate: Predicate<Artist>?) {
        AppUtils.bindToFragment(
            z0_2.d(
                DataManager.InstanceHolder.INSTANCE.getArtists()
                    .map(ResultDispatcher(predicate, 7))
            )
                .subscribe(
                    app.permission.FragmentCallbackHandler(
                        this, 5
                    ),
                    ErrorHandler.ON_ERROR_MISSING,
                    ErrorHandlers.EMPTY_ACTION
                ), this
        )
    }

    override fun onPlayAction() {
        // Each action posts a callback bound to this fragment to BackgroundRunner, so the work
        // does not run on the caller's thread.
        BackgroundRunner.runInBackground(EventConsumer(this, 6))
    }

    override fun onPlayNextAction() {
        BackgroundRunner.runInBackground(UiCallback(this, 8))
    }

    override fun onAddQueueAction() {
        BackgroundRunner.runInBackground(CallbackDispatcher(this, 11))
    }

    override fun onAddPlaylistAction() {
        // Returns without doing anything when the fragment is detached. The host activity must be
        // an AppCompatActivity, or the cast below throws.
        val activity = activity ?: return
        // The callable runs only on subscription, after composeIoMain has applied its scheduler
        // composition, and its result is handed to AddToPlaylistConsumer.
        val songsSource = FileUriObservable(ArtistPathsCallable(this))
        AppUtils.bindToFragment(
            LogHelper.composeIoMain(songsSource, "this.compose(RxIOMainCompose())").subscribe(
                AddToPlaylistConsumer(activity as androidx.appcompat.app.AppCompatActivity, 4),
                ErrorHandlers.ON_ERROR_MISSING,
                ErrorHandlers.EMPTY_ACTION
            ), this
        )

    }


    override fun onDeleteAction() {
        // Same detached check as the playlist action, because ResultTask needs the host activity.
        val activity = activity ?: return
        val task = ResultTask(this, activity, 1)
        val source = FileUriObservable(task)

        // The DELETE_RESULT mapping runs on the computation scheduler, and results are observed on
        // the scheduler from AndroidSchedulers.mainThread().
        val disposable = (
            source.flatMap((SingletonCallback.KIND_12 as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<musicplayer.mp3player.playmusic.business.delete.DeleteResult>>))
                .subscribeOn(ComputationScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
            .subscribe(
                app.rx.util.DispatchingConsumer(this, 4),
                ErrorHandlers.ON_ERROR_MISSING,
                ErrorHandlers.EMPTY_ACTION
            )

        // This subscription is registered in DisposableMap under this fragment instead of through
        // bindToFragment.
        DisposableMap.addDisposable(this, disposable)
    }

    fun getSongs(): MutableList<Song> {
        // Flat-maps each selected artist to its song stream, keeping selection order and any
        // duplicates. For example, artists with 3 and 2 songs give a 5-song list, and an empty
        // selection gives an empty list.
        return viewModel.selectedItems.stream()
            .flatMap(MultiExtractor.ARTIST_SONGS as java.util.function.Function<Artist, java.util.stream.Stream<Song>>)
            .collect(Collectors.toList())
    }

    fun getSongIds(): MutableList<Long> {
        // The result has the same length and order as getSongs, one ID per song.
        return getSongs().stream()
            .map(EntityMapper.SONG_ID as java.util.function.Function<Song, Long>)
            .collect(Collectors.toList())
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not only the first time the screen is shown.
        AppLogger.logPageView("Artists_MultiSelect")
    }
}
