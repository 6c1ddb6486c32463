/*
 * Shows the lyrics for the current song and drives loading, resetting and importing them. Each
 * load path (repository fetch, reset, local file import) builds an RxJava chain on the IO
 * scheduler and hands its output to a LyricsRepository.ResultSubscriber that feeds the shared
 * LyricsRepository.resultProcessor. The fragment then picks up outcomes from
 * LyricsRepository.lyricsLoadingResultFlow, subscribed in onViewCreated, and routes them to
 * showLyrics or showLoadFailed. The binding exists only between onCreateView and onDestroyView, so
 * every method that touches views must run inside that window. Song changes, play state and the
 * parent NowPlayingContainerFragment's overlay flag decide which buttons and dialogs appear.
 */
package lyrics

import actions.PlayStateErrorConsumer
import activityresult.ActivityLauncher
import app.util2.AppLogger
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.toast.ToastCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import callbacks.SongChangeConsumer
import app.ui.listeners.ClickListener as FeedbackClickListener
import androidx.core.os.bundleOf
import app.library.CallbackAdapter as LoadResultConsumer
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import dev.android.player.lyrics.widget.LrcViewComponent
import audio.DialogHelper
import errors.ResultErrorConsumer
import filters.UriFilter
import functions.EventErrorConsumer
import functions.LrcDataConsumer
import app.events.LyricsTask
import functions.SongErrorConsumer
import app.events.TaskCallback
import handlers.LrcErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.Callable
import org.reactivestreams.Publisher
import util.disposable.DisposableMap
import listeners.ResetClickListener
import loading.LyricsResult
import ui.listeners.ClickDispatcher
import lyrics.store.LyricsItem
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView
import musicplayer.mp3player.playmusic.view.LinearLayoutInViewPager2
import app.nowplaying.NowPlayingContainerFragment
import app.permission2.ListenerDispatcher as PlayStateConsumer
import app.playback.LatestValueHolder
import app.playback.SessionState
import app.sleeptimer.ActionClickListener as PlayClickListener
import predicates.ResultPredicate
import repository.ConfirmErrorConsumer
import repository.ConfirmMapper
import repository.ImportErrorConsumer
import app.lyrics.DataLoadTask
import app.events.ScanFunction
import app.events.TaskCallback2
import app.library.DispatchHandler
import app.lyrics.LyricsRepository
import repository.PickResultCallback
import app.rx.util.RxIOMainCompose
import seek.LrcSeekHandler
import units.Dimens
import viewbinding.FragmentLyricsShowBinding

/**
 * Fragment to show lyrics
 */
class LyricsFragment : Fragment(), PlayerCallback {
    /**
     * Set by onCreateView and nulled in onDestroyView; most methods dereference it with !!, so
     * calling them outside that window throws a NullPointerException.
     */
    var binding: FragmentLyricsShowBinding? = null
    /**
     * Read from the "song" argument in onViewCreated; passed to dialogs and the search overlay,
     * and used to match incoming SongInfo paths.
     */
    var song: Song? = null
    /**
     * Last value given to showLyrics, null while nothing is shown; onResetLyrics passes it to
     * DataLoadTask.
     */
    var lyricsFile: LyricsFile? = null
    /**
     * Set when showLoadFailed wants the SongInfoDialogFragment but isOverlayVisible is false;
     * onResume shows the dialog and clears the flag once the fragment is resumed with
     * isOverlayVisible true.
     */
    var showSearchWhenResumed = false
    var isLoadingLyrics = false
    /**
     * True only after onResume finds a NowPlayingContainerFragment parent whose overlayShown is
     * false. A missing or other parent yields false through the ?: true default. onPause sets it
     * back to false.
     */
    private var isOverlayVisible = false

