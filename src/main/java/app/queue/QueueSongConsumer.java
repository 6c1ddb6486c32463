package app.queue;

import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * The QueueFragment kind (default branch) of app.config.UiCallback, moved out of it so
 * QueueFragment does not wait for the other screens UiCallback serves.
 */
public final class QueueSongConsumer implements Consumer<Object> {
    public final QueueFragment captured;

    public QueueSongConsumer(QueueFragment captured) {
        this.captured = captured;
    }

    @Override
    public void accept(Object obj) {
                QueueFragment queueFragment = (QueueFragment) this.captured;
                Song song = (Song) obj;
                // The incoming song is not used. The queue is reloaded from the adapter's current
                // data.
                List<Song> list6 = queueFragment.getAdapter().data;
                queueFragment.loadSongs(list6, false);
    }
}
