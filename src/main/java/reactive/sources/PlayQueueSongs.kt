package reactive.sources

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** The songs of the play queue as read by the source, in queue order. */
class PlayQueueSongs(private val source: Observable<List<Song>>) : Observable<List<Song>>() {
    override fun subscribeActual(observer: Observer<in List<Song>>) {
        source.subscribe(observer)
    }
}
