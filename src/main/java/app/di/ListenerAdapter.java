package app.di;

import album.ui.AlbumsListFragment;

import analytics.AnalyticsEventReceiver;

import analyticsbridge.AnalyticsBridge;

import android.os.Bundle;

import collections.ListUtils;

import com.google.android.gms.internal.ads.gy;
import com.google.firebase.messaging.FirebaseMessaging;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import events.EventStore;

import functions.ActionTask;
import functions.Consumer2;

import java.util.List;

import app.moreactions.ArtistMoreDialog;

import app.nav.Navigator;

import ui.PlaylistFragment;

import queue.TaskQueue;

import tasks.SuccessListener;

import topics.TopicSubscriber;

/**
 * type only matters in accept: 3 opens artist ids as a queue, and anything else updates the album
 * list. The other callbacks cast param to their own type.
 */
public final class ListenerAdapter implements
        TaskQueue.Task,
        AnalyticsEventReceiver,
        SuccessListener,
        Consumer2,
        ActionTask {
    public final int type;
    public final Object param;

    public ListenerAdapter(Object object, int type) {
        this.type = type;
        param = object;
    }

    @Override
    public void onEvent(String result, Bundle extras) {
        ((AnalyticsBridge) param).receiver.onEvent(result, extras);
    }

    /**
     * A sync is scheduled only when messaging.g.b() holds, an operation is pending and no sync is
     * already running.
     */
    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) param;
        TopicSubscriber subscriber = (TopicSubscriber) result;
        if (messaging.g.b() && subscriber.topicStore.peekOperation() != null) {
            boolean syncing;
            // syncing is read under the subscriber's lock.
            synchronized (subscriber) {
                syncing = subscriber.syncing;
            }
            if (!syncing) {
                subscriber.scheduleSync(0L);
            }
        }
    }

    @Override
    public Object call() {
        return ((EventStore) param).getEvents();
    }

    /**
     * Opens a queue from the fragment's song ids, then navigates to now playing.
     */
    @Override
    public void run() {
        PlaylistFragment fragment = (PlaylistFragment) param;
        int value = PlaylistFragment.mCount;
        gy.h(fragment, "this$0");
        MusicServiceBridge.openQueue(ListUtils.toLongArray(fragment.collectSongIds()), 0, 0L, IdType.NA,
                false);

        Navigator.openNowPlaying(fragment.F());
    }

    @Override
    public void accept(Object item) {
        final Object param = this.param;
        final int type = this.type;
        switch (type) {
            case 3:
                final Artist artist = (Artist) param;
                final List ids = (List) item;
                final int defaultValue = ArtistMoreDialog.defaultValue;
                gy.h(artist, "$it");
                gy.f(ids, "ids");
                // The artist's ids open as a new queue, with the artist id passed as the source.
                MusicServiceBridge.openQueue(ListUtils.toLongArray(ids), 0,
                        artist.id, IdType.Artist, false);
                break;
            default:
                final AlbumsListFragment fragment = (AlbumsListFragment) param;
                final List albums = (List) item;
                final int value = AlbumsListFragment.mCount;
                gy.h(fragment, "this$0");
                gy.f(albums, "albums");
                fragment.updateAlbums(albums, false);
                break;
        }
    }
}
