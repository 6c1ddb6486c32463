/*
 * Backs the album multi-select page: loadItems lists albums from the data manager's relay through
 * the search predicate, and each action turns the selected albums into their songs through
 * getSongs. Play, play next and add-to-queue hand their work to BackgroundRunner; add-to-playlist
 * and delete build Rx chains whose results come back to callbacks in this fragment.
 */
package ui

import app.events.SingletonCallback
import androidx.fragment.app.z0_2
import app.library.DataManager
import app.playlist.AddToPlaylistConsumer
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.events.ResultDispatcher
import app.util2.AppLogger
import app.velvetec.AppUtils
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.function.Predicate
import musicplayer.mp3player.playmusic.R
import unnamed.LogHelper
import util.disposable.BackgroundRunner
import util.disposable.DisposableMap

/**
 * Multi-select page over albums (ManagerActivity source type 1, opened from the albums list
 * header); the actions work on the songs of every selected album, as the artist page does.
 */
class PlaylistFragment : BaseMultiSelectFragment<Album>() {

    companion object {
        // read by the callbacks moved out of the merged dispatchers
        const val DEFAULT_FLAG = 0
        const val DEFAULT_TYPE = 0
        const val DEFAULT_MODE = 0
    }

    /**
     * Built on first access through viewModel, and that one instance is also returned as the list
     * adapter, so the shown items and the selection live in one object.
     */
    private val viewModelLazy = lazy { AlbumAdapter(this) }

    val viewModel: AlbumAdapter
        get() = viewModelLazy.value

    override val adapter: BasicManagerAdapter<Album>
        get() = viewModel

    override val searchHint: CharSequence
        get() = getString(R.string.search_albums_manager)

    /** Album name or artist name found by the query (asterisks dropped), ignoring case. */
    override fun createFilter(query: String): Predicate<Album> = AlbumPredicate(query, 0) as Predicate<Album>

    override fun loadItems(predicate: Predicate<Album>?) {
        // Every relay emission passes through ResultDispatcher with the given predicate, which may
        // be null, before it reaches ListenerAdapter kind 7; errors go to RxJava's missing-error
        // handler.
        AppUtils.bindToFragment(
            z0_2.d(DataManager.InstanceHolder.INSTANCE.albumsRelay.map(ResultDispatcher(predicate, 7)))
                .subscribe(app.tasks.ListenerAdapter(this, 7), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onPlayAction() {
        BackgroundRunner.runInBackground(app.di.ListenerAdapter(this, 0))
    }

    override fun onPlayNextAction() {
        // Read before going to the background, since the fragment may be detached by the time the
        // action runs; with no activity nothing is enqueued.
        val activity = activity ?: return
        // Ids are collected now, on the calling thread, so a selection change after the tap does
        // not alter what is enqueued.
        val ids = getSongIds().toLongArray()
        BackgroundRunner.runInBackground {
            app.playback.MusicServiceBridge.enqueueIds(activity, ids, 0L, dev.android.player.framework.data.model.IdType.NA)
        }
    }

    override fun onAddQueueAction() {
        BackgroundRunner.runInBackground(app.lyrics.ActionDispatcher(this, 2))
    }

    override fun onAddPlaylistAction() {
        val activity = activity ?: return
        AppUtils.bindToFragment(
            LogHelper.composeIoMain(FileUriObservable(app.moreactions.PathsCallable(this, 2)), "this.compose(RxIOMainCompose())")
                .subscribe(AddToPlaylistConsumer(activity as androidx.appcompat.app.AppCompatActivity, 4), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    override fun onDeleteAction() {
        val activity = activity ?: return
        // The callable runs on the io scheduler and its result becomes a delete-result stream,
        // which reaches ActionCallback kind 4 on the main thread; the subscription is stored in
        // DisposableMap under this fragment.
        val disposable = FileUriObservable(app.lyrics.SaveOrDeleteTask(this, activity, 1))
            .flatMap((SingletonCallback.KIND_12 as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<musicplayer.mp3player.playmusic.business.delete.DeleteResult>>))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(app.events.ActionCallback(this, 4), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        DisposableMap.addDisposable(this, disposable)
    }

    /** Songs of the selected albums, album by album in selection order. */
    fun getSongs(): List<Song> {
        val songs = DataManager.InstanceHolder.INSTANCE.loadSongsNow()
        // The whole library is filtered once per selected album. Example: selecting album 3 then
        // album 1 gives album 3's songs in library order, then album 1's; with no selection the
        // list is empty.
        return viewModel.selectedItems.flatMap { album -> songs.filter { it.albumId == album.id } }
    }

    fun getSongIds(): List<Long> = getSongs().map { it.id }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Albums_MultiSelect")
    }
}
