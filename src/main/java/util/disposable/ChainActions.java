package util.disposable;

import app.playback.LatestValueHolder;
import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** Shared Rx callbacks of the now playing page, picked by kind. */
public final class ChainActions implements Action, Consumer<Throwable> {
    /** Prints a stream's error; the page keeps running. */
    public static final ChainActions ON_ERROR = new ChainActions(0);
    /**
     * Republishes the service's position: the position ticker drops repeated values, so a page
     * resumed while paused would otherwise show no position.
     */
    public static final ChainActions ON_RESUME = new ChainActions(1);

    public final int kind;

    public ChainActions(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void run() {
        if (MusicServiceBridge.isConnected()) {
            LatestValueHolder.Holder.INSTANCE.subject.onNext(MusicServiceBridge.getPositionMillis());
        }
    }
}
