/*
 * Starts Glide loads of media model objects into an ImageView, choosing placeholder options by the
 * object's runtime type. load and loadCircle both get their options from getRequestOptions and
 * then hand off to loadInto. loadInto skips finishing activities and passes Glide the newInstance
 * result for known model types.
 */
package app.image

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget as ImageViewTarget
import app.placeholder.PlaceholderOptions
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

/** Loads the covers of songs, albums, artists, genres and playlists with Glide, each with its placeholder. */
class ImageLoader {

    companion object {

        @JvmStatic
        fun getRequestOptions(data: Any?): RequestOptions {
            // Branch order decides which options apply; any other type, null included, gets the
            // empty options.
            val options = when (data) {
                is PlayList -> PlaceholderOptions.songPlaceholder.value
                is Song -> PlaceholderOptions.songFallbackOptions.value
                is Album -> PlaceholderOptions.albumPlaceholder.value
                is Genre -> PlaceholderOptions.genrePlaceholder.value
                is Artist -> PlaceholderOptions.artistPlaceholder.value
                else -> PlaceholderOptions.emptyOptions.value
            }
            return options
        }

        @JvmStatic
        fun isModeOneOrTwo(mode: Int): Boolean = mode == 1 || mode == 2

        @JvmStatic
        fun load(imageView: ImageView, data: Any?, radius: Int) {
            val options = getRequestOptions(data)
            loadInto(imageView, options, data)
        }

        @JvmStatic
        fun loadCircle(imageView: ImageView, data: Any?, radius: Int) {
            val options = getRequestOptions(data)
            // Same as load, but cropped to a circle on top of the per-type options.
            loadInto(imageView, options.circleCrop(), data)
        }

        @JvmStatic
        fun loadInto(imageView: ImageView, options: RequestOptions, data: Any?) {
            val context = imageView.context
            // A finishing or destroyed Activity gets no request at all; Glide does not accept a
            // destroyed Activity as its context.
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) return
            }

            // Known model types are replaced by their newInstance result before loading; any other
            // value, null included, goes to Glide unchanged.
            val request = when (data) {
                is PlayList -> data.newInstance() as PlayList
                is Song -> data.newInstance() as Song
                is Album -> data.newInstance() as Album
                is Genre -> data.newInstance() as Genre
                is Artist -> data.newInstance() as Artist
                else -> data
            }

            // Options are applied after the model is set, and the result is drawn through a
            // drawable target on imageView.
            Glide.with(context)
                .load(request)
                .apply(options)
                .into(ImageViewTarget(imageView))
        }

    }
}
