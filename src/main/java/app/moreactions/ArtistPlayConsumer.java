package app.moreactions;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of app.di.ListenerAdapter, moved out of it so ArtistMoreDialog does not wait for the other
 * screens ListenerAdapter serves: plays the artist's songs.
 */
public final class ArtistPlayConsumer implements Consumer<Object> {
    public final Object param;
    public final int type;

    public ArtistPlayConsumer(Object param, int type) {
        this.param = param;
        this.type = type;
    }

    @Override
    public void accept(Object item) {
        final Object param = this.param;
                final Artist artist = (Artist) param;
                final List ids = (List) item;
                Intrinsics.checkNotNullParameter(artist, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                // The artist's ids open as a new queue, with the artist id passed as the source.
                MusicServiceBridge.openQueue(CollectionsKt.toLongArray((List<Long>) ids), 0,
                        artist.id, IdType.Artist, false);

    }
}
