package app.library

import android.app.Application
import dev.android.player.framework.storage.provider.useFreshDatabase

/**
 * A fresh database, and the DataManager singleton (which outlives a test) subscribed to it anew:
 * its cached lists then follow this test's rows, not an earlier test's.
 */
fun useFreshLibrary(app: Application) {
    useFreshDatabase(app)
    DataManager.InstanceHolder.INSTANCE.run {
        listOf(cacheDisposable, songsDisposable, excludeDisposable, genresDisposable, albumsDisposable,
            artistsDisposable, directoriesDisposable, ignoreDisposable).forEach { it?.dispose() }
    }
}
