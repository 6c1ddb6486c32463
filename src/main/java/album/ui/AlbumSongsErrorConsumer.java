package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 5 of app.events.ScanFunction (scanErrorIgnore), moved out of it so AlbumDetailFragment does
 * not wait for the other screens ScanFunction serves: a failed load of the album's songs is
 * printed.
 */
public final class AlbumSongsErrorConsumer implements Consumer {
    public static final AlbumSongsErrorConsumer INSTANCE = new AlbumSongsErrorConsumer();

    @Override
    public void accept(Object o) {
            {
                ((Throwable)o).printStackTrace();
            }
    }
}
