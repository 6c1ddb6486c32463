package app.logging;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.LruCache;
import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.commons.bean.MediaSourceInfo;

import java.io.File;

import kotlin.text.StringsKt;

public final class MediaInfoHelper {
    // Cache for storing associations between media source and their information.
    public static final LruCache<Object, MediaSourceInfo> infoCache;

    // Instance of MediaInfoResolver interface to resolve media information.
    public static MediaInfoHelper.MediaInfoResolver resolver;

    // Singleton instance of MediaInfoHelper class.
    public static final MediaInfoHelper instance;

    // Represents a MediaSourceInfo object with unknown values.
    public static final MediaSourceInfo unknownInfo;

    // Returns the lowercase file extension of the media source, or "UNKNOWN".
    public static final String getExtension(Context context, Object key) {
        // This value is returned unchanged when the lookup throws.
        String extension = "UNKNOWN";

        try {
            // Retrieve information about media source using the helper function getInfo().
            MediaSourceInfo info = getInfo(context, key);

            // If the retrieved information is not unknown, calculate file extension.
            if (!Intrinsics.areEqual(info, unknownInfo)) {
                // For a string file key the path is the key itself. Example: /sdcard/a.Song.MP3
                // gives mp3, the part after the last dot, lowercased.
                String path = info.getPath();
                // Extract extension from the file path and convert it to lowercase.
                extension = StringsKt.substringAfterLast(path, ".", "").toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extension;
    }

    // Helper function to retrieve media source information from cache or resolve it.
    public static final MediaSourceInfo getInfo(Context context, Object key) {
        // Only non-null results are cached, so a failed lookup is tried again on every call.
        try {
            // A null context or key returns the sentinel without touching the cache.
            if (context != null && key != null) {
                // Check if the media information is already cached.
                LruCache<Object, MediaSourceInfo> cache = infoCache;
                // Only misses are resolved; a cached entry is returned as is, even if the file has
                // changed since.
                if (cache.get(key) == null) {
                    if (key instanceof String) {
                        // If the key is a String, determine whether it's a content URI or a file path.
                        if (StringsKt.startsWith((String) key, "content", false)) {
                            // If it's a content URI, parse it to a URI object and resolve the media information.
                            Uri uri = Uri.parse((String) key);
                            // The recursive call caches the result under the Uri too, so one
                            // content string takes two of the 30 cache slots.
                            MediaSourceInfo resolvedInfo = getInfo(context, uri);
                            // This is an identity check against the shared sentinel, so the
                            // sentinel is never stored under the string key.
                            if (resolvedInfo != unknownInfo) {
                                // Cache the resolved information under the original string key as well.
                                cache.put(key, resolvedInfo);
                            }
                        } else {
                            // If it's a file path, create a file object and get its name and size.
                            File file = new File((String) key);
                            // The file is not checked for existence; a missing file is still
                            // cached, and File.length reports 0 for it.
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");

                            // Cache the file information.
                            long size = file.length();
                            // Id -1 matches the sentinel's id, because plain files carry no _id
                            // column.
                            cache.put(key, new MediaSourceInfo(-1L, name, (String) key, size));
                        }
                    } else if (key instanceof Uri) {
                        // If the key is a Uri, resolve the media information using the defined resolver.
                        MediaSourceInfo resolvedInfo = resolver.resolve(context, (Uri) key);
                        // A null from the resolver is not cached, so the query runs again next
                        // time.
                        if (resolvedInfo != null) {
                            // Cache the resolved media information.
                            cache.put(key, resolvedInfo);
                        }
                    }
                }
            } else {
                // Return unknown information if the context or the key is null.
                return unknownInfo;
            }
        } catch (Exception e) {
            // Log the exception if an error occurs.
            Logger2.log("MediaInfoHelper", "getInfo Exception = " + e);
            // After a failure, the method still falls through to the cache, which may already hold
            // an entry for this key.
            e.printStackTrace();
        }

        // Return cached media information, or unknown information if not found.
        MediaSourceInfo cached = infoCache.get(key);
        // The cache is re-read here, so this returns whatever is cached now, or the sentinel.
        return cached != null ? cached : unknownInfo;
    }

    static {
        // Initialize class members and constants.
        instance = new MediaInfoHelper();
        // Capacity is 30 entries, since LruCache counts each entry as 1 unless sizeOf is
        // overridden.
        infoCache = new LruCache<Object, MediaSourceInfo>(30);
        // Callers compare against this exact instance, so it must stay a single shared object.
        unknownInfo = new MediaSourceInfo(-1L, "Unknown", "Unknown", -1L);

        // Implementation of MediaInfoResolver that uses a ContentResolver to query media information.
        resolver = new MediaInfoResolver() {
            @Override
            public MediaSourceInfo resolve(Context context, Uri uri) {
                MediaSourceInfo info = null;

                try {
                    // Query the Media content provider to get the media source information.
                    String[] proj = {"_id", "title", "_data", "_size"};
                    ContentResolver contentResolver = context.getContentResolver();
                    // With no resolver or a null cursor, info stays null.
                    Cursor cursor = contentResolver == null ? null : contentResolver.query(uri, proj, null, null, null);
                    if (cursor != null) {
                        // Failure raised while reading, handed to the closer along with the cursor.
                        Throwable failure = null;

                        try {
                            // Only the first row is read; an empty cursor yields null.
                            if (cursor.moveToFirst()) {
                                // Extract relevant information from the query result.
                                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                String name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                                Intrinsics.checkNotNullExpressionValue(name, "name");
                                Intrinsics.checkNotNullExpressionValue(path, "path");
                                info = new MediaSourceInfo(id, name, path, size);
                            }
                        } catch (Throwable ex) {
                            // The failure is recorded before rethrowing so the finally block
                            // receives it with the cursor.
                            failure = ex;
                            throw ex;
                        } finally {
                            CloseableKt.closeFinally(cursor, failure);
                        }
                    }
                } catch (Exception e) {
                    // Handle exceptions during resolution.
                    e.printStackTrace();
                    Logger2.log("MediaInfoHelper-DEFAULT", "getInfo Exception = " + e);
                    // Any failure returns null, and getInfo does not cache null.
                    return info;
                }

                return info;
            }
        };
    }

    // Interface to define the contract for resolving media information from a Uri using a Context.
    public interface MediaInfoResolver {
        MediaSourceInfo resolve(Context context, Uri uri);
    }
}
