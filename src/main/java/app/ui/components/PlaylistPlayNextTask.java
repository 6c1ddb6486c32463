package app.ui.components;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import kotlin.collections.CollectionsKt;

/**
 * Play next for a playlist, written from its one use (the default kind of app.lyrics.EventConsumer
 * hands it each result): the pair holds the playlist and its song ids, which go right after the
 * current track with the playlist as their source.
 */
public final class PlaylistPlayNextTask {
    public static final int DEFAULT_FLAG = 0;

    public final Context context;

    public PlaylistPlayNextTask(Context context) {
        this.context = context;
    }

    public void handlePair(Pair<PlayList, List<Long>> pair) {
        MusicServiceBridge.enqueueIds(context, CollectionsKt.toLongArray(pair.second), pair.first.id, IdType.Playlist);
    }
}
