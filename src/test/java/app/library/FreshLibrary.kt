package app.library

import android.app.Application
import dev.android.player.framework.storage.provider.useFreshDatabase

/**
 * A fresh database for this test's app, and DataManager's subscriptions to the earlier one
 * dropped, so the library lists are read again from the fresh one.
 */
fun useFreshLibrary(app: Application) {
    useFreshDatabase(app)
    with(DataManager.InstanceHolder.INSTANCE) {
        listOf(cacheDisposable, songsDisposable, excludeDisposable, genresDisposable, albumsDisposable,
            artistsDisposable, directoriesDisposable, ignoreDisposable, searchDisposable).forEach { it?.dispose() }
    }
}