    /**
     * Shared callback for both ConfirmMapper and ConfirmErrorConsumer; it only records a success
     * or failure event.
     */
    private object ConfirmCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            AppLogger.logEvent("Lyrics_Import", if (success) "Confirm_Success" else "Confirm_Failed")
        }
    }

    /**
     * Accepts the item only as a SongInfo; any other LyricsItem type fails the cast with a
     * ClassCastException.
     */
    override fun onSongInfo(lyricsItem: LyricsItem) {
        val songInfo = lyricsItem as SongInfo
        // TextUtils.equals treats two nulls as equal, so a SongInfo with a null path also passes
        // while song or its path is null.
        if (TextUtils.equals(songInfo.path, song?.path)) {
            val callback = ConfirmCallback
            val flowable = LyricsRepository.fetchLyrics(lyricsItem).subscribeOn(Schedulers.io())
                .map(ConfirmMapper(callback, 0))
                .doOnError(ConfirmErrorConsumer(callback, 0))
            // The true flag is passed here and in onImportLocalLyrics, while loadLyrics and
            // onResetLyrics pass false.
            val subscriber = LyricsRepository.ResultSubscriber(lyricsItem, LyricsRepository.resultProcessor, true)
            flowable.subscribe(subscriber)
            LyricsRepository.disposables.add(subscriber)
            // Resets the view to the empty state right away; the new lyrics arrive later through
            // lyricsLoadingResultFlow.
            showLyrics(null)
        }
    }

    fun loadLyrics(s: Song) {
        AppLogger.logEvent("Lyrics_Import", "Load_Start")
        val songInfo = SongInfo(s)
        val disposables = LyricsRepository.disposables
        // Emptying the shared container first leaves this load's subscriber as its only entry; the
        // other load paths only add to it.
        disposables.clear()
        val flowable = LyricsRepository.fetchLyrics(songInfo).subscribeOn(Schedulers.io())
        val subscriber = LyricsRepository.ResultSubscriber(songInfo, LyricsRepository.resultProcessor, false)
        flowable.subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * A null result counts as a plain miss. It shows the "not found" state, skips the
     * match-failure event and never opens the search dialog.
     */
    fun showLoadFailed(result: LyricsResult?) {
        AppLogger.logEvent("Lyrics_Import", "Lyrics_no")
        AppLogger.logEvent("Lyrics_Import", "Load_Failed")

        // A network failure gets its own event, and any other non-null result records the title
        // and artist that failed to match.
        if (result?.error is UnknownHostException) {
            AppLogger.logEvent("Lyrics_Import", "Load_NoNet")
        } else if (result != null) {
            song?.let {
                AppLogger.logEvent("LyricsMatch_Fail", "${it.title}_${it.artistName}")
            }
        }

        val notFoundView = binding!!.loadingLyricsFailedView
        val error = result?.error
        notFoundView.visibility = View.VISIBLE
        // A network error offers only Retry; any other failure hides Retry and offers a web search
        // or adding a local file.
        if (error is UnknownHostException) {
            notFoundView.binding.state.setImageResource(R.mipmap.ic_no_network_state)
            notFoundView.binding.tvEmptyText.setText(R.string.network_error_pls_try)
            notFoundView.binding.btnAddLocal.visibility = View.GONE
            notFoundView.binding.btnSearchGoogle.visibility = View.GONE
            notFoundView.binding.btnRetry.visibility = View.VISIBLE
        } else {
            notFoundView.binding.state.setImageResource(R.mipmap.ic_no_lyrics_state)
            notFoundView.binding.tvEmptyText.setText(R.string.music3_lyrics_no_found)
            notFoundView.binding.btnSearchGoogle.visibility = View.VISIBLE
            notFoundView.binding.btnAddLocal.visibility = View.VISIBLE
            notFoundView.binding.btnRetry.visibility = View.GONE
        }

        // Lyrics actions are hidden because there is no lyrics file to act on.
        binding!!.lrcText.visibility = View.GONE
        binding!!.btnLyricsMore.visibility = View.GONE
        binding!!.btnLyricsFeedback.visibility = View.GONE
        binding!!.btnLyricsReset.visibility = View.GONE

        // The search dialog opens only for a fresh, non-network failure, so cached misses stay
        // quiet. Example: result.cached = false and an IOException opens the dialog now or on the
        // next onResume; result.cached = true opens nothing.
        if (result?.error !is UnknownHostException && result != null && !result.cached) {
            if (isOverlayVisible) {
                val manager = childFragmentManager
                val dialog = SongInfoDialogFragment()
                dialog.arguments = bundleOf(Pair("song", song))
                DialogHelper.showDialog(manager, dialog)
            } else {
                showSearchWhenResumed = true
            }
        }

        // The parent's lyrics loader switch is turned off on failure, as it is for an empty
        // showLyrics call.
        val parent = parentFragment
        if (parent is NowPlayingContainerFragment) {
            parent.setLyricsLoaderEnabled(false)
        }
    }

    /**
     * Null puts the view back to its empty or loading state and is used before every new load; a
     * file switches the view into display mode.
     */
    fun showLyrics(s: LyricsFile?) {
        lyricsFile = s
        binding!!.loadingLyricsFailedView.visibility = View.GONE
        binding!!.lrcText.visibility = View.VISIBLE

        if (s == null) {
            binding!!.lrcText.setLrcData(null)

            val parent = parentFragment
            if (parent is NowPlayingContainerFragment) {
                parent.setLyricsLoaderEnabled(false)
            }

            binding!!.btnLyricsMore.visibility = View.GONE
            binding!!.btnLyricsFeedback.visibility = View.GONE
            binding!!.btnLyricsReset.visibility = View.GONE
        } else {
            binding!!.btnLyricsMore.visibility = View.VISIBLE
            // Auto-matched lyrics offer feedback, while lyrics from any other source can be reset
            // instead.
            if (s.sources == "AUTO_MATCH") {
                binding!!.btnLyricsReset.visibility = View.GONE
                binding!!.btnLyricsFeedback.visibility = View.VISIBLE
            } else {
                binding!!.btnLyricsReset.visibility = View.VISIBLE
                binding!!.btnLyricsFeedback.visibility = View.GONE
            }
            // The file is read on the IO scheduler and delivered on the main thread; the
            // disposable is tied to this fragment in DisposableMap.
            val file = File(s.path)
            Flowable.just(file)
                .map(LyricsTask.READ_FILE as io.reactivex.rxjava3.functions.Function<File, List<*>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LrcDataConsumer(this, 6), LrcErrorHandler(this, 4))
                .also { DisposableMap.addDisposable(this, it) }

            val parent = parentFragment
            if (parent is NowPlayingContainerFragment) {
                parent.setLyricsLoaderEnabled(true)
            }
        }
        // Logging runs for non-null files only. A sources value outside the three known ones
        // reaches the else branch, whose return exits showLyrics before any source event is
        // logged. A null sources value skips the event as well.
        s?.let { file ->
            AppLogger.logEvent("Lyrics_Import", "Lyrics_yes")
            file.sources?.let {
                val action = when (it) {
                    "LOCAL_FILE" -> "Lyrics_Local"
                    "AUTO_MATCH" -> {
                        "Lyrics_Load"
                    }

                    "CUSTOM_CLIP" -> {
                        "Lyrics_Search"
                    }

                    else -> return
                }

                AppLogger.logEvent("Lyrics_Import", action)
            }
        }
    }

    /**
     * Opens LyricsSearchFragment in the parent's overlay container, on the parent's back stack;
     * nothing opens when the parent is another type, but the search-start event is logged either
     * way.
     */
    override fun onPlay() {
        if (parentFragment is NowPlayingContainerFragment) {
            val fragment: Fragment = LyricsSearchFragment()
            fragment.arguments = bundleOf(Pair("song", song))
            val containerFragment = parentFragment as NowPlayingContainerFragment
            val fragmentManager = containerFragment.childFragmentManager

            try {
                fragmentManager.beginTransaction()
                    .add(R.id.overlay, fragment, "TAG_OVERLAY_FRAGMENT")
                    .addToBackStack("OverLay")
                    .commit()
                containerFragment.binding!!.overlay.visibility = View.VISIBLE
                // The parent's overlayShown flag is what onResume later reads to compute
                // isOverlayVisible.
                containerFragment.overlayShown = true
                // pause the page currently shown behind the overlay
                try {
                    // The "f" + position tag is the form ViewPager2's FragmentStateAdapter gives
                    // its pages when item ids equal positions; for currentItem 1 it looks up "f1".
                    // onPause is then called on that page directly, not by a lifecycle change.
                    val currentItem = containerFragment.binding!!.viewPager.currentItem
                    val fragmentToPause = containerFragment.childFragmentManager.findFragmentByTag(
                        "f$currentItem"
                    )
                    fragmentToPause?.onPause()
                } catch (e: Exception) {
                    // Failures here are printed and ignored so the overlay stays open even if the
                    // background page can't be paused.
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // If the transaction throws, the overlay flags set after commit are skipped.
                e.printStackTrace()
            }
        }
        AppLogger.logEvent("Lyrics_Import", "Search_Start")
    }

    fun updatePlayButton(isPlaying: Boolean) {
        if (isPlaying) {
            binding!!.btnPlay.setImageResource(R.drawable.ic_nowplaying_pause)
        } else {
            binding!!.btnPlay.setImageResource(R.drawable.ic_nowplaying_play)
        }
    }

    /**
     * Builds the binding by hand, looking up each required child in a fixed order.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_lyrics_show, container, false)
        // missingId always holds the id currently being searched, so the thrown message names the
        // first view that is absent. Example: if btn_lyrics_more is missing, the exception reports
        // that id.
        var missingId = R.id.btn_lyrics_feedback
        val imageFeedback = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_lyrics_feedback)
        if (imageFeedback != null) {
            missingId = R.id.btn_lyrics_more
            val imagMore = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_lyrics_more)
            if (imagMore != null) {
                missingId = R.id.btn_lyrics_reset
                val imageReset = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_lyrics_reset)
                if (imageReset != null) {
                    missingId = R.id.btn_play
                    val imgPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_play)
                    if (imgPlay != null) {
                        missingId = R.id.music_lrc
                        val lrcView = ViewBindings.findChildViewById<LrcViewComponent>(view, R.id.music_lrc)
                        if (lrcView != null) {
                            missingId = R.id.no_data_layout
                            val loadingFailedView =
                                ViewBindings.findChildViewById<LyricsNotFoundView>(view, R.id.no_data_layout)
                            if (loadingFailedView != null) {
                                missingId = R.id.song_artist
                                val txtArtist = ViewBindings.findChildViewById<TextView>(view, R.id.song_artist)
                                if (txtArtist != null) {
                                    missingId = R.id.song_title
                                    val txtSongName = ViewBindings.findChildViewById<TextView>(view, R.id.song_title)
                                    if (txtSongName != null) {
                                        // The layout root must be a LinearLayoutInViewPager2, or
                                        // this cast throws.
                                        val root = view as LinearLayoutInViewPager2
                                        binding = FragmentLyricsShowBinding(
                                            root,
                                            imageFeedback, imagMore, imageReset, imgPlay, lrcView, loadingFailedView, txtArtist,
                                            txtSongName
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view; methods reached after this point must not
        // use binding!!.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        isOverlayVisible = false
        AppLogger.logEvent("Lyrics", "CloseLyrics")
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment as? NowPlayingContainerFragment
        // Example: a container parent with overlayShown = false gives true; overlayShown = true or
        // a different parent gives false.
        isOverlayVisible = !(parent?.overlayShown ?: true)
        // Shows the search dialog that showLoadFailed deferred, once the fragment is resumed with
        // isOverlayVisible true.
        if (showSearchWhenResumed && isOverlayVisible) {
            val manager = childFragmentManager
            val dialog = SongInfoDialogFragment()
            dialog.arguments = bundleOf(Pair("song", song))
            DialogHelper.showDialog(manager, dialog)
            showSearchWhenResumed = false
        }
        AppLogger.logPageView("Lyrics")
    }

    /**
     * Runs DataLoadTask on the current lyricsFile, maps its Long to a Boolean with
     * cursorPresentCheck, then switches to the LyricsFile publisher from TaskCallback2. The result
     * goes to the shared processor like any other load.
     */
    override fun onResetLyrics() {
        val songInfo = SongInfo(song)
        val file = lyricsFile
        val flowable = Flowable.fromCallable(DataLoadTask(file, 0) as Callable<Long>)
            .map(ScanFunction.cursorPresentCheck as io.reactivex.rxjava3.functions.Function<Long, Boolean>)
            .flatMap(TaskCallback2(songInfo, 2) as io.reactivex.rxjava3.functions.Function<Boolean, Publisher<LyricsFile>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscriber = LyricsRepository.ResultSubscriber(songInfo, LyricsRepository.resultProcessor, false)
        flowable.subscribe(subscriber)
        LyricsRepository.disposables.addAll(subscriber)
        // The view resets at once; the reset lyrics arrive later through the result flow.
        showLyrics(null)
    }

    override fun onImportLocalLyrics() {
        // Nothing happens without a song, so no picker opens and no events are logged.
        if (song == null) return
        val ctx = context
        val songInfo = SongInfo(song)
        // One status callback serves the picker and the pipeline: 1 logs a selection, 2 reports
        // success, 3 reports an unsupported format, and other values are ignored.
        val consumer: (Int) -> Unit = {
            when (it) {
                1 -> AppLogger.logEvent("Lyrics_Import", "AddLocal_Select")
                2 -> {
                    ToastCompat.makeText(context, R.string.lyrics_imported).show()
                    AppLogger.logEvent("Lyrics_Import", "AddLocal_Success")
                }

                3 -> {
                    ToastCompat.makeStyledText(context, false, R.string.lyrics_import_failed_no_format).show()
                    AppLogger.logEvent("Lyrics_Import", "AddLocal_Failed")
                }
            }
        }
        // Carries the picked Uri from PickResultCallback into the pipeline below. A PublishSubject
        // does not replay, so an item only arrives if the picker result comes after the
        // subscription made further down, which the asynchronous picker result allows.
        val uriSubject = PublishSubject.create<Uri>()
        val packageManager = ctx?.packageManager
        // The wildcard type accepts any file, while EXTRA_MIME_TYPES asks pickers that honour it
        // to show only plain text and .lrc files.
        val mimeTypes = arrayOf("text/plain", "application/lrc")
        val intents = arrayOf(
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                type = "*/*"
            },
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                type = "*/*"
            },
            Intent(Intent.ACTION_PICK).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                type = "*/*"
            }
        )
        try {
            // launch the first picker intent that an installed activity can handle
            val intent = intents.first {
                (packageManager?.queryIntentActivities(it, PackageManager.GET_RESOLVED_FILTER)?.size ?: 0) > 0
            }
            ActivityLauncher.launch(ctx, intent, PickResultCallback(consumer, uriSubject))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // LATEST keeps only the newest Uri if the downstream stage is still busy. Each Uri is
        // filtered, turned into a File on IO, then mapped again, and the status callback runs on
        // the main thread.
        val flowable = Flowable.fromPublisher(uriSubject.toFlowable(BackpressureStrategy.LATEST))
            .filter(UriFilter())
            .map(TaskCallback(songInfo, 3) as io.reactivex.rxjava3.functions.Function<Uri, File>)
            .map(app.di.CallbackAdapter(songInfo, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DispatchHandler(consumer, 1))
            .doOnError(ImportErrorConsumer(consumer, 0))
        // The subscription is made even when no picker was launched, and it is kept in the shared
        // repository container, not in DisposableMap.
        val subscriber = LyricsRepository.ResultSubscriber(songInfo, LyricsRepository.resultProcessor, true)
        flowable.subscribe(subscriber)
        LyricsRepository.disposables.add(subscriber)
        AppLogger.logEvent("Lyrics_Import", "AddLocal_Start")
    }

    /**
     * Styles the lyrics view, wires its buttons, and subscribes to song, play-state and
     * load-result streams. Every subscription is registered in DisposableMap under this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lrcSetting = binding!!.lrcText.lrcSetting
        lrcSetting.normalColor = ContextCompat.getColor(requireContext(), R.color.txt_color_secondary)
        lrcSetting.activeColor = ContextCompat.getColor(requireContext(), R.color.txt_color_primary)
        lrcSetting.highlightTextColor = ContextCompat.getColor(requireContext(), R.color.txt_color_primary)
        lrcSetting.normalTextSize = Dimens.sp(15)
        lrcSetting.highlightTextSize = Dimens.sp(17)
        lrcSetting.indicatorTextSize = Dimens.sp(15)
        lrcSetting.rowHeight = Dimens.dp(24)
        lrcSetting.paddingStart = Dimens.dp(20)
        // The end padding mirrors the start padding, 20dp each, so centred lines stay symmetric.
        lrcSetting.paddingEnd = lrcSetting.paddingStart
        lrcSetting.alignment = Paint.Align.CENTER
        // This placeholder is what the empty state shows while lyrics load.
        lrcSetting.text = getString(R.string.lyrics_loading)

        val lrcView = binding!!.lrcText
        lrcView.viewHolder.init()
        if (lrcView.lrcSetting != null) {
            lrcView.playIcon.setImageResource(lrcView.lrcSetting.playIcon)
        }

        // One listener serves the whole failure view; event is the id of the button that was
        // pressed.
        binding!!.loadingLyricsFailedView.setOnSearchByClickListener { _: View, event: Int ->
            when (event) {
                R.id.btn_search_google -> {
                    AppLogger.logEvent("Lyrics", "None_Search")
                    onPlay()
                }

                R.id.btn_add_local -> {
                    AppLogger.logEvent("Lyrics", "None_Local")
                    onImportLocalLyrics()
                }

                R.id.btn_retry -> {
                    // Retry first resets the view to its loading state, then refetches for the
                    // current song if there is one.
                    showLyrics(null)
                    song?.let {
                        loadLyrics(it)
                    }
                }
            }
        }
        binding!!.btnLyricsFeedback.setOnClickListener(FeedbackClickListener(this, 3))
        binding!!.btnLyricsMore.setOnClickListener(ClickDispatcher(this, 6))
        binding!!.btnLyricsReset.setOnClickListener(ResetClickListener(this, 4))

        LatestValueHolder.Holder.INSTANCE.observe()
            .compose(RxIOMainCompose())
            .subscribe(app.di.CallbackAdapter(this, 7), EventErrorConsumer)
            .also {
                DisposableMap.addDisposable(this, it)
            }
        binding!!.lrcText.setLrcViewSeekListener(LrcSeekHandler)

        val arg = arguments
        // song is read before the song and load-result subscriptions below, so their handlers can
        // compare against it.
        song = arg?.getParcelable("song")

        val strategy = BackpressureStrategy.LATEST
        // distinctUntilChanged lets only a changed song through to the handler, on the main
        // thread.
        SessionState.songSubject.toFlowable(strategy)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SongChangeConsumer(this, 10), SongErrorConsumer)
            .also {
                DisposableMap.addDisposable(this, it)
            }

        binding!!.btnPlay.setOnClickListener(PlayClickListener(this, 3))

        // The button gets the current play state first, since the subject below reports later
        // changes; repeats of the same state are dropped.
        updatePlayButton(SessionState.playing)
        SessionState.playStateSubject.toFlowable(strategy)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlayStateConsumer(this, 8), PlayStateErrorConsumer)
            .also {
                DisposableMap.addDisposable(this, it)
            }

        val resultFlow = LyricsRepository.lyricsLoadingResultFlow
        // Only results accepted by ResultPredicate reach this fragment; errors go to
        // ResultErrorConsumer.
        resultFlow.filter(ResultPredicate(this, 6))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadResultConsumer(this, 5), ResultErrorConsumer(this, 7))
            .also {
                DisposableMap.addDisposable(this, it)
            }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ZERO_INDEX = 0
        const val DEFAULT_FLAG = 0
    }
}
