package app.config;

import android.content.Intent;

import app.moreactions.AlbumMoreDialog;
import app.playback.MusicServiceBridge;
import app.playlist2.PlaylistNameFilter;
import app.playlist2.SearchPlayListFragment;

import ae.o_2;

import com.google.android.gms.internal.ads.gy;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Shared by four unrelated callbacks. The types of first and second depend on which method is
 * called.
 */
public final class FetchResultCallback implements l6.a_2, gd.f_2, l6.c_2, gd.g_2 {
    public final Object first;
    public final Object second;

    public FetchResultCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj) {
        // Here first is the activity and second the album. The ids are enqueued under that album's
        // id.
        androidx.appcompat.app.k_2 activity = (androidx.appcompat.app.k_2) this.first;
        Album album = (Album) this.second;
        List list = (List) obj;
        int albumDialogValue = AlbumMoreDialog.defaultValue;
        gy.h(activity, "$activity");
        gy.h(album, "$it");
        gy.f(list, "ids");
        MusicServiceBridge.enqueueIds(activity, o_2.l0(list), album.id, IdType.Album);
    }

    @Override
    public Object apply(Object obj) {
        // Here first is the name pattern and second the fragment. A new list holding only the
        // matching playlists is returned.
        Pattern pattern = (Pattern) this.first;
        SearchPlayListFragment searchPlayListFragment = (SearchPlayListFragment) this.second;
        List list = (List) obj;
        int initialPosition = SearchPlayListFragment.INITIAL_POSITION;
        gy.h(searchPlayListFragment, "this$0");
        return (List) Collection$_EL.stream(list).filter(new PlaylistNameFilter(pattern, searchPlayListFragment)).collect(Collectors.toList());
    }

    @Override
    public void c(l6.g_2 task) {
        ((x8.i_2) this.first).a((Intent) this.second);
    }

    @Override
    public Object d(l6.g_2 task) {
        com.google.firebase.remoteconfig.internal.b_2 metadata;
        int status;
        // Here first is the handler and second the time the fetch began.
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date date = (Date) this.second;
        Objects.requireNonNull(handler);
        // On success the status is set to -1 and the fetch time is stored. ThrottleContinuation
        // reads that time on the next fetch.
        if (task.p()) {
            metadata = handler.g;
            // Writes hold metadata.b so the status and time updates never interleave.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            if (exception != null) {
                metadata = handler.g;
                // Throttled failures store 2 and all other failures store 1. A failed task with no
                // exception records nothing.
                status = exception instanceof FirebaseRemoteConfigFetchThrottledException ? 2 : 1;
                synchronized (metadata.b) {
                    metadata.a.edit().putInt("last_fetch_status", status).apply();
                }
            }
        }
        // The task is passed through unchanged, so callers see the original outcome.
        return task;
    }
}
