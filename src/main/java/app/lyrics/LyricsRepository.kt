package app.lyrics

import app.background.DelegatingCallback
import app.callbacks.SongFunctions
import app.di.CallbackDispatcher
import app.events.LyricsTask
import app.events.QueryFunction
import app.library.CallbackAdapter
import app.library.TaskCallback
import app.lyrics.network.ApiServiceFactory
import app.lyrics.network.LyricsApi
import app.lyrics.network.LyricsResponseOperator
import app.lyrics.network.ResponseBodyOperator
import app.permission2.ListenerDispatcher
import dev.android.player.lyrics.provider.api.ApiException
import dev.android.player.lyrics.provider.api.MusicResponseBody
import dev.android.player.lyrics.provider.data.LyricsFile
import dev.android.player.lyrics.provider.data.LyricsResponse
import fileio.FileCopier
import files.ResultUtils
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.processors.FlowableProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.io.IOException
import java.util.concurrent.Callable
import loading.LyricsResult
import lyrics.store.LyricsItem
import lyrics2.LyricsStore
import net.jalvovia.NetworkClient
import unnamed.DataCallable
import unnamed.MultiCallback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Finds a song's lyrics: the lyrics table first, then the lyrics service, then a web search page
 * whose text the service turns into a lyrics file. Every load's outcome goes out on
 * [lyricsLoadingResultFlow].
 */
object LyricsRepository {
    /** The lyrics table. Its monitor also guards deletes made elsewhere. */
    @JvmStatic
    val store = LyricsStore()

    /** Subscribers of the lyrics loads in flight. */
    @JvmField
    val disposables = CompositeDisposable()

    /** Loads that callers cancel together once a whole lookup has completed. */
    @JvmField
    val requestQueue = CompositeDisposable()

    /** Receives every load's outcome, from any thread. */
    @JvmField
    val resultProcessor: FlowableProcessor<LyricsResult> = PublishProcessor.create<LyricsResult>().toSerialized()

    /** Where saved clips report their outcome: the same flow as the loads. */
    @JvmField
    val saveMode: FlowableProcessor<LyricsResult> = resultProcessor

    @JvmField
    val lyricsLoadingResultFlow: Flowable<LyricsResult> = resultProcessor.onBackpressureBuffer()

    @JvmStatic
    fun getInstance(): LyricsRepository = this

    /** Records a lyrics file found on disk in the lyrics table. */
    @JvmStatic
    fun cacheFile(file: LyricsFile) {
        store.insert(file)
    }

