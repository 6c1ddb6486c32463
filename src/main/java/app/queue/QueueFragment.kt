/*
 * Shows the play queue as a drag-sortable list and keeps it in step with playback. initView wires
 * the list, the loading and empty views, the click handling, and subscriptions to SessionState's
 * song and intent streams. On resume, if the playback service is connected, loadQueue reads the
 * queue through RxJava and hands it to ListConsumer with a scroll flag. loadSongs and
 * subscribeSongs run follow-up callables whose results go to CaptureFunction and PositionConsumer.
 * highlightAt scrolls to a row and schedules FindHolderRunnable one second later. onDestroyView
 * undoes the pending work and the adapter observers.
 */
package app.queue

import android.content.Intent
import app.permission2.ActionClickListener
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseFragment
import app.callbacks.SongFunctions
import app.events.MultiFunction
import app.config.UiCallback
import app.velvetec.AppUtils
import app.player.tasks.EmptyStateObserver
import app.player.tasks.LoadingLayoutListener
import util.disposable.ChainActions
import app.listeners.TimeoutRunnable
import app.playback.FunctionHolder
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.LoadingView
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import app.util2.AppLogger
import app.util2.ClickThrottle
import audio.DialogHelper
import callables.ListCallable
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import dragsort.DragSortHelper
import dragsort.ScrollHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import musicplayer.mp3player.playmusic.R
import app.nowplaying.NowPlayingContainerFragment
import app.playlist.AddToPlaylistFragment
import app.sleeptimer.ClickDispatcher2
import app.rx.util.RxIOMainCompose
import unnamed.LogHelper
import util.disposable.BackgroundRunner
import util.disposable.DisposableMap
import io.reactivex.rxjava3.internal.functions.Functions as ErrorConsumers
import viewbinding.FragmentQueueBinding

class QueueFragment : BaseFragment() {

    @JvmField val TAG = "QueueFragment"
    @JvmField var binding: FragmentQueueBinding? = null
    /**
     * Holds only the latest queue load, so a superseded load can be disposed before it delivers.
     */
    private var loadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * The adapter is created on first use and outlives the fragment's view. This is why its
     * observers must be unregistered in onDestroyView.
     */
    val adapter by lazy { QueueAdapter() }

    // 记录是否需要滚动到当前播放位置
    private var shouldScrollToCurrent = true
    @JvmField var highlightPosition = RecyclerView.NO_POSITION
    /**
     * One shared instance, so removeCallbacks can cancel a pending post.
     */
    private val highlightRunnable = FindHolderRunnable(this)
    /**
     * Records every observer registered on the long-lived adapter so each can be unregistered when
     * the view goes.
     */
    private val adapterObservers = ArrayList<RecyclerView.AdapterDataObserver>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the queue's menu (add all to playlist, manage) is never created.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQueueBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {


