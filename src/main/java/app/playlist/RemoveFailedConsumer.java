package app.playlist;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Mode 10 (the default of accept) of app.adapter.SongListAdapter, moved out of it so the remove
 * sheet does not wait for the other screens SongListAdapter serves: a failed removal publishes
 * false.
 */
public final class RemoveFailedConsumer implements Consumer<Throwable> {
    public static final RemoveFailedConsumer INSTANCE = new RemoveFailedConsumer();

    @Override
    public void accept(Throwable t) {
                {
                    RemovePlaylistDialogFragment.resultSubject.onNext(Boolean.FALSE);
                    return;
                }
    }
}