    /**
     * One result: the stored lyrics (getLocalFile), unless they are auto-matched ones that
     * expired, else the lyrics service's (getNetWorkFile); a failure's result carries the error.
     */
    @JvmStatic
    fun fetchLyrics(item: LyricsItem): Flowable<LyricsResult> {
        // The service's files come as results (not cached), the table's as files (cached).
        val network = downloadLyricsChain(item).toObservable().map<Any> { LyricsResult(item, it, false, null) }
        return Observable.fromCallable(DataCallable(item, 1) as Callable<LyricsFile>)
            .doOnSubscribe(CallbackAdapter(item, 1))
            .doOnNext(MultiCallback.logLocalLyricsCallback)
            .doOnError(SongFunctions.FOUR)
            .flatMap(ActionDispatcher(network, 0) as Function<LyricsFile, Observable<Any>>)
            .onErrorResumeWith(network)
            .doOnComplete(MultiCallback.completeLyricsCallback)
            .map { it as? LyricsResult ?: LyricsResult(item, it as LyricsFile, true, null) }
            .onErrorReturn { LyricsResult(item, null, false, it) }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * The lyrics service's match for the title and artist. When it has none (an [ApiException]),
     * the web search page's text is uploaded for the service to make a lyrics file from. The file
     * is stored in the lyrics table once passed on.
     */
    @JvmStatic
    fun downloadLyricsChain(info: LyricsItem): Flowable<LyricsFile> {
        val api = ApiServiceFactory.create(LyricsSettings.getApiBaseUrl(), LyricsApi::class.java)
        val matched = api.fetchLyricsUrl(info.artist ?: "", info.title ?: "")
            .lift(ResponseBodyOperator<String>())
            .lift(LyricsResponseOperator())
            .map(CallbackDispatcher(info, 2) as Function<LyricsResponse, LyricsFile>)
        return matched.onErrorResumeNext { error ->
            if (error !is ApiException) {
                Observable.error(error)
            } else {
                Observable.fromCallable(LyricsFetchTask(info, 0))
                    .flatMap(DelegatingCallback(info, 3) as Function<Any, Observable<MusicResponseBody<String>>>)
                    .lift(ResponseBodyOperator<String>())
                    .lift(LyricsResponseOperator())
                    .map(TaskCallback(info, 1) as Function<LyricsResponse, LyricsFile>)
            }
        }.doOnSubscribe(ListenerDispatcher(info, 1))
            .doAfterNext(QueryFunction.lyricsLogger)
            .doOnComplete(LyricsTask.READ_FILE)
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Downloads the lyrics file the service pointed at (a URL relative to the service's base URL
     * is allowed) and returns its AUTO_MATCH record.
     */
    @JvmStatic
    fun saveLyricsFile(info: LyricsItem, response: LyricsResponse): LyricsFile {
        val url = LyricsSettings.getApiBaseUrl().toHttpUrl().resolve(response.url)
            ?: throw IOException("bad lyrics url: " + response.url)
        val request = Request.Builder().url(url).get().build()
        NetworkClient.sharedHolder.client.newCall(request).execute().use { reply ->
            val body = reply.body
            if (!reply.isSuccessful || body == null) {
                throw IOException("HTTP " + reply.code + " for " + url)
            }
            val file = FileCopier.copy(ResultUtils.buildFileName(info), body.byteStream())
            val lyricsFile = LyricsFile()
            lyricsFile.key = ResultUtils.toKey(info)
            lyricsFile.path = file.absolutePath
            lyricsFile.sources = "AUTO_MATCH"
            lyricsFile.url = url.toString()
            lyricsFile.update = response.updatetime
            lyricsFile.extension = url.pathSegments.last().substringAfterLast('.', "lrc")
            return lyricsFile
        }
    }

    /** A result (or a bare lyrics file) for [info]; confirm marks song info the user confirmed. */
    private fun toResult(info: LyricsItem, value: Any?, confirm: Boolean): LyricsResult {
        val result = when (value) {
            is LyricsResult -> value
            is LyricsFile -> LyricsResult(info, value, false, null)
            else -> LyricsResult(info, null, false, null)
        }
        result.saved = confirm && result.success
        return result
    }

    /** Sends what a load emits, or its failure, to [processor]. */
    class ResultSubscriber(
        private val info: LyricsItem,
        private val processor: FlowableProcessor<LyricsResult>,
        private val confirm: Boolean
    ) : DisposableSubscriber<Any>() {
        override fun onNext(value: Any) {
            processor.onNext(toResult(info, value, confirm))
        }

        override fun onError(error: Throwable) {
            processor.onNext(LyricsResult(info, null, false, error))
            disposables.delete(this)
        }

        override fun onComplete() {
            disposables.delete(this)
        }
    }

    /** Like [ResultSubscriber], for a save made as an Observable. */
    class SaveObserver(
        private val info: LyricsItem,
        private val processor: FlowableProcessor<LyricsResult>,
        private val confirm: Boolean
    ) : DisposableObserver<Any>() {
        override fun onNext(value: Any) {
            processor.onNext(toResult(info, value, confirm))
        }

        override fun onError(error: Throwable) {
            processor.onNext(LyricsResult(info, null, false, error))
            disposables.delete(this)
        }

        override fun onComplete() {
            disposables.delete(this)
        }
    }
}
