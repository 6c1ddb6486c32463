package app.ui.folder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd

/** The folder page's full-screen ad, under the name the page calls it by. */
internal val SubDetailFullAd.folderInstance: SubDetailFullAd get() = this

/** Observable.subscribe(onNext, onError, onComplete) under the short names the page calls it by. */
internal fun <T : Any> Observable<T>.o(next: Consumer<in T>, error: Consumer<in Throwable>, complete: Action) = subscribe(next, error, complete)
internal fun <T : Any> Observable<T>.m(next: Consumer<in T>, error: Consumer<in Throwable>, complete: Action) = subscribe(next, error, complete)
