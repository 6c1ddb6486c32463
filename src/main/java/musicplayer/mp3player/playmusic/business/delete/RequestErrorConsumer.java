package musicplayer.mp3player.playmusic.business.delete;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error side of the presenter's request subscription (background.ErrorConsumer kind 3 there,
 * a class not in the sources), written from its caller: the error is printed.
 */
public final class RequestErrorConsumer implements Consumer {
    public final Object target;

    public RequestErrorConsumer(Object obj, int kind) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
