package app.directory

import androidx.fragment.app.z0_2
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandler
import app.common.FilterMapper
import app.common.SelectionAction
import app.di.CallbackAdapter
import app.edit.TaskCallable
import app.events.DataMapper
import app.library.DataManager
import app.library.ModelMapper
import app.library.SelectionTask
import app.library.SongIdMapper
import app.listeners.DispatchCallback
import app.listeners.MultiTaskHandler
import app.events.ActionCallback
import app.moreactions.PathsCallable
import app.results.ListConsumer
import app.velvetec.AppUtils
import app.search3.BaseMultiSelectFragment
import app.search3.BasicManagerAdapter
import app.tasks.DispatchCallable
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

/**
 * Multi-select screen over folders; the actions work on the songs of every selected folder.
 */
class DirectoryFragment : BaseMultiSelectFragment<Directory>() {

    /**
     * The adapter is built on first use; adapter and directoryAdapter both read this one lazy, so
     * they are always the same instance.
     */
    val adapterLazy = lazy {
        DirectoryAdapter(this)
    }

    override val adapter: BasicManagerAdapter<Directory> by adapterLazy

    val directoryAdapter: DirectoryAdapter
        get() = adapterLazy.value

    override fun createFilter(query: String): Predicate<Directory> {
        return DirectoryFilter(query)
    }

    override fun getSearchHint(): CharSequence {
        return getString(R.string.search_folders)
    }

    override fun onAddPlaylistAction() {
        // Without an attached activity the action does nothing, since the result callback needs
        // it.
        val activity = activity ?: return
        val callable = TaskCallable(this, 2)
        AppUtils.bindToFragment(
            CallableObservable(callable)
                .compose(AppIoMainCompose())
                .subscribe(ActionCallback(activity, 8), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onPlayAction() {
        BackgroundRunner.run(SelectionTask(this, 6))
    }

    override fun onPlayNextAction() {
        val activity = activity ?: return
        val callable = PathsCallable(this, activity, 3)
        AppUtils.bindToFragment(
            CallableObservable(callable)
                .map(DataMapper.INSTANCE)
                .compose(AppIoMainCompose())
                .subscribe(CallbackAdapter(this, 3), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onAddQueueAction() {
        // Unlike the playlist and play-next actions, this one needs no activity.
        val callable = DispatchCallable(this, 3)
        AppUtils.bindToFragment(
            CallableObservable(callable)
                .compose(AppIoMainCompose())
                .subscribe(DispatchCallback(this, 4), DefaultCallbacks.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    /**
     * Every emitted directory list is filtered with the predicate before reaching the list; errors
     * go to ErrorHandler.
     */
    override fun load(predicate: Predicate<Directory>) {
        AppUtils.bindToFragment(
            z0_2.d(DataManager.InstanceHolder.INSTANCE.getDirectories().map(FilterMapper(predicate, 8)))
                .subscribe(ListConsumer(this, 8), ErrorHandler.ON_ERROR_MISSING, DefaultCallbacks.EMPTY_ACTION),
            this
        )
    }

    override fun onShareAction() {
        BackgroundRunner.run(SelectionAction(this, 5))
    }

    override fun onDeleteAction() {
        BackgroundRunner.run(MultiTaskHandler(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just the first display.
        AppLogger.logPageView("Folders_MultiSelect")
    }

    /**
     * Songs of all selected folders
     */
    fun collectSongs(): List<Song> {
        // An empty selection gives an empty list; songs keep the order of the selected folders.
        return directoryAdapter.selectedItems.stream().flatMap(ModelMapper.INSTANCE).collect(Collectors.toList())
    }

    /**
     * The ids follow the order of collectSongs.
     */
    fun collectSongIds(): List<Long> = collectSongs().stream().map(SongIdMapper.INSTANCE).collect(Collectors.toList())
}
