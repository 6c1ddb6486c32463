/*
 * Resolves an Artist to an image stream for Glide, keyed by a size-free CoverCacheKey built from
 * the artist. When artist.cover is set, the fetcher opens it through BackupStorage. Otherwise it
 * reads the artist_art column of the artists row with the artist's id from the app's local
 * database and opens that path. The outcome is reported once: onDataReady with the opened stream,
 * or onLoadFailed when a step throws, no row matches or no stream was opened. cleanup and cancel
 * both close that stream.
 */
package app.covers;

import android.database.Cursor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import dev.android.player.framework.data.model.Artist;

import appcontext.AppContextHolder;
import app.analytics.Query;
import app.analytics.QueryBuilder;
import storage.Database;
import app.database.provider.DatabaseProvider;
import app.db.CursorSource;
import app.util2.BackupStorage;

import java.io.IOException;
import java.io.InputStream;

public class ArtistCoverLoader implements ModelLoader<Artist, InputStream> {
    public ModelLoader<String, InputStream> stringLoader;

    public ArtistCoverLoader(ModelLoader<String, InputStream> stringLoader) {
        this.stringLoader = stringLoader;
    }

    @Override
    public LoadData buildLoadData(Artist model, int width, int height, Options options) {
        // Width, height and options are not used, so every size of one artist shares both the key
        // and the fetcher setup.
        return new LoadData<>(new CoverCacheKey(model), new ArtistCoverFetcher(model));
    }

    @Override
    public boolean handles(Artist model) {
        return true;
    }

    public static class ArtistCoverLoaderFactory implements ModelLoaderFactory<Artist, InputStream> {
        @Override
        public ModelLoader<Artist, InputStream> build(MultiModelLoaderFactory factory) {
            return new ArtistCoverLoader(factory.build(String.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class ArtistCoverFetcher implements DataFetcher<InputStream> {
        public final Artist artist;
        public InputStream stream;

        public ArtistCoverFetcher(Artist artist) {
            this.artist = artist;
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
                // Only null triggers the database lookup; an empty string is passed to
                // BackupStorage as it is.
                if (artist.cover != null) {
                    stream = BackupStorage.openStream(AppContextHolder.context, artist.cover);
                } else {
                    // Read the stored artist artwork path from the local database.
                    final Database db = DatabaseProvider.getInstance(AppContextHolder.context);
                    final QueryBuilder builder = new QueryBuilder("artists");
                    builder.columns = new String[]{"artist_art"};
                    builder.selection = "_id=?";
                    builder.selectionArgs = new String[]{artist.id + ""};
                    final Query query = builder.build();
                    try {
                        // The cast requires the database's cursor source to be a CursorSource. A
                        // ClassCastException here is caught below and reported as a failure.
                        final CursorSource source = (CursorSource) db.getCursorSource();
                        final Cursor cursor = source.query(query);
                        try {
                            if (cursor.moveToFirst()) {
                                final String cover = cursor.getString(cursor.getColumnIndexOrThrow("artist_art"));
                                stream = BackupStorage.openStream(AppContextHolder.context, cover);
                            }
                        } catch (Throwable throwable) {
                            // Closes the cursor before rethrowing and attaches any close error as
                            // suppressed, the same steps try-with-resources would take.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable throwable2) {
                                    throwable.addSuppressed(throwable2);
                                }
                            }
                            throw throwable;
                        }
                        // Reached only when reading the row finished without throwing. If there
                        // was no row, stream is still null.
                        cursor.close();
                    } catch (Exception e) {
                        callback.onLoadFailed(e);
                        // Returning here keeps the method from reaching the final branch and
                        // reporting a second outcome.
                        return;
                    }
                }
            } catch (Exception e) {
                callback.onLoadFailed(e);
                return;
            }
            if (stream != null) {
                callback.onDataReady(stream);
            } else {
                // Covers both a missing row and a null stream from BackupStorage.
                callback.onLoadFailed(new IllegalAccessException("Genre Cover Load Error"));
            }
        }

        @Override
        public void cleanup() {
            // The stream is closed but not cleared, so cleanup after cancel calls close on it
            // again.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void cancel() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
