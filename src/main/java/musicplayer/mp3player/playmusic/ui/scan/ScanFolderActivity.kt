package musicplayer.mp3player.playmusic.ui.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.library.DataManager
import app.rx.util.RxIOMainCompose
import app.scan.DirectoryAdapter
import app.events.QueryFunction
import app.scan.LoadDirectoriesTask
import app.scan.ScanFolderCallback
import app.permission2.ActionClickListener
import app.permission2.ListenerDispatcher
import dev.android.player.framework.data.model.Directory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.internal.functions.Functions
import scanbinding.ActivityScanFolderBinding
import util.disposable.DisposableMap

/**
 * The folders to scan: every music folder with its song count and a check mark, those left out
 * of the last scan unchecked. OK returns the folders left out and the ones chosen to
 * ScanMusicActivity (ActionClickListener kind 5).
 */
class ScanFolderActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityScanFolderBinding

    @JvmField val mAdapter = DirectoryAdapter()
    val adapter: DirectoryAdapter get() = mAdapter
    val folderAdapter: DirectoryAdapter get() = mAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityScanFolderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.selectedAllHeader.setOnCheckedListener(ScanFolderCallback(this))
        mBinding.btnOk.setOnClickListener(ActionClickListener(this, 5))

        @Suppress("UNCHECKED_CAST")
        val pair = QueryFunction.pairMaker as BiFunction<List<Directory>, Any, Any>
        // The list follows the library while the screen is open.
        val folders = Observable.combineLatest(DataManager.InstanceHolder.INSTANCE.directories,
            Observable.fromCallable(LoadDirectoriesTask.INSTANCE), pair)
        DisposableMap.add(this, folders.compose(RxIOMainCompose()).subscribe(ListenerDispatcher(this, 11), Functions.ON_ERROR_MISSING))
    }

    companion object {
        const val FLAG = 0
        const val ZERO_INDEX = 0
        const val DEFAULT_STATE = 0
    }
}
