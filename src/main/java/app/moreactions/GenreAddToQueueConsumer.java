package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kind 1 of musicplayer.mp3player.playmusic.business.delete.DeleteConsumer, moved out of it so
 * GenreMoreDialog does not wait for the other screens DeleteConsumer serves: the genre's song ids
 * go to the end of the queue.
 */
public final class GenreAddToQueueConsumer implements Consumer<Object> {
    public final Object primary;
    public final Object secondary;

    public GenreAddToQueueConsumer(AppCompatActivity primary, Genre secondary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void accept(Object obj) {
                AppCompatActivity activity = (AppCompatActivity) this.primary;
                Genre genre = (Genre) this.secondary;
                List ids = (List) obj;
                MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(ids), genre.id, IdType.Genre);
    }
}
