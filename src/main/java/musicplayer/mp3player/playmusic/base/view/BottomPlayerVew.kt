/*
 * A bottom player bar with rounded top corners. It inflates view_bottom_player, checks that seven
 * child views exist and wraps them in a BottomPlayerBinding, then wires the play and queue buttons
 * to dispatcher listeners. A styled boolean, positionMode, picks the queue button's icon and
 * listener, and it also decides whether attach and detach touch the lazily built
 * BottomPlayerCallbacks. Three Rx subscriptions pass play state, song changes and
 * LatestValueHolder updates to dispatcher objects. Each dispatcher gets this view and a number,
 * and bindLifecycle ties each subscription to the context.
 */
package musicplayer.mp3player.playmusic.base.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import bindings.BottomPlayerBinding
import ui.listeners.ClickDispatcher
import app.ui.DialogActionListener
import app.ui.QueueActionListener
import com.google.android.material.imageview.ShapeableImageView
import app.playback.LatestValueHolder
import app.playback.SessionState
import dev.android.player.widget.text.MarqueeCompatTextView
import app.permission2.ListenerDispatcher as PlayingInfoConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import lifecycle.bindLifecycle
import musicplayer.mp3player.playmusic.R
import app.di.CallbackDispatcher
import app.library.DispatchHandler
import util.dp

class BottomPlayerVew(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    @JvmField
    val binding: BottomPlayerBinding
    /**
     * The Lazy is kept so that BottomPlayerCallbacks is built only on first access. In this class
     * only the attach and detach overrides read it, and both skip it when positionMode is set.
     */
    private val detectorSwitcher = lazy { BottomPlayerCallbacks(this) }
    private var positionMode = false
    private val mDetectorSwitcher: BottomPlayerCallbacks by detectorSwitcher
    @JvmField
    var pendingRunnable: Runnable? = null
    @JvmField
    var colorIndex: Int = MODE_DEFAULT


    init {
        // Only the first attribute of the styleable is read, by index 0, and it defaults to false.
        // recycle has to come after the read.
        context.obtainStyledAttributes(attrs, R.styleable.BottomPlayerVew).run {
            positionMode = getBoolean(0, false)
            recycle()
        }
        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_player, this)

        // 查找必需的子 View，缺失时抛出异常
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val artist = requireView<TextView>(R.id.artist)
        val contentContainer = requireView<LinearLayout>(R.id.content_container)
        val cover = requireView<ShapeableImageView>(R.id.cover)
        val playerPlay = requireView<ImageView>(R.id.play)
        val progress = requireView<ProgressBar>(R.id.progress)
        val playerQueue = requireView<ImageView>(R.id.queue)
        val title = requireView<MarqueeCompatTextView>(R.id.title)
        binding = BottomPlayerBinding(
            this,
            artist,
            contentContainer,
            cover,
            playerPlay,
            progress,
            playerQueue,
            title
        )

        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. The four 16dp values round only the two top corners, and the zeros keep the
        // bottom square.
        background =
            GradientDrawable().apply {
                setColor(ContextCompat.getColor(getContext(), R.color.black_33))
                cornerRadii = floatArrayOf(
                    16f.dp,
                    16f.dp,
                    16f.dp,
                    16f.dp,
                    0f,
                    0f,
                    0f,
                    0f
                )
            }


        playerPlay.setOnClickListener(
            ClickDispatcher(this, 1)
        )
        //位置模式下队列按钮显示位置图标
        playerQueue.run {

            // This branch runs once, at construction. positionMode is set only in init, so the
            // icon and listener chosen here stay the same for the life of the view.
            setOnClickListener(
                if (positionMode) {
                    playerQueue.setImageResource(R.drawable.ic_bottom_postion)
                    DialogActionListener(this@BottomPlayerVew, 0)
                } else {
                    playerQueue.setImageResource(R.drawable.ic_bottom_queue)
                    QueueActionListener(this@BottomPlayerVew, 0)
                }
            )
        }
        // BackpressureStrategy.LATEST keeps only the newest play state when the main thread falls
        // behind. The error lambda prints the error, and the subscription then ends.
        bindLifecycle(
            getContext(),
            SessionState.playStateSubject.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DispatchHandler(this, 2)) { it.printStackTrace() }
        )

        // distinctUntilChanged drops a song equal to the previous one, so handler 4 sees only
        // actual changes.
        bindLifecycle(
            getContext(),
            SessionState.songSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 4)) { it.printStackTrace() }
        )

        // Unlike the two subscriptions above, this one has no observeOn. Unless the source
        // switches threads itself, the consumer runs on an io thread, not the main thread.
        bindLifecycle(
            getContext(),
            LatestValueHolder.Holder.observe().subscribeOn(Schedulers.io())
                .subscribe(PlayingInfoConsumer(this, 3)) { it.printStackTrace() }
        )

        // The icon is set from the current playing flag so that it is already right before the
        // first play-state emission arrives.
        playerPlay.setImageResource(
            if (SessionState.playing) R.drawable.ic_bottom_pause else R.drawable.ic_bottom_play
        )

    }


    /**
     * The teardown resets the detector, clears every pending handler message, removes the touch
     * listener and drops the listener. Each reference is nulled, so the callbacks object keeps no
     * handler, view or listener after detach.
     */
    override fun onDetachedFromWindow() {
        if (!positionMode) {
            //释放手势切换器持有的资源
            mDetectorSwitcher.detector.reset()
            mDetectorSwitcher.handler?.let {
                it.removeCallbacksAndMessages(null)
                mDetectorSwitcher.handler = null
            }
            mDetectorSwitcher.targetView?.let {
                it.setOnTouchListener(null)
                mDetectorSwitcher.targetView = null
            }
            mDetectorSwitcher.listener = null
        }

        super.onDetachedFromWindow()


    }


    /**
     * This mirrors the detach guard: in position mode the callbacks object is neither set up nor
     * torn down.
     */
    override fun onAttachedToWindow() {
        if (!positionMode) {
            mDetectorSwitcher.onAttachedToWindow(this)
        }
        super.onAttachedToWindow()
    }


    companion object {
        const val MODE_DEFAULT = 0
        const val ZERO_INDEX = 0
    }

}
