/*
 * Static helpers that read audio albums, artists, genres, songs and playlists from the Android
 * MediaStore, and that register RxJava disposables with DisposableMap under a Context,
 * FragmentActivity or Fragment. Each query method opens a ContentResolver cursor, maps its rows
 * into a list and closes the cursor on both the normal and the failing path through
 * CloseableKt.closeFinally. The four getSystem* readers log any Exception and return what they
 * have collected, while the playlist readers let failures reach the caller. getPlaylists calls
 * getPlaylistSongPaths once for each named playlist row, so one call runs one extra members query
 * per kept playlist.
 */
package app.velvetec;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;

import app.data.DataUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import util.disposable.DisposableMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * The violation is handed to RxJavaPlugins.onError rather than thrown, so the calling subscribe continues.
     */
    public static void reportDuplicateSubscription(Class<?> cls) {
        // getName gives the fully qualified class name, so a nested class appears with its outer
        // class and a dollar sign in the message.
        String name = cls.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }

    /**
     * Returns an empty list rather than null when the query yields no cursor or throws an
     * Exception, so callers cannot tell "no albums" apart from a failed read except through the
     * log.
     */
    public static final List getSystemAlbums(VelveTecUtil velveTecUtil, Context context) {
        ArrayList result = new ArrayList();
        try {
            Cursor query = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (query != null) {
                try {
                    // The result only grows once cursorToAlbums returns, so a failure partway
                    // leaves the returned list empty rather than partly filled.
                    result.addAll(DataUtils.cursorToAlbums(query, true));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // Closes the cursor while keeping th as the primary error, then rethrows
                        // it to the outer catch when it is an Exception; any other Throwable
                        // leaves this method.
                        CloseableKt.closeFinally(query, th);
                    }
                }
            }
            // Only reached on success, since the failing path rethrows, so the cursor is closed
            // exactly once either way.
            if (query != null) {
                CloseableKt.closeFinally(query, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("VelveTecUtil", "getSystemAlbums: " + Log.getStackTraceString(exception));
        }
        return result;
    }

    public static final List getSystemArtists(VelveTecUtil velveTecUtil, Context context) {
        ArrayList result = new ArrayList();
        try {
            Cursor query = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (query != null) {
                try {
                    result.addAll(DataUtils.cursorToArtists(query, true));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
            }
            if (query != null) {
                CloseableKt.closeFinally(query, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("VelveTecUtil", "getSystemArtist: " + Log.getStackTraceString(exception));
        }
        return result;
    }

    public static final List getSystemGenres(VelveTecUtil velveTecUtil, Context context) {
        ArrayList result = new ArrayList();
        try {
            Cursor query = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (query != null) {
                try {
                    result.addAll(DataUtils.cursorToGenres(query, true));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
            }
            if (query != null) {
                CloseableKt.closeFinally(query, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("VelveTecUtil", "getSystemGenre: " + Log.getStackTraceString(exception));
        }
        return result;
    }

    /**
     * Unlike the album, artist and genre readers, this one walks the cursor itself and calls
     * cursorToSong on one row at a time.
     */
    public static final List getSystemSongs(VelveTecUtil velveTecUtil, Context context) {
        ArrayList result = new ArrayList();
        try {
            Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (query != null) {
                try {
                    // Rows are gathered in a local list and copied into result only after the
                    // loop, so a failure on any row returns an empty list instead of the rows read
                    // so far.
                    ArrayList songs = new ArrayList();
                    while (query.moveToNext()) {
                        songs.add(DataUtils.cursorToSong(query, true));
                    }
                    result.addAll(songs);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
            }
            if (query != null) {
                CloseableKt.closeFinally(query, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("VelveTecUtil", "getSystemSongs: " + Log.getStackTraceString(exception));
        }
        return result;
    }

    public static final void bindToContext(Disposable disposable, Context context) {
        DisposableMap.addDisposable(context, disposable);
    }

    public static final void bindToFragmentActivity(Disposable disposable, FragmentActivity activity) {
        DisposableMap.addDisposable(activity, disposable);
    }

    /** For the more sheets, which pass themselves: the work is kept under the fragment and outlives its dismissal. */
    public static final void bindToFragmentActivity(Disposable disposable, Fragment fragment) {
        bindToFragment(disposable, fragment);
    }

    public static final void bindToFragment(Disposable disposable, Fragment fragment) {
        DisposableMap.addDisposable(fragment, disposable);
    }

    /**
     * bindLifecycle, disposeOnDestroy and the Fragment overload of bindToFragmentActivity all end
     * in bindToFragment, so they behave the same.
     */
    public static final void bindLifecycle(Disposable disposable, Fragment fragment) {
        bindToFragment(disposable, fragment);
    }

    public static final void disposeOnDestroy(Disposable disposable, Fragment fragment) {
        bindToFragment(disposable, fragment);
    }

    /**
     * The parameter's static type is FragmentActivity, so overload resolution picks the
     * FragmentActivity version of bindToFragmentActivity, not the Fragment one.
     */
    public static final void disposeWithActivity(Disposable disposable, FragmentActivity activity) {
        bindToFragmentActivity(disposable, activity);
    }

    /**
     * Unlike the getSystem* readers this catches nothing: a missing _data column or a null path
     * throws to the caller after the cursor is closed. A null cursor gives an empty list.
     */
    public static final List<String> getPlaylistSongPaths(Context context, long playlistId) {
        // The insertion-ordered set keeps play_order but drops repeats, e.g. members A, B, A in
        // order give [A, B].
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), null, null, null, "play_order ASC");
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    String path = query.getString(query.getColumnIndexOrThrow("_data"));
                    // Throws NullPointerException when a row's _data is null, which ends the whole
                    // read instead of skipping that row.
                    Intrinsics.checkNotNullExpressionValue(path, "path");
                    paths.add(path);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        // Copies the set into a list, keeping its order.
        return CollectionsKt.toList(paths);
    }

    /**
     * Both the playlist query and each nested members query may throw straight to the caller. A
     * null cursor gives an empty list.
     */
    public static final List<PlayList> getPlaylists(Context context, long addedAfter) {
        ArrayList<PlayList> result = new ArrayList<>();
        // The filter is strict: with addedAfter 100, a playlist whose date_added is 100 is left
        // out and one at 101 is kept.
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, "date_added > ?", new String[]{String.valueOf(addedAfter)}, null);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    // Rows whose name is null or empty are skipped, so their members are never
                    // queried.
                    if (!TextUtils.isEmpty(query.getString(query.getColumnIndexOrThrow("name")))) {
                        PlayList playList = new PlayList();
                        playList.name = query.getString(query.getColumnIndexOrThrow("name"));
                        playList.id = query.getLong(query.getColumnIndexOrThrow("_id"));
                        // Runs a nested cursor while the outer one is still open; a failure there
                        // closes the outer cursor through the catch below.
                        playList.paths = getPlaylistSongPaths(context, playList.id);
                        result.add(playList);
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        return result;
    }
}
