/*
 * Sets up the app-wide Glide instance, which Glide finds through the @GlideModule annotation.
 * During initialization applyOptions sets the default request options, memory-cache and
 * bitmap-pool sizes, and an on-disk cache. registerComponents then adds model loaders, so a Song,
 * Album, Artist, Genre or PlayList object can be passed directly to a Glide load call and resolved
 * to an InputStream of cover data. The default options apply to every request unless a request
 * overrides them.
 */
package musicplayer.mp3player.playmusic.config.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.covers.AlbumCoverLoader
import app.covers.ArtistCoverLoader
import app.covers.GenreCoverLoader
import app.covers.PlayListCoverLoader
import covers.SongCoverLoader
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.io.InputStream
import musicplayer.mp3player.playmusic.R

@GlideModule
class MusicImageModule : AppGlideModule() {

    /**
     * Every request falls back to default_holder both while loading and on error, and is
     * center-cropped to fill its target.
     */
    private val requestOptions: RequestOptions =
        RequestOptions()
            .placeholder(R.drawable.default_holder)
            .error(R.drawable.default_holder)
            .centerCrop()
            .format(
                when {
                    // ARGB_8888 uses 4 bytes per pixel and RGB_565 uses 2, so below API 24 (N)
                    // cached bitmaps take about half the memory, at the cost of colour depth and
                    // alpha.
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N -> DecodeFormat.PREFER_ARGB_8888
                    else -> DecodeFormat.PREFER_RGB_565
                }
            )

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        builder.setDefaultRequestOptions(requestOptions)
        // Sizes are measured in full-screen bitmaps. On a 1080x1920 ARGB screen one screen is
        // about 8.3 MB, so 4 screens is about 33 MB for each of the cache and the pool, though the
        // calculator may scale both down to fit the app's memory limit.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(4f)
            .setBitmapPoolScreens(4f)
            .build()
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
        // The cache lives in an "image_cache" folder under the app's internal cache directory. It
        // is capped at 1024^3 bytes, which is 1 GiB; the L suffix makes the product a Long, as the
        // factory expects.
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                "image_cache",
                1024L * 1024 * 1024
            )
        )
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append places each loader after any loaders already registered for the same model and
        // data class, so those earlier loaders are tried first.
        registry.append(
            Song::class.java, InputStream::class.java, SongCoverLoader.SongCoverLoaderFactory()
        )
        registry.append(
            Album::class.java, InputStream::class.java, AlbumCoverLoader.AlbumCoverLoaderFactory()
        )
        registry.append(
            Artist::class.java, InputStream::class.java, ArtistCoverLoader.ArtistCoverLoaderFactory()
        )
        registry.append(
            Genre::class.java, InputStream::class.java, GenreCoverLoader.GenreCoverLoaderFactory()
        )
        registry.append(
            PlayList::class.java, InputStream::class.java, PlayListCoverLoader.PlayListCoverLoaderFactory()
        )
    }
}
