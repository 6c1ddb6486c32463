package reactive.sources

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** Each song list of the source, keeping only the songs the filter accepts. */
class FilteredSongs(
    private val source: Observable<List<Song>>,
    private val filter: (Song?) -> Boolean
) : Observable<List<Song>>() {
    override fun subscribeActual(observer: Observer<in List<Song>>) {
        source.map { songs -> songs.filter(filter) }.subscribe(observer)
    }
}
