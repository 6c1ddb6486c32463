/*
 * Lists folder items from DataManager on a multi-select screen and applies bulk actions to the
 * songs of the selected folders: add to playlist, play, play next, queue, hide and delete. Loading
 * and the playlist, hide and delete actions are RxJava pipelines built from task objects and tied
 * to the fragment through AppUtils.bindToFragment. Play, play next and queue hand their work to
 * BackgroundRunner. The selection lives in the lazily created DirectoryAdapter, and collectSongs
 * and collectSongIds turn it into songs or song ids for these actions.
 */
package app.directory

import app.events.SingletonCallback
import androidx.fragment.app.z0_2
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandler
import app.library.DataManager
import app.library.ModelMapper
import app.library.SongIdMapper
import app.velvetec.AppUtils
import app.listeners.MultiTaskHandler
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.playlist.AddToPlaylistConsumer
import app.events.ResultDispatcher
import app.util2.AppLogger
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import java.util.function.Predicate
import java.util.stream.Collectors
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.functions.Functions as DefaultCallbacks
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import app.rx.util.RxIOMainCompose as AppIoMainCompose
import util.disposable.BackgroundRunner

class DirectoryFragment : BaseMultiSelectFragment<Directory>() {

    companion object {
        // read by the callbacks moved out of the merged dispatchers
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_FLAG = 0
    }

    /**
     * The adapter is built on first use and shared by adapter and directoryAdapter, so both return
     * the same instance.
     */
    val adapterLazy = lazy {
        DirectoryAdapter(this)
    }

    override val adapter: BasicManagerAdapter<Directory> by adapterLazy

    val directoryAdapter: DirectoryAdapter
        get() = adapterLazy.value

    override fun createFilter(query: String): Predicate<Directory> {
        return DirectoryFilter(query) as Predicate<Directory>
    }

    override val searchHint: CharSequence get() {
        return getString(R.string.search_folders)
    }

    override fun onAddPlaylistAction() {
        // With no attached activity, the action is dropped without any feedback.
        val activity = activity ?: return
        val callable = app.edit.TaskCallable(this, 2)
        AppUtils.bindToFragment(
            CallableObservable(callable)
                .compose(AppIoMainCompose())
                .subscribe(AddToPlaylistConsumer(activity as androidx.appcompat.app.AppCompatActivity, 4), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onPlayAction() {
        BackgroundRunner.run(app.events.ActionCallback(this, 0))
    }

    override fun onPlayNextAction() {
        val activity = activity ?: return
        // Ids are read from the selection on the calling thread before the background task starts,
        // so later selection changes do not change what gets enqueued.
        val ids = collectSongIds().toLongArray()
        BackgroundRunner.run { app.playback.MusicServiceBridge.enqueueIds(activity, ids, 0L, dev.android.player.framework.data.model.IdType.NA) }
    }

    override fun onAddQueueAction() {
        BackgroundRunner.run(app.listeners.DispatchCallback(this, 6))
    }

    override fun loadItems(predicate: Predicate<Directory>?) {
        // Each emitted directory list passes through ResultDispatcher with the given predicate,
        // which may be null, before CallbackAdapter delivers it to this fragment.
        AppUtils.bindToFragment(
            z0_2.d(DataManager.InstanceHolder.INSTANCE.getDirectories().map(ResultDispatcher(predicate, 7)))
                .subscribe(app.di.CallbackAdapter(this, 8), ErrorHandler.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onHideAction() {
        AppUtils.bindToFragment(
            CallableObservable(app.moreactions.PathsCallable(this, 3)).compose(AppIoMainCompose())
                .subscribe(MultiTaskHandler(this, 6), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onDeleteAction() {
        val activity = activity ?: return
        // The callable's result is flat-mapped through SingletonCallback.KIND_12 into an
        // Observable of DeleteResult, which ActionDispatcher then receives.
        AppUtils.bindToFragment(
            CallableObservable(app.tasks.DispatchCallable(this, activity, 3)).flatMap((SingletonCallback.KIND_12 as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<musicplayer.mp3player.playmusic.business.delete.DeleteResult>>))
                .compose(AppIoMainCompose())
                .subscribe(app.lyrics.ActionDispatcher(this, 3), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onResume() {
        super.onResume()
        // The page view is logged on every resume, not only the first time the screen opens.
        AppLogger.logPageView("Folders_MultiSelect")
    }

    /**
     * Songs of all selected folders
     */
    fun collectSongs(): List<Song> {
        // Each selected directory is expanded into its songs by DIRECTORY_MAPPER, and the streams
        // are joined in the selection's iteration order. An empty selection gives an empty list.
        return directoryAdapter.selectedItems.stream().flatMap(ModelMapper.DIRECTORY_MAPPER as java.util.function.Function<Directory, java.util.stream.Stream<Song>>).collect(Collectors.toList())
    }

    /**
     * The ids map one to one from collectSongs, so they keep its order, and a song that appears
     * twice yields its id twice.
     */
    fun collectSongIds(): List<Long> = collectSongs().stream().map(SongIdMapper.SONG_ID as java.util.function.Function<Song, Long>).collect(Collectors.toList())
}
