package app.di;

import app.ui.detail.PlaybackActivity;
import app.util2.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of {@link CallbackDispatcher}, moved out of it so PlaybackActivity does not wait for the
 * other screens that CallbackDispatcher serves: an error of the playback broadcast stream is
 * dropped.
 */
public final class PlaybackErrorConsumer implements Consumer {

    public final Object target;

    public PlaybackErrorConsumer(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackActivity playbackActivity = (PlaybackActivity) this.target;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(playbackActivity, "this$0");
        Logger2 logger2 = Logger2.INSTANCE;
    }
}
