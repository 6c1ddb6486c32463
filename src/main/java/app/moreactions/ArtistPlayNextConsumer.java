package app.moreactions;

import app.velvetec.QueueActions;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 of app.di.DispatchTask, moved out of it so ArtistMoreDialog does not wait for the other
 * screens DispatchTask serves: play next for the artist's songs.
 */
public final class ArtistPlayNextConsumer implements Consumer<Object> {
    public final Object value;
    public final Object value2;
    public final int value3;

    public ArtistPlayNextConsumer(Object value, Object value2, int value3) {
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public void accept(final Object it) {
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) value;
                Artist artist = (Artist) value2;
                List ids = (List) it;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(artist, "$it");
                Intrinsics.checkNotNullExpressionValue(ids, "ids");
                // The ids go right after the current track, under the artist id.
                QueueActions.playNext(activity, (List<Long>) ids, new Pair<>(artist.id, IdType.Artist));
    }
}
