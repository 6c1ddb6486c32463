package app.edit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import app.data.DataUtils;
import database.Database;
import app.playback.SessionState;
import app.directory.DirectoryFragment;
import playlistmanager.PlaylistManagerFragment;
import app.database.provider.DatabaseProvider;
import app.analytics.Query;
import app.analytics.QueryBuilder;
import app.queue.QueueFragment;
import app.db.CursorSource;
import app.music.store.MusicStore;
import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One Callable for several background jobs: kind picks the job and target is cast to the type that
 * job expects, so a mismatched pair throws ClassCastException inside call().
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;

    public TaskCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        // 2 returns song paths, 3 returns selected songs (0 and 1, the tag saves, are in
        // TagSaveCallable), and any other kind treats target as a List of Song and returns a position.
        switch (this.kind) {
            case 3:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.target;
                int i4 = PlaylistManagerFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                return playlistManagerFragment.collectSelectedSongs();
            default:
                List list = (List) this.target;
                int i5 = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(list, "$songs");
                // Position of the song matching SessionState.sessionId, or -1.
                Iterator songIterator = list.iterator();
                int index = 0;
                while (true) {
                    if (songIterator.hasNext()) {
                        // Compared by song id; the first match wins, so duplicates give the
                        // earlier position.
                        if (((Song) songIterator.next()).id == SessionState.sessionId) {
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        index = -1;
                        break;
                    }
                }
                return Integer.valueOf(index);
        }
    }
}
