/*
 * Turns a Song into an album-shaped request so cover loading reuses AlbumCoverLoader's fetcher. A
 * throwaway Album carries the song's album id and cover, and the fetcher also gets a
 * Uri-to-InputStream loader built from the shared MultiModelLoaderFactory, plus the requested size
 * and options. The nested factory is what gets registered with Glide, which calls build to create
 * each loader.
 */
package covers;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.covers.AlbumCoverLoader;
import app.covers.CoverCacheKey;
import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.io.InputStream;

/**
 * Glide loader for Song models: the song's own cover (cover_url, e.g. one picked in the tag
 * editor) or else its album's cover, fetched the way AlbumCoverLoader fetches an album's.
 */
public class SongCoverLoader implements ModelLoader<Song, InputStream> {
    public final MultiModelLoaderFactory multiFactory;

    public SongCoverLoader(MultiModelLoaderFactory multiFactory) {
        this.multiFactory = multiFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Song model, int width, int height, Options options) {
        Album album = new Album();
        album.id = model.albumId;
        album.cover = model.cover;
        // The cache key wraps the song itself rather than the temporary album.
        return new LoadData<>(new CoverCacheKey(model), new AlbumCoverLoader.AlbumCoverFetcher(
                album, multiFactory.build(Uri.class, InputStream.class), width, height, options));
    }

    @Override
    public boolean handles(Song model) {
        // Every Song is accepted; one with no cover of its own still reaches the fetcher with its
        // album id.
        return true;
    }

    public static class SongCoverLoaderFactory implements ModelLoaderFactory<Song, InputStream> {
        @Override
        public ModelLoader<Song, InputStream> build(MultiModelLoaderFactory factory) {
            // Each build hands the new loader the factory Glide passes in, which buildLoadData
            // later uses for the Uri stream loader.
            return new SongCoverLoader(factory);
        }

        @Override
        public void teardown() {
        }
    }
}
