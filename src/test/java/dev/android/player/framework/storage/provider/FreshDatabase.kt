package dev.android.player.framework.storage.provider

import android.app.Application
import app.database.provider.DatabaseProvider
import appcontext.AppContextHolder

/**
 * The database singleton outlives a test, and the content provider is created with whatever it
 * held before the test began: both are pointed at this test app's own database.
 */
fun useFreshDatabase(app: Application) {
    AppContextHolder.set(app)
    DatabaseProvider.database = null
    app.contentResolver.acquireContentProviderClient("musicplayer.mp3player.playmusic.data")!!.use {
        it.localContentProvider!!.onCreate()
    }
}
