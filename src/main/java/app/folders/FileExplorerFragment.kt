/*
 * Browses the file system as a list, starting from an empty path. Opening a path stores it as the
 * current path, shows it as the toolbar subtitle, and loads its entries through FileListLoader on
 * an observable bound to the fragment. Clicking an audio entry plays it, and any other entry is
 * opened as a path. Going up moves to the parent directory, or from any entry in rootPaths back to
 * the empty level.
 */
package app.folders

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.config.UiCallback
import app.lyrics.DataLoadTask
import app.velvetec.AppUtils
import app.player.tasks.FilePlayer
import app.permission2.ListenerDispatcher
import app.rx.util.DispatchingConsumer
import app.rx.util.ObservableUtils
import app.ui.detail.ToolbarListFragment
import app.util2.AudioFormats
import musicplayer.mp3player.playmusic.R
import app.rx.util.RxIOMainCompose
import io.reactivex.rxjava3.internal.functions.Functions as ErrorConsumers
import java.io.File
import java.io.FileFilter

class FileExplorerFragment: ToolbarListFragment() {
	/**
	 * Built on first access of adapter, so setup and every openPath call share one instance.
	 */
	private val adapterLazy = lazy(
		object: () -> FileExplorerAdapter {
			override fun invoke(): FileExplorerAdapter {
				return FileExplorerAdapter()
			}
		})
	val adapter: FileExplorerAdapter
		get() = adapterLazy.value
	@JvmField var subscription: io.reactivex.rxjava3.disposables.Disposable? = null
	/**
	 * An empty or null value both mean the top level, since every check here uses
	 * TextUtils.isEmpty.
	 */
	private var currentPath: String? = ""
	/**
	 * When going up from any of these, the fragment returns to the top level instead of the parent
	 * directory.
	 */
	@JvmField val rootPaths: MutableList<String> = ArrayList()

	override fun f1(view: View, savedInstanceState: Bundle?) {
		setToolbarTitleRes(R.string.directories)
		setRecyclerAdapter(adapter)
		recyclerView.itemAnimator = null

		// Audio files are played directly, anything else is opened as a directory
		adapter.onItemClick = {
			val file = it
			if (AudioFormats.isAudioFile(file.path)) {
				FilePlayer.playFile(H0(), file.path, true)
			} else {
				openPath(file.path)
			}
		}

		// Runs DataLoadTask(this, 2) once as a callable passed through RxIOMainCompose, with its
		// subscription tied to this fragment.
		val task = DataLoadTask(this, 2)
		val flowable = io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(task).b(RxIOMainCompose())
		AppUtils.bindToFragment(flowable.l(), this)

		// The field lives as long as the fragment object, so a new view reopens the last path, or
		// "" the first time.
		openPath(currentPath)
		R0(false)
	}

	fun openPath(path: String?) {
		currentPath = path
		// Only false for the top level: for example, "" and null give g1(false), while "/storage"
		// gives g1(true).
		val show = !TextUtils.isEmpty(path)
		g1(show)
		(binding!!.D as Toolbar).setSubtitle(path ?: "")
		// Without a context the subtitle is still updated, but nothing is loaded.
		val context = C() ?: return
		val loader = FileListLoader(this, context, path)
		val flowable = ObservableUtils.composeIoMain(io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable(loader).i(ListenerDispatcher(path, 5)), "this.compose(RxIOMainCompose())")
		// Loaded entries go to DispatchingConsumer(this, 1) and UiCallback(this, 4), and the
		// subscription is bound to this fragment.
		AppUtils.bindToFragment(flowable.d(DispatchingConsumer(this, 1), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION).m(UiCallback(this, 4), ErrorConsumers.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this)
	}

	override fun c1() {
		// Nothing lies above the top level, so nothing happens there.
		if (TextUtils.isEmpty(currentPath)) {
			return
		}
		var parent: String? = null
		// Going up from a root path returns to the list of roots
		if (rootPaths.contains(currentPath)) {
			currentPath = null
		} else {
			// For example, "/storage/x/Music" opens "/storage/x". File("/").parent is null, which
			// also leads back to the top level.
			parent = File(currentPath!!).parent
		}
		openPath(parent)
	}

	class VisibleFileFilter: FileFilter {
		override fun accept(file: File): Boolean {
			// Hidden entries are dropped even when they are audio files, and directories are kept
			// whatever they contain.
			return !file.isHidden && (AudioFormats.isAudioFile(file.absolutePath) || file.isDirectory)
		}
	}

	public companion object {
		const val DEFAULT_MODE = 0
		const val ZERO_INDEX = 0

	}
}