        // Finishes the host activity when a full data change leaves the queue empty. Item-range
        // notifications, such as notifyItemMoved, don't reach onChanged.
        val finishObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter.itemCount == 0) {
                    activity?.finish()
                }
            }
        }
        adapter.registerAdapterDataObserver(finishObserver)
        adapterObservers.add(finishObserver)

        // The adapter must be set before `recyclerview.adapter` is read below. Otherwise that read
        // is null and the empty-state observer is skipped.
        binding!!.recyclerview.setAdapter(adapter)

        // 设置拖拽排序
        val touch = DragSortHelper()
        touch.viewHandleId = R.id.drag
        touch.onItemMovedListener = QueueMoveListener(this)
        // The same helper acts as decoration, touch listener and scroll listener, and reports
        // moves to QueueMoveListener with this fragment.
        binding!!.recyclerview.addItemDecoration(touch)
        binding!!.recyclerview.addOnItemTouchListener(touch)

        binding!!.recyclerview.addOnScrollListener(touch.scrollListener)

        // 设置空视图
        val recyclerview = binding!!.recyclerview
        val loadingView: View = LoadingView(recyclerview.context)
        recyclerview.viewTreeObserver.addOnGlobalLayoutListener(
            LoadingLayoutListener(
                recyclerview,
                recyclerview,
                null,
                loadingView
            )
        )
        val recyclerAdapter = recyclerview.adapter
        // The list stays hidden and the loading view visible until the layout listener and the
        // empty-state observer change them.
        recyclerview.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
        if (recyclerAdapter != null) {
            val emptyObserver = EmptyStateObserver(loadingView, recyclerAdapter, null, recyclerview)
            recyclerAdapter.registerAdapterDataObserver(emptyObserver)
            adapterObservers.add(emptyObserver)
        }

        // 设置点击
        adapter.clickListener = QueueAdapter.ItemClickListener { song, position ->
            if (SessionState.currentSong?.id == song.id) {
                val containerFragment = parentFragment as NowPlayingContainerFragment
                containerFragment.binding!!.viewPager.setCurrentItem(1)
            } else {
                BackgroundRunner.run(ApplyIntRunnable(position))
            }
        }

        // 设置控制按钮点击事件
        binding!!.shuffle.setOnClickListener(ClickThrottle(QueueShuffleClickListener()))
        binding!!.delete.setOnClickListener(ActionClickListener(this, 4))

        // distinctUntilChanged keeps a repeated emission of the same song from running UiCallback
        // again. DisposableMap ties both subscriptions to this fragment.
        DisposableMap.addDisposable(
            this,
            SessionState.songSubject.distinctUntilChanged()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UiCallback(this, 11), ChainActions.ON_ERROR, ErrorConsumers.EMPTY_ACTION)
        )

        DisposableMap.addDisposable(
            this,
            SessionState.intentSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(app.permission.FragmentCallbackHandler(this, 11), app.events.ScanFunction.scanResultLogger, ErrorConsumers.EMPTY_ACTION)
        )

        binding!!.bottomPlayer.pendingRunnable = TimeoutRunnable(this, 1)
        binding!!.bottomPlayer.setOnClickListener(ClickDispatcher2(this, 5))
    }

    fun loadQueue(needScroll: Boolean) {
        Log.d(TAG, "loadQueue: isScroll = $needScroll")

        // 取消之前的加载任务
        if (loadDisposable != null) {
            loadDisposable!!.dispose()
        }

        // 设置是否需要滚动
        if (needScroll) {
            this.shouldScrollToCurrent = false
        }

        // Reads the queue from GetLongArrayCallable, maps it with SongFunctions(0), and delivers
        // on the schedulers set by RxIOMainCompose.
        loadDisposable = n_2(GetLongArrayCallable.INSTANCE).map(SongFunctions(0))
            .compose(RxIOMainCompose())
            .subscribe(
                ListConsumer(
                    this,
                    needScroll
                ),
                FunctionHolder.INDEX_10,
                ErrorConsumers.EMPTY_ACTION
            )
    }

    /**
     * Runs GetCountCallable on the IO scheduler and passes its result, with the songs, to
     * CaptureFunction on the main thread. The position lookup happens only when needScroll is
     * true.
     */
    fun loadSongs(songs: List<Song>, needScroll: Boolean) {
        val flowable =
            n_2(GetCountCallable.INSTANCE).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        DisposableMap.addDisposable(
            this,
            flowable.subscribe(
                app.events.CaptureFunction(
                    this,
                    songs,
                    2
                ),
                app.adapter.ThreadInfoAdapter.THREAD_INFO_8, ErrorConsumers.EMPTY_ACTION
            )
        )

        if (needScroll) {
            subscribeSongs(songs, needScroll)
        }
    }

    fun subscribeSongs(songs: List<Song>, needScroll: Boolean) {
        // The songs are wrapped in ListCallable(songs, 4). The string passed to LogHelper.compose
        // is a label. The result goes to PositionConsumer, and the disposable is bound to the
        // fragment.
        val disposable = LogHelper.compose(
            n_2(ListCallable(songs, 4)),
            "this.compose(RxIOMainCompose())"
        ).subscribe(
            PositionConsumer(
                this,
                needScroll
            ),
            MultiFunction.songIds, ErrorConsumers.EMPTY_ACTION
        )

        AppUtils.bindToFragment(disposable, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The order matters: the pending highlight is removed while binding still exists, because
        // after it is cleared `binding!!` would throw.
        if (loadDisposable != null) {
            loadDisposable!!.dispose()
        }
        binding!!.recyclerview.removeCallbacks(highlightRunnable)
        // The adapter survives view recreation, so a stale observer here would keep the old views
        // reachable and fire on them.
        for (observer in adapterObservers) {
            adapter.unregisterAdapterDataObserver(observer)
        }
        adapterObservers.clear()
        binding = null
    }

    /**
     * NO_POSITION does nothing. Otherwise the method scrolls to the row and records it. With
     * highlight set, the delayed runnable is rescheduled, so calls at 0 s and 0.5 s flash once, at
     * 1.5 s.
     */
    fun highlightAt(position: Int, highlight: Boolean) {
        if (position != RecyclerView.NO_POSITION) {
            ScrollHelper.scrollToPosition(position, this.binding!!.recyclerview)
            this.highlightPosition = position
        }

        if (position != RecyclerView.NO_POSITION && highlight) {
            binding!!.recyclerview.removeCallbacks(highlightRunnable)
            binding!!.recyclerview.postDelayed(highlightRunnable, 1000L)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_queue, menu)
    }

    /**
     * Both handled items log an event titled with the chosen action. Add-to-playlist passes every
     * queued path under "paths". Manage opens ManagerActivity with a PlayQueue source and type 0.
     * The method returns false in all cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val title: String?
        val id = item.getItemId()
        if (id == R.id.action_add_playlist) {
            val addToPlaylistFragment = AddToPlaylistFragment()
            val paths = adapter.data.map { it.path }

            val bundle = Bundle()
            bundle.putStringArrayList("paths", ArrayList(paths))
            addToPlaylistFragment.setArguments(bundle)

            DialogHelper.show(
                childFragmentManager,
                addToPlaylistFragment
            )
            title = "More_AddtoPlaylist"
        } else if (id == R.id.action_manager) {
            val intent = Intent(context, ManagerActivity::class.java)
            intent.putExtra(
                "ArgSource",
                PlayQueue()
            )
            intent.putExtra("ArgSourceType", 0)
            startActivity(intent)
            title = "More_Manage"
        } else {
            return false
        }

        AppLogger.logEvent("Queue", title)

        return false
    }


    override fun onResume() {
        super.onResume()
        setMenuVisibility(true)
        AppLogger.logPageView("Queue")

        // 如果服务已连接，加载队列
        if (MusicServiceBridge.isConnected()) {
            loadQueue(shouldScrollToCurrent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides this fragment's menu items while another page is in front.
        setMenuVisibility(false)
        AppLogger.logEvent("Queue", "CloseQueue")
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
