package app.moreactions;

import android.content.Context;

import app.velvetec.QueueActions;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Pair;

/** Play next for the album more sheet: its song ids go right after the current track. */
public final class AlbumPlayNextConsumer implements Consumer<List<Long>> {
    public final Context context;
    public final Album album;

    public AlbumPlayNextConsumer(Context context, Album album) {
        this.context = context;
        this.album = album;
    }

    @Override
    public void accept(List<Long> ids) {
        QueueActions.playNext(context, ids, new Pair<>(album.id, IdType.Album));
    }
}
