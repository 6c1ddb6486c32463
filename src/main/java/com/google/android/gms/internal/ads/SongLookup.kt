package com.google.android.gms.internal.ads

import android.content.Context
import dev.android.player.framework.data.model.Song

/** The app's song of a file path (its own database), or null: FilePlayer plays a file only once it is known. */
object SongLookup {
    @JvmStatic
    fun findByPath(context: Context, path: String?): Song? = path?.let { r20.q(context, it) }
}
