package info;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

/**
 * Kind 3 of app.permission2.ListenerDispatcher (the mini player's progress on each position tick),
 * moved out of it so BottomPlayerVew does not wait for the other screens ListenerDispatcher serves.
 */
public final class PlayingInfoConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public PlayingInfoConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
                Long l10 = (Long) obj;
                int i13 = BottomPlayerVew.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
                // The long is narrowed to int, so values outside the int range wrap. The same
                // value is used as both colorIndex and progress.
                int longValue = (int) l10.longValue();
                bottomPlayerVew.colorIndex = longValue;
                bottomPlayerVew.binding.progressBar.setProgress(longValue);
                return;
        }
    }
}
