/*
 * Shows folders taken from the shared directoryCacheRelay in DataManager and handles clicks on
 * them. During setup, a stream is started only if none is live. It combines all songs with the
 * include/exclude items, groups them into directories, and pushes the result into the relay. The
 * fragment then subscribes to the relay and hands a copy of each list to the adapter. Clicking a
 * folder runs ExcludeFolderCallable off the main thread and passes its result to CaptureFunction.
 * AppLogger records the page view and each click.
 */
package app.folders

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.z0_2
import app.events.CaptureFunction
import app.events.SortFunction
import app.adapter.SongListAdapter
import app.library.DataManager
import app.library.SongLoaderCallback
import app.library.SongListOps
import app.moreactions.ExcludeFolderCallable
import app.velvetec.AppUtils
import app.ui.detail.ToolbarListFragment
import app.util2.AppLogger
import dev.android.player.framework.data.model.Directory
import musicplayer.mp3player.playmusic.R
import util.disposable.DisposableMap

/**
 * Acts as the adapter's FolderClickListener, registered at the end of setup.
 */
class HiddenFoldersFragment: ToolbarListFragment(), HiddenFolderAdapter.FolderClickListener {
	private val adapterLazy = lazy(object: () -> HiddenFolderAdapter {
		override fun invoke(): HiddenFolderAdapter {
			return HiddenFolderAdapter()
		}
	})
	val adapter: HiddenFolderAdapter
		get() = adapterLazy.value

	override fun f1(view: View, savedInstanceState: Bundle?) {
		val dataManager = DataManager.InstanceHolder.INSTANCE
		// Start feeding the directory relay unless that is already running
		if (dataManager.searchDisposable == null || dataManager.searchDisposable!!.isDisposed()) {
			Log.e("DataManager", "Get hidden directories Relay")
			// combineLatest emits nothing until both sources have emitted once. After that, a
			// change to either source regroups the directories using the latest value of the
			// other. Grouped lists go into directoryCacheRelay, with
			// SongLoaderCallback(dataManager) as the second handler.
			dataManager.searchDisposable = io.reactivex.rxjava3.core.Observable.combineLatest(dataManager.getAllSongs(), dataManager.getIncludeExcludeItems(), SortFunction.groupDirectoriesFunction as io.reactivex.rxjava3.functions.BiFunction<List<dev.android.player.framework.data.model.Song>, List<dev.android.player.framework.data.model.IncludeExcludeItem>, List<Directory>>).q(io.reactivex.rxjava3.schedulers.Schedulers.io()).o(dataManager.directoryCacheRelay, SongLoaderCallback(dataManager), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
		}

		// Each relay list is mapped through SongListOps.COPY_LIST before setData, and the
		// subscription is bound to this fragment.
		AppUtils.bindToFragment(z0_2.d(dataManager.directoryCacheRelay.q(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(SongListOps.COPY_LIST as io.reactivex.rxjava3.functions.Function<List<Directory>, List<Directory>>)).o({ adapter.setData(it) }, SongListAdapter.SONG_LIST_5, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this)
		setToolbarTitleRes(R.string.hidden_directory)
		setRecyclerAdapter(adapter)
		R0(false)
		adapter.listener = (this)
	}

	override fun onFolderClick(context: Context, directory: Directory) {
		// The callable is built for the clicked directory with mode 1. It runs on Schedulers.io(),
		// and its result is observed on the Android main thread.
		val callable = ExcludeFolderCallable(directory, 1)
		val flowable = io.reactivex.rxjava3.core.Observable.wrap(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(callable).p(io.reactivex.rxjava3.schedulers.Schedulers.io()).j(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()))
		// The result goes to CaptureFunction with this fragment and the directory, and the
		// subscription is stored in DisposableMap under this fragment.
		DisposableMap.addDisposable(this, flowable.m(CaptureFunction(this, directory, 1), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
		AppLogger.logEvent("Library", "Folders_HiddenFolders_Show")
	}

	override fun t0() {
		super.t0()
		// Logged after super.t0() each time t0 runs.
		AppLogger.logPageView("Folders_HiddenFolders_PV")
	}

	companion object {
		const val DEFAULT_MODE = 0

	}
}
