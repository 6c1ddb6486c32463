package image

import android.widget.ImageView
import app.image.ImageLoader
import dev.android.player.framework.data.model.PlayList

/** Loads a playlist's cover into a view, with corners of the given radius. */
object CoverLoader {
    fun loadPlaylistCover(view: ImageView, playlist: PlayList, radius: Int) = ImageLoader.load(view, playlist, radius)
}
