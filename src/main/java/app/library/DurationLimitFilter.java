/*
 * Decides whether a song or a file path has a duration outside the allowed range. For a path it
 * asks the MediaStore for the duration of the row with that path, falls back to reading metadata
 * from the file itself, and turns any failure into -1. A Song supplies its own duration. Both
 * routes end in isOutsideDuration, so true means the item falls outside the range.
 */
package app.library;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class DurationLimitFilter implements KeyMatcher {
    /**
     * Upper bound, inclusive: a duration equal to maxDuration still counts as inside.
     */
    public final long maxDuration;

    public DurationLimitFilter(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public boolean matches(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean result;
        if (key instanceof String) {
            String path = (String) key;
            FileInputStream stream = null;
            Cursor cursor = null;
            long duration;
            try {
                String[] projection = new String[]{"duration"};
                cursor = AppContextHolder.context.getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_data=?", new String[]{path}, null);
                // A null cursor and an empty result both send the lookup to the file-metadata
                // fallback.
                if (cursor != null && cursor.moveToFirst()) {
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                } else {
                    // Not in the media store: read the duration from the file itself
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        stream = new FileInputStream(new File(path));
                        retriever.setDataSource(stream.getFD());
                        // The extracted string is parsed as the duration. A null value fails the
                        // check below and a non-numeric one fails parseLong; both land in the
                        // catch.
                        String value = retriever.extractMetadata(9);
                        Intrinsics.checkNotNull(value);
                        duration = Long.parseLong(value);
                    } finally {
                        retriever.release();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                duration = -1L;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            result = this.isOutsideDuration(duration);
        } else {
            // Any type other than String or Song throws IllegalArgumentException instead of being
            // given a result.
            if (!(key instanceof Song)) {
                throw new IllegalArgumentException(new StringBuilder("Not Support The Type ")
                        .append(key.getClass()).toString());
            }
            result = this.isOutsideDuration(((Song) key).duration);
        }

        return result;
    }

    public final boolean isOutsideDuration(long duration) {
        // Zero and negative values count as outside, so with maxDuration 30000 the values -1, 0
        // and 30001 all give true, while 30000 gives false.
        return duration <= 0L || duration > this.maxDuration;
    }
}
