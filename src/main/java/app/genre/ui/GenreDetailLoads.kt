package app.genre.ui

import app.library.DataManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Callable
import android.view.View
import sortdialog.SongSortOrders
import sortdialog.SortSelectionDialog

// The genre page's loads and what it does with their results. Each takes the kind it had in the
// R8-merged dispatcher it was written for (album.ui.DataLoadTask, app.library.TaskCallback and the
// absent ResultObserver/ResultHandler), so the page's calls stay as they are.

/** Kind 1 of album.ui.DataLoadTask: the page's genre. */
class GenreLoadCallable(val fragment: GenreDetailFragment, val kind: Int) : Callable<Genre> {
    override fun call(): Genre = DataManager.InstanceHolder.INSTANCE.getGenre(fragment.genreId)
}

/** The genre's name is the page's title. */
class GenreTitleConsumer(val fragment: GenreDetailFragment, val kind: Int) : Consumer<Genre> {
    override fun accept(genre: Genre) = fragment.setTitleText(genre.name)
}

/** Kind 5 of app.library.TaskCallback: the albums of the genre's songs go to the albums header; dropped when it is gone. */
class GenreAlbumsConsumer(val fragment: GenreDetailFragment, val kind: Int) : Consumer<List<Album>> {
    override fun accept(albums: List<Album>) {
        fragment.loadingAdapter?.setData(albums)
    }
}

/** The genre's songs, in the page's sort, fill the list and the songs header. */
class GenreSongsConsumer(val fragment: GenreDetailFragment, val kind: Int) : Consumer<List<Song>> {
    override fun accept(songs: List<Song>) {
        fragment.songAdapter.sortKey = fragment.sortStatus?.key
        fragment.songAdapter.submitList(songs)
        fragment.songAdapter.loadBannerAd(fragment.activity)
        fragment.sortHeaderAdapter?.setData(songs)
    }
}

/** Kind 1 of app.sleeptimer.ActionClickListener: the songs header's sort icon opens the sort dialog on the page's sort. */
class GenreSortClickHandler(val fragment: GenreDetailFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        SortSelectionDialog.newInstance(fragment.childFragmentManager, fragment.sortStatus!!, SongSortOrders(), fragment)
    }
}
