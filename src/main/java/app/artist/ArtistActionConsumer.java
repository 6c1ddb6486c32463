package app.artist;

import android.content.Context;

import app.velvetec.QueueActions;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Pair;

/** Add to queue for the artist more sheet: the artist's song ids go to the end of the queue. */
public final class ArtistActionConsumer implements Consumer<List<Long>> {
    public final Context context;
    public final Artist artist;

    public ArtistActionConsumer(Context context, Artist artist) {
        this.context = context;
        this.artist = artist;
    }

    @Override
    public void accept(List<Long> ids) {
        QueueActions.addToQueue(context, ids, new Pair<>(artist.id, IdType.Artist));
    }
}
