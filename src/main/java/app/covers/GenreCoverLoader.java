/*
 * Resolves a Genre to an image stream for Glide, keyed by a CoverCacheKey made from the genre
 * alone. When genre.cover is already set, the fetcher opens it through BackupStorage. Otherwise it
 * queries the audio_genres table of the local database for the genre_cover column of the row
 * matching the genre id, then opens that path. Exactly one callback follows: onDataReady with the
 * stream, or onLoadFailed on an exception, a missing row or a null stream. Both cleanup and cancel
 * close the opened stream.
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

import dev.android.player.framework.data.model.Genre;

import appcontext.AppContextHolder;
import app.analytics.Query;
import app.analytics.QueryBuilder;
import storage.Database;
import app.database.provider.DatabaseProvider;
import app.db.CursorSource;
import app.util2.BackupStorage;

import java.io.IOException;
import java.io.InputStream;

public class GenreCoverLoader implements ModelLoader<Genre, InputStream> {

    public ModelLoader<String, InputStream> stringLoader;

    public GenreCoverLoader(ModelLoader<String, InputStream> stringLoader) {
        this.stringLoader = stringLoader;
    }

    @Override
    public LoadData buildLoadData(Genre model, int width, int height, Options options) {
        // The requested size and options play no part, so one genre yields the same key and
        // fetcher at every size.
        return new LoadData<>(new CoverCacheKey(model), new GenreCoverFetcher(model));
    }

    @Override
    public boolean handles(Genre model) {
        return true;
    }

    public static class GenreCoverLoaderFactory implements ModelLoaderFactory<Genre, InputStream> {
        @Override
        public ModelLoader<Genre, InputStream> build(MultiModelLoaderFactory factory) {
            return new GenreCoverLoader(factory.build(String.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class GenreCoverFetcher implements DataFetcher<InputStream> {
        public final Genre genre;
        public InputStream stream;

        public GenreCoverFetcher(Genre genre) {
            this.genre = genre;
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
                // A non-null cover skips the query, even when it is an empty string.
                if (genre.cover != null) {
                    stream = BackupStorage.openStream(AppContextHolder.context, genre.cover);
                } else {
                    // Read the stored genre cover path from the local database.
                    final Database db = DatabaseProvider.getInstance(AppContextHolder.context);
                    final QueryBuilder builder = new QueryBuilder("audio_genres");
                    builder.columns = new String[]{"genre_cover"};
                    builder.selection = "_id=?";
                    builder.selectionArgs = new String[]{genre.id + ""};
                    final Query query = builder.build();
                    try {
                        // The cursor source must be a CursorSource for this cast to succeed; a
                        // ClassCastException is caught below and becomes a failure callback.
                        final CursorSource source = (CursorSource) db.getCursorSource();
                        final Cursor cursor = source.query(query);
                        try {
                            if (cursor.moveToFirst()) {
                                final String cover = cursor.getString(cursor.getColumnIndexOrThrow("genre_cover"));
                                stream = BackupStorage.openStream(AppContextHolder.context, cover);
                            }
                        } catch (Throwable throwable) {
                            // Mirrors try-with-resources: the cursor is closed before the error
                            // propagates, and a close error is attached as suppressed.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable throwable2) {
                                    throwable.addSuppressed(throwable2);
                                }
                            }
                            throw throwable;
                        }
                        // Runs only after the row was read without error; with no matching row,
                        // stream remains null.
                        cursor.close();
                    } catch (Exception e) {
                        callback.onLoadFailed(e);
                        // Leaving early keeps the final branch from sending a second callback.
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
                // Reached for a missing row as well as for a null stream from BackupStorage.
                callback.onLoadFailed(new IllegalAccessException("Genre Cover Load Error"));
            }
        }

        @Override
        public void cleanup() {
            // Closing without nulling means a cleanup that follows cancel closes the same stream a
            // second time.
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
