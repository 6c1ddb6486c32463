package app.playback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Kind 1 of app.background.DelegatingCallback (each playback position tick into
 * LatestValueHolder), moved out of it so the mini player does not wait for the other screens
 * app.background.DelegatingCallback serves.
 */
public final class DelegatingCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 1:
                LatestValueHolder latestValueHolder = (LatestValueHolder) target;
                Long l = (Long) obj;
                Objects.requireNonNull(latestValueHolder);
                Log.d("PlaybackMonitor", "PlaybackMonitor Position = " + l);
                latestValueHolder.subject.onNext(l);
                return;
        }
    }
}
