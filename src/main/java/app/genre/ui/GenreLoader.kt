package app.genre.ui

import app.library.DataManager
import dev.android.player.framework.data.model.Genre
import java.util.concurrent.Callable

/** The library's genres as they are now (blocks until DataManager has them). */
object GenreLoader : Callable<List<Genre>> {
    override fun call(): List<Genre> = DataManager.InstanceHolder.INSTANCE.genresList
}
