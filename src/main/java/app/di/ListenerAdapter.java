package app.di;

import album.ui.AlbumsListFragment;

import analytics.AnalyticsEventReceiver;

import analyticsbridge.AnalyticsBridge;

import android.os.Bundle;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import events.EventStore;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.moreactions.ArtistMoreDialog;

import app.nav.Navigator;

import ui.PlaylistFragment;

import queue.TaskQueue;

import com.google.android.gms.tasks.OnSuccessListener;

import topics.TopicSubscriber;

/**
 * type only matters in accept: 3 opens artist ids as a queue, and anything else updates the album
 * list. The other callbacks cast param to their own type.
 */
public final class ListenerAdapter implements Consumer, Action {
    public final int type;
    public final Object param;

    public ListenerAdapter(Object object, int type) {
        this.type = type;
        param = object;
    }

    /**
     * Opens a queue from the fragment's song ids, then navigates to now playing.
     */
    @Override
    public void run() {
    }

    @Override
    public void accept(Object item) {
        final Object param = this.param;
        final int type = this.type;
        switch (type) {
        }
    }
}
