package app.moreactions;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of app.events.SwitchingCallback, moved out of it so GenreMoreDialog does not wait for the
 * other screens SwitchingCallback serves: the genre's song ids play as a new queue.
 */
public final class GenrePlayConsumer implements Consumer<Object> {
    public final Object target;

    public GenrePlayConsumer(Genre target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                Genre genre = (Genre) this.target;
                List ids = (List) value;

                Intrinsics.checkNotNullParameter(genre, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");

                    // Starts the queue at position 0 of the genre's song ids and tags it with the
                    // genre id and IdType.Genre.
                    MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), 0,
                            genre.id, IdType.Genre, false);
    }
}
