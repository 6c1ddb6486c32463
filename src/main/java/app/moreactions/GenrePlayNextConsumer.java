package app.moreactions;

import android.content.Context;

import app.velvetec.QueueActions;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Pair;

/** Play next for the genre more sheet: its song ids go right after the current track. */
public final class GenrePlayNextConsumer implements Consumer<List<Long>> {
    public final Context context;
    public final Genre genre;

    public GenrePlayNextConsumer(Context context, Genre genre) {
        this.context = context;
        this.genre = genre;
    }

    @Override
    public void accept(List<Long> ids) {
        QueueActions.playNext(context, ids, new Pair<>(genre.id, IdType.Genre));
    }
}
