/*
 * Resolves an Album to an image stream for Glide. The loader builds one AlbumCoverFetcher per
 * request, keyed by a CoverCacheKey made only from the album, so every requested size shares one
 * key. When album.cover is empty, the fetcher first fills it from the albums content provider. It
 * then either hands a content: URI to the Uri-to-InputStream loader from the multi factory, or
 * opens the value itself through BackupStorage. cleanup and cancel act on whichever of the two
 * ran: the delegate fetcher or the stream this fetcher opened.
 */
package app.covers;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import dev.android.player.framework.data.model.Album;

import appcontext.AppContextHolder;
import app.util2.BackupStorage;
import database.MusicProviderContract;

import java.io.IOException;
import java.io.InputStream;

public class AlbumCoverLoader implements ModelLoader<Album, InputStream> {
    public MultiModelLoaderFactory multiFactory;

    public AlbumCoverLoader(MultiModelLoaderFactory multiFactory) {
        this.multiFactory = multiFactory;
    }

    @Override
    public LoadData buildLoadData(final Album model, int width, int height, Options options) {
        // Width and height reach only the fetcher, not the key, so a cover fetched at 100x100 and
        // at 300x300 maps to the same CoverCacheKey. The Uri loader is built from the factory once
        // per request.
        return new LoadData<>(new CoverCacheKey(model),
                new AlbumCoverFetcher(model, multiFactory.build(Uri.class, InputStream.class), width, height, options));
    }

    @Override
    public boolean handles(Album model) {
        // Accepts every Album, even one with no cover and no provider row; any failure surfaces
        // later through the fetcher's callback.
        return true;
    }

    public static class AlbumCoverLoaderFactory implements ModelLoaderFactory<Album, InputStream> {
        @Override
        public ModelLoader<Album, InputStream> build(MultiModelLoaderFactory factory) {
            return new AlbumCoverLoader(factory);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class AlbumCoverFetcher implements DataFetcher<InputStream> {
        public final Album album;
        public final ModelLoader<Uri, InputStream> loader;
        public final int width;
        public final int height;
        public final Options options;

        public InputStream stream;

        /**
         * Fetcher of the Uri loader, used for content: covers. It is volatile so that a cancel or
         * cleanup on another thread sees the value written in loadData.
         */
        private volatile DataFetcher<InputStream> delegate;

        public AlbumCoverFetcher(Album album, ModelLoader<Uri, InputStream> loader,
                                 int width, int height, Options options) {
            this.album = album;
            this.loader = loader;
            this.width = width;
            this.height = height;
            this.options = options;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                // Look up the stored cover path, preferring the user-modified one.
                if (TextUtils.isEmpty(album.cover)) {
                    try (Cursor cursor = AppContextHolder.context.getContentResolver().query(
                            MusicProviderContract.AlbumsContract.albumsUri,
                            new String[]{
                                    "album_art",
                                    "modified_album_art",
                            },
                            "_id=?", new String[]{album.id + ""}, null
                    )) {
                        if (cursor.moveToFirst()) {
                            final String modified_album_cover = cursor.getString(cursor.getColumnIndexOrThrow("modified_album_art"));
                            final String origin_album_cover = cursor.getString(cursor.getColumnIndexOrThrow("album_art"));
                            // Writes the result back onto the model, so a later load of the same
                            // Album object skips this query. When the modified column is empty,
                            // the album_art value is used, and that value may itself be null or
                            // empty.
                            album.cover = TextUtils.isEmpty(modified_album_cover) ? origin_album_cover : modified_album_cover;
                        }
                    } catch (Exception e) {
                        // Query errors, including a missing column from getColumnIndexOrThrow, are
                        // only printed; the method then goes on with whatever album.cover holds.
                        e.printStackTrace();
                    }
                }
                // Content URIs go to Glide's Uri loader, whose fetcher reports to the same
                // callback. This fetcher keeps a reference to it, so cleanup and cancel here
                // reach it as well as stream.
                if (album.cover.startsWith("content:")) {
                    final Uri uri = Uri.parse(album.cover);
                    final LoadData<InputStream> data = loader.buildLoadData(uri, width, height, options);
                    if (data != null) {
                        // Stored before the delegate starts, so a cancel arriving during its load
                        // can reach it.
                        delegate = data.fetcher;
                        data.fetcher.loadData(priority, callback);
                    } else {
                        callback.onLoadFailed(new Exception("loadData is null"));
                    }
                } else {
                    // Any value that is not a content: URI is treated as a path for BackupStorage.
                    // A null stream is reported as a failure, not passed to onDataReady.
                    stream = BackupStorage.openStream(AppContextHolder.context, album.cover);
                    if (stream != null) {
                        callback.onDataReady(stream);
                    } else {
                        callback.onLoadFailed(new IOException("Failed to load album cover"));
                    }
                }
            } catch (Exception e) {
                // Receives exceptions from the Uri parse, the delegate start and the stream open.
                // It also receives the NullPointerException raised when neither the model nor the
                // query supplied a cover.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            final DataFetcher<InputStream> current = delegate;
            if (current != null) {
                current.cleanup();
                // Cleared after cleanup, so a second cleanup call does not repeat it on the
                // delegate.
                delegate = null;
            }
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void cancel() {
            final DataFetcher<InputStream> current = delegate;
            if (current != null) {
                // The delegate is cancelled but kept, so a later cleanup still reaches it.
                current.cancel();
            }
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
