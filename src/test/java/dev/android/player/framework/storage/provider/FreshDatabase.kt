package dev.android.player.framework.storage.provider

import android.app.Application
import app.database.provider.DatabaseProvider
import app.library.DataManager
import appcontext.AppContextHolder

/**
 * The database singleton outlives a test, and the content provider is created with whatever it
 * held before the test began: both are pointed at this test app's own database. So do the
 * library's pipelines (DataManager), rebuilt on it at their next use.
 */
fun useFreshDatabase(app: Application) {
    AppContextHolder.set(app)
    DatabaseProvider.database = null
    DataManager.InstanceHolder.INSTANCE.run {
        listOf(cacheDisposable, songsDisposable, excludeDisposable, genresDisposable, albumsDisposable,
            artistsDisposable, directoriesDisposable, ignoreDisposable, searchDisposable).forEach { it?.dispose() }
    }
    app.contentResolver.acquireContentProviderClient("musicplayer.mp3player.playmusic.data")!!.use {
        it.localContentProvider!!.onCreate()
    }
}
