/*
 * Runs one of three deferred jobs when call() is invoked, chosen by kind: resolving a file path
 * from a Uri, converting a list to uris through the delete presenter, or publishing a delete
 * request for a directory's songs. The two Object fields carry that job's inputs, and each branch
 * casts them to its own types, so kind must be paired with matching objects or call() throws
 * ClassCastException.
 */
package app.tasks;


import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.directory.DirectoryFragment;
import app.player.tasks.FilePlayer;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class DispatchCallable implements Callable {
    /**
     * Branch selector for call(): 1 resolves a path, 2 converts to uris, and every other value
     * publishes a delete request.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchCallable(Object s, Object e, int k) {
        kind = k;
        first = s;
        second = e;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 1:
                Context context = (Activity) first;
                Uri uri = (Uri) second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                String scheme = uri.getScheme();
                String resultPath = null;
                // A file Uri already carries the path, so no query is made; schemes other than
                // file and content leave the path null and end in the exception below.
                if ("file".equals(scheme))
                    resultPath = uri.getPath();
                else if ("content".equals(scheme)) {
                    // Queries only the _data column; a null cursor, no first row or a missing
                    // column all leave resultPath null.
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex("_data");
                            if (idx > -1) {
                                resultPath = cursor.getString(idx);
                            }
                        }
                        cursor.close();
                    }
                }
                // Null and empty paths both count as failure, so callers get UriToFileException
                // rather than an empty string.
                if (TextUtils.isEmpty(resultPath)) {
                    throw new FilePlayer.UriToFileException();
                }
                return resultPath;
            case 2:
                DeleteSongPresenterCompat presenter = (DeleteSongPresenterCompat) first;
                List aggregate = (List) second;
                io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> subject = DeleteSongPresenterCompat.resultSubject;
                return presenter.toUris(aggregate);
            default:
                DirectoryFragment directoryFragment = (DirectoryFragment) first;
                FragmentActivity activity = (FragmentActivity) second;
                int i = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                List<Song> songs = directoryFragment.collectSongs();
                DeleteRequest deleteRequest = new DeleteRequest(activity, songs);
                // Emits on the shared static subject, so every subscriber to resultSubject
                // receives the request; Unit only marks completion.
                DeleteSongPresenterCompat.resultSubject.onNext(deleteRequest);
                return kotlin.Unit.INSTANCE;
        }
    }
}
