package rxfunctions;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Plays the playlist's song ids from the first, as a new queue (kind 3: a playlist's more sheet). */
public final class PlayConsumer implements Consumer<Object> {
    public final PlayList playlist;
    public final int kind;

    public PlayConsumer(PlayList playlist, int kind) {
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public void accept(Object ids) {
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray((List<Long>) ids), 0, playlist.id, IdType.Playlist, false);
    }
}
