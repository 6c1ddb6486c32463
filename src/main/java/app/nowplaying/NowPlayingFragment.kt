/*
 * Shows the current song with its playback controls and keeps them in sync with the player.
 * onCreateView looks up every child view and builds the binding, or throws if any view is missing.
 * onViewCreated then subscribes to the playback, song, play-state and favourite streams, loads the
 * current state once, and wires up the click listeners and touch delegates. SessionState and
 * MusicServiceBridge supply the flags that decide which icons are shown. The binding only exists
 * between onCreateView and onDestroyView, so any code that uses `binding!!` must run inside that
 * window. The options-menu callbacks add a custom toolbar view to the parent
 * NowPlayingContainerFragment and remove it again.
 */
package app.nowplaying

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.toast.ToastCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.BaseFragment
import app.permission2.ActionClickListener as ArtistClickListener
import feedback.ActionClickListener as PlayClickListener
import app.ui.folder.ClickHandler
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.events.FunctionalCallback
import app.events.ScanFunction
import app.moreactions.MultiSourceCallable
import lifecycle.DisposableBinder as LifecycleDisposables
import app.lyrics.EventConsumer
import app.ui.click.MenuClickListener
import app.menu.ShuffleClickListener
import app.playback.FunctionHolder
import app.playback.MusicServiceBridge
import app.playback.LatestValueHolder as PlaybackEvents
import app.playback.SessionState
import app.events.TaskCallback2
import app.state.FragmentStateConsumer
import app.toolbar.EqualizerClickListener
import app.click.OptionClickListener
import app.ui.detail.TouchDelegateHelper
import app.util2.AppLogger
import app.ui.DialogActionListener
import app.ui.QueueActionListener
import android.text.format.DateUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.misc.ArcSeekBar
import dev.android.player.widget.text.MarqueeCompatTextView
import io.reactivex.rxjava3.core.BackpressureStrategy
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.business.timer.SleepToolbarView
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as ObservableChain
import io.reactivex.rxjava3.internal.functions.Functions as EmptyActions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainSchedulers
import app.rx.util.RxIOMainCompose as Mapper
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler
import util.disposable.BackgroundRunner
import util.disposable.ChainActions
import util.disposable.DisposableMap
import viewbinding.NowPlayingBinding
import app.util2.ResultUtils

class NowPlayingFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. updateRepeatMode and updateShuffleMode
     * check it for null, but updateProgress, updateFavouriteIcon and updatePlayButton throw if
     * they are called while it is null.
     */
    @JvmField var binding: NowPlayingBinding? = null
    /**
     * Read by notifyFavouriteChanged, which sends nothing while this is null. No method in this
     * class assigns it.
     */
    @JvmField var song: Song? = null
    /**
     * Created only once per fragment instance in onViewCreated and reused, so the same helper is
     * attached to each recreated view.
     */
    var touchHelper: TouchDelegateHelper? = null

    /**
     * t is in milliseconds: the arc gets the raw value, and the text shows whole seconds. For
     * example, t = 83500 sets progress to 83500f and shows formatElapsedTime(83), which is
     * "01:23". t.toInt() wraps for values beyond the Int range.
     */
    fun updateProgress(t: Long) {
        binding!!.progress.setProgress(t.toInt().toFloat())
        binding!!.current.setText(DateUtils.formatElapsedTime(t / 1000))
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_nowplaying, viewGroup, false)
        // Id of the child view being looked up; reported when it is missing
        var missingId = R.id.add_playlist
        // Each lookup that fails leaves the block through return@run, and missingId still holds
        // the id that failed. The code only returns from inside the block when all 22 children are
        // found, so falling out of the block always leads to the throw.
        run {
            val addPlaylist = ViewBindings.findChildViewById<ImageView>(view, R.id.add_playlist) ?: return@run
            missingId = R.id.albumArt
            val albumArt = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.albumArt) ?: return@run
            missingId = R.id.baseline
            val baseline = ViewBindings.findChildViewById<View>(view, R.id.baseline) ?: return@run
            missingId = R.id.bottom
            val bottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom) ?: return@run
            missingId = R.id.center
            val center = ViewBindings.findChildViewById<View>(view, R.id.center) ?: return@run
            missingId = R.id.controller
            val controller = ViewBindings.findChildViewById<LinearLayout>(view, R.id.controller) ?: return@run
            missingId = R.id.cover_layout
            val coverLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cover_layout) ?: return@run
            missingId = R.id.current
            val current = ViewBindings.findChildViewById<TextView>(view, R.id.current) ?: return@run
            missingId = R.id.detailView
            val detailView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.detailView) ?: return@run
            missingId = R.id.duration
            val duration = ViewBindings.findChildViewById<TextView>(view, R.id.duration) ?: return@run
            missingId = R.id.equalizer
            val equalizer = ViewBindings.findChildViewById<ImageView>(view, R.id.equalizer) ?: return@run
            missingId = R.id.favourite
            val favourite = ViewBindings.findChildViewById<ImageView>(view, R.id.favourite) ?: return@run
            missingId = R.id.info
            val info = ViewBindings.findChildViewById<LinearLayout>(view, R.id.info) ?: return@run
            missingId = R.id.next
            val next = ViewBindings.findChildViewById<ImageView>(view, R.id.next) ?: return@run
            missingId = R.id.play
            val play = ViewBindings.findChildViewById<ImageView>(view, R.id.play) ?: return@run
            missingId = R.id.previous
            val previous = ViewBindings.findChildViewById<ImageView>(view, R.id.previous) ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ArcSeekBar>(view, R.id.progress) ?: return@run
            missingId = R.id.repeat
            val repeat = ViewBindings.findChildViewById<ImageView>(view, R.id.repeat) ?: return@run
            missingId = R.id.shuffle
            val shuffle = ViewBindings.findChildViewById<ImageView>(view, R.id.shuffle) ?: return@run
            missingId = R.id.song_artist
            val songArtist = ViewBindings.findChildViewById<MarqueeCompatTextView>(view, R.id.song_artist) ?: return@run
            missingId = R.id.song_title
            val songTitle = ViewBindings.findChildViewById<MarqueeCompatTextView>(view, R.id.song_title) ?: return@run
            missingId = R.id.timer
            val timer = ViewBindings.findChildViewById<SleepToolbarView>(view, R.id.timer) ?: return@run
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            val fragmentNowPlayingBinding = NowPlayingBinding(
                view as ConstraintLayout, addPlaylist, albumArt, baseline, bottom, center,
                controller, coverLayout, current, detailView, duration, equalizer, favourite,
                info, next, play, previous, progress, repeat, shuffle, songArtist, songTitle,
                timer
            )
            binding = fragmentNowPlayingBinding
            // The listener is added to each newly inflated view, so it is registered once per view
            // creation, not once per fragment.
            baseline.addOnLayoutChangeListener(CoverLayoutListener(this))
            return binding!!.root
        }
        // getResourceName returns the full "package:type/entry" form, so the message names the
        // exact layout id that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing if the fragment is detached (context is null) or if no song is set. Otherwise
     * it sends one broadcast that describes the song.
     */
    fun notifyFavouriteChanged() {
        if (context == null) {
            return
        }
        val song = this.song
        if (song != null) {
            val builder = Intent("musicplayer.mp3player.playmusic.update_favourite")
            // setPackage limits delivery to receivers inside this app's own package.
            builder.setPackage(requireContext().getPackageName())
            builder.putExtra("id", song.id)
            builder.putExtra("artist", song.artistName)
            builder.putExtra("artistId", song.artistId)
            builder.putExtra("album", song.albumName)
            builder.putExtra("albumId", song.albumId)
            builder.putExtra("track", song.title)
            builder.putExtra("duration", song.duration)
            // Records SessionState.playing as it is at the moment of sending, not as it was when
            // the song was set.
            builder.putExtra("playing", SessionState.playing)
            val songPath = song.path
            builder.putExtra("path", songPath)
            // Song must implement Parcelable or this cast throws. The cast also makes the compiler
            // pick the Parcelable overload of putExtra.
            builder.putExtra("song", song as Parcelable?)
            requireContext().sendBroadcast(builder)
        }
    }

    /**
     * true shows the selected heart and false shows the unselected one. The binding must be
     * non-null.
     */
    fun updateFavouriteIcon(z: Boolean) {
        if (z) {
            binding!!.favourite.setImageResource(R.drawable.ic_like_selected)
        } else {
            binding!!.favourite.setImageResource(R.drawable.ic_like_unselected)
        }
    }

    /**
     * Undoes the addView in onPrepareOptionsMenu by clearing the parent's toolbar container. Does
     * nothing when the parent is some other type.
     */
    override fun onDestroyOptionsMenu() {
        val parentFragment = getParentFragment()
        if (parentFragment !is NowPlayingContainerFragment) {
            return
        }
        parentFragment.getCustomToolbarContainer().removeAllViews()
    }

    /**
     * The subscription is handed to LifecycleDisposables.bind together with this fragment. Errors
     * go to ErrorHandlers.ON_ERROR_MISSING, not to the UI.
     */
    fun loadCurrentState() {
        // ObservableFromCallable invokes the callable once per subscription and emits its single
        // result. Binding the subscription to this fragment ties its disposal to the fragment.
        val callable = MultiSourceCallable(this, 3)
        LifecycleDisposables.bind(
            ObservableChain(callable).compose(
                Mapper()
            ).subscribe(
                EventConsumer(this, 7),
                ErrorHandlers.ON_ERROR_MISSING
            ),
            this
        )
    }

    /**
     * Shows the pause icon while SessionState.playing is true and the play icon otherwise. It
     * throws if the binding has been cleared.
     */
    fun updatePlayButton() {
        val imageView: ImageView
        var i: Int
        if (SessionState.playing) {
            imageView = binding!!.play
            i = R.drawable.ic_nowplaying_pause
        } else {
            imageView = binding!!.play
            i = R.drawable.ic_nowplaying_play
        }
        imageView.setImageResource(i)
    }

    /**
     * Repeat mode 1 shows the repeat-one icon, 2 shows repeat-all, and any other value shows none.
     * The icon is always updated. The toast only appears when z is true, so for example mode 2
     * with z = true shows ic_repeat_all plus the repeat_loop text. The method returns early if
     * there is no context or no binding.
     */
    fun updateRepeatMode(z: Boolean) {
        val context = getContext() ?: return
        if (binding == null) {
            return
        }
        val repeatMode = MusicServiceBridge.getRepeatMode()
        val textId: Int
        if (repeatMode != 1) {
            if (repeatMode != 2) {
                binding!!.repeat.setImageResource(R.drawable.ic_repeat_none)
                if (z.not()) {
                    return
                }
                textId = R.string.repeat_off
            } else {
                binding!!.repeat.setImageResource(R.drawable.ic_repeat_all)
                if (z.not()) {
                    return
                }
                textId = R.string.repeat_loop
            }
        } else {
            binding!!.repeat.setImageResource(R.drawable.ic_repeat_one)
            if (z.not()) {
                return
            }
            textId = R.string.repeat_repeat
        }
        ToastCompat.d(context, context.resources.getText(textId), 0).i()
    }

    /**
     * Shuffle mode 1 shows the "on" icon and any other value shows "off". As with repeat, a toast
     * with the matching text is shown only when z is true, after the icon has been set.
     */
    fun updateShuffleMode(z: Boolean) {
        var resources: Resources
        var string: CharSequence
        val context = getContext() ?: return
        if (binding == null) {
            return
        }
        if (MusicServiceBridge.getShuffleMode() == 1) {
            binding!!.shuffle.setImageResource(R.drawable.ic_shuffle_on)
            if (z.not()) {
                return
            }
            resources = context.resources
            string = resources.getText(R.string.shuffle_on)
        } else {
            binding!!.shuffle.setImageResource(R.drawable.ic_shuffle_off)
            if (z.not()) {
                return
            }
            resources = context.resources
            string = resources.getText(R.string.shuffle_off)
        }
        ToastCompat.c(context, string).i()
    }

    override
    fun onPause() {
        super.onPause()
        // Logged on every pause, including pauses that happen while the fragment stays on screen.
        AppLogger.logEvent("FullScreen_Song", "CloseSong")
    }

    override
    /**
     * Leaves the menu as it is and instead puts a custom 48 dp square view into the parent's
     * toolbar container. It returns early unless the fragment is added and its parent is a
     * NowPlayingContainerFragment.
     */
    fun onPrepareOptionsMenu(menu: Menu) {
        if ((isAdded.not())) {
            return
        }
        if ((getParentFragment() is NowPlayingContainerFragment).not()) {
            return
        }
        // Because the view is inflated with no parent, the layout_ attributes on the XML root are
        // ignored. That is why explicit LayoutParams are built next.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.view_nowplaying_toolbar_more, null as ViewGroup?
        )
        inflate.setOnClickListener(unnamed.ActionClickListener(this, 5))
        val layoutParams = LinearLayout.LayoutParams(
            ResultUtils.dpToPx(48), 
            ResultUtils.dpToPx(48)
        )
        (parentFragment as? NowPlayingContainerFragment)?.getCustomToolbarContainer()?.removeAllViews()
        // The container is cleared just above, before adding, so calling this method repeatedly
        // never stacks copies of the view.
        val parent = parentFragment
        val nowPlayingContainerFragment = 
            if (parent is NowPlayingContainerFragment) parent as NowPlayingContainerFragment? else null
        nowPlayingContainerFragment?.getCustomToolbarContainer()?.addView(
            inflate, layoutParams
        )
    }

    /**
     * Passing false refreshes the shuffle and repeat icons without showing toasts when the screen
     * comes back.
     */
    public override fun onResume() {
        super.onResume()
        updateShuffleMode(false)
        updateRepeatMode(false)
        AppLogger.logPageView("FullScreen_Song")
        BackgroundRunner.run(ChainActions.ON_RESUME)
    }

    override
    fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This subscription and the three below are registered under this fragment in
        // DisposableMap. Playback events are subscribed on the io scheduler and delivered on the
        // main thread, because the handlers touch views.
        DisposableMap.addDisposable(
            this, PlaybackEvents.Holder.INSTANCE.observe().subscribeOn(
                ComputationScheduler.io()
            ).observeOn(
                MainSchedulers.mainThread()
            ).subscribe(
                FragmentStateConsumer(this, 8), 
                ChainActions.ON_ERROR, 
                EmptyActions.EMPTY_ACTION
            )
        )
        // LATEST keeps only the newest song if the consumer falls behind. distinctUntilChanged
        // drops a value that is equal to the previous one, so re-emitting the same song does
        // nothing. The play-state and favourite streams below follow the same pattern, each with
        // its own handler.
        DisposableMap.addDisposable(
            this, 
            SessionState.songSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().observeOn(
                MainSchedulers.mainThread()
            ).subscribe(
                app.permission.FragmentCallbackHandler(this, 8), 
                ScanFunction.scanErrorPrint, 
                EmptyActions.EMPTY_ACTION
            )
        )
        DisposableMap.addDisposable(
            this, 
            SessionState.playStateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().observeOn(
                MainSchedulers.mainThread()
            ).subscribe(
                TaskCallback2(this, 7), 
                FunctionalCallback.KIND_1, 
                EmptyActions.EMPTY_ACTION
            )
        )
        DisposableMap.addDisposable(
            this, 
            SessionState.favouriteSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().observeOn(
                MainSchedulers.mainThread()
            ).subscribe(
                app.background.DelegatingCallback(this, 0), 
                FunctionHolder.INDEX_8, 
                EmptyActions.EMPTY_ACTION
            )
        )
        // Called after the stream subscriptions, so the one-time state load runs once those
        // subscriptions are in place.
        loadCurrentState()
        // The 12 dp value is converted to pixels once and passed as all four Rect values of every
        // task posted below.
        val dimensionPixelSize = ResultUtils.dpToPx(12)
        val view2 = binding!!.play
        // post queues the task on the view's message queue, so the TouchDelegate is set after the
        // current pass instead of during onViewCreated.
        view2.post(ExpandTouchTask1(
            view2, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.play.setOnClickListener(PlayClickListener(this, 3))
        val view3 = binding!!.next
        view3.post(ExpandTouchTask2(
            view3, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        // Next and previous use shared listener instances that hold no reference to this fragment,
        // unlike the other controls.
        binding!!.next.setOnClickListener(ActionClickListener.NEXT_ACTION)
        val view4 = binding!!.previous
        view4.post(ExpandTouchTask3(
            view4, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.previous.setOnClickListener(ForwardClickListener.INSTANCE)
        val view5 = binding!!.favourite
        view5.post(ExpandTouchTask4(
            view5, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.favourite.setOnClickListener(DialogActionListener(this, 5))
        val view6 = binding!!.addPlaylist
        view6.post(ExpandTouchTask5(
            view6, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.addPlaylist.setOnClickListener(QueueActionListener(this, 3))
        val view7 = binding!!.equalizer
        view7.post(ExpandTouchTask6(
            view7, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.equalizer.setOnClickListener(EqualizerClickListener(this, 2))
        val view8 = binding!!.timer
        view8.post(ExpandTouchTask7(
            view8, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.timer.setOnClickListener(OptionClickListener(this, 1))
        val view9 = binding!!.shuffle
        view9.post(ExpandTouchTask8(
            view9, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.shuffle.setOnClickListener(ShuffleClickListener(this, 3))
        val view10 = binding!!.repeat
        view10.post(ExpandTouchTask9(
            view10, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize, 
            dimensionPixelSize
        ))
        binding!!.repeat.setOnClickListener(MenuClickListener(this, 2))
        // updateProgress sets the progress from code. The listener starts a seek only for changes
        // where fromUser is true.
        binding!!.progress.setOnChangeListener(ArcSeekListener())
        binding!!.songTitle.setOnClickListener(ClickHandler(this, 1))
        binding!!.songArtist.setOnClickListener(ArtistClickListener(this, 3))
        // Lazy creation keeps one helper across view recreation, and it is attached again to each
        // new root view.
        if (touchHelper == null) {
            touchHelper = TouchDelegateHelper()
        }
        touchHelper?.attach(view)
        // Posted so that MarginUpdater runs only after the current text view has been laid out.
        binding!!.current.post(MarginUpdater(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, the framework would not call onPrepareOptionsMenu or onDestroyOptionsMenu,
        // and the custom toolbar view would never be added or removed.
        setHasOptionsMenu(true)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, every `binding!!` call in this class throws, so
        // callbacks that arrive late must not reach them.
        binding = null
    }

    /**
     * All twelve constants are the compile-time int 0. Because they are const, each use is inlined
     * at the call site.
     */
    companion object {
        const val INITIAL_INDEX = 0
        const val DEFAULT_STATE = 0
        const val defaultValue = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_POSITION = 0
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INT = 0
        const val ZERO_INDEX = 0
        const val REQUEST_ID = 0
    }
}
