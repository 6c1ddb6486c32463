/*
 * A single stateless instance that logs each value it receives as text.
 */
package app.playback;

import app.util2.AppLogger;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs the playlist more sheet's delete step. */
public final class DeleteResultConsumer implements Consumer<Object> {
    public static final DeleteResultConsumer INSTANCE = new DeleteResultConsumer();

    @Override
    public void accept(Object action) {
        // String.valueOf turns a null into "null" rather than throwing.
        AppLogger.logEvent("More_Playlist", String.valueOf(action));
    }
}
