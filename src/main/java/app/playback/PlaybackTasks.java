package app.playback;

import android.content.Context;
import android.content.Intent;

import appcontext.AppContextHolder;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0 of FunctionHolder (each ticker tick mapped to the playback position), moved out of it so
 * the mini player does not wait for the other screens FunctionHolder serves; and the mini player's
 * swipe down, which FunctionHolder's Action sent as service.refresh(true), a call IMusicService
 * does not have: it is the service's previous-song command, sent as a broadcast its command receiver takes.
 */
public final class PlaybackTasks implements Function<Object, Object>, Action {
    public static final PlaybackTasks INDEX_0 = new PlaybackTasks(0);
    public static final PlaybackTasks SLIDE_DOWN_TASK = new PlaybackTasks(1);
    public final int kind;

    public PlaybackTasks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                Long value = (Long)object;
                // The incoming tick value is ignored; each tick is mapped to the current playback
                // position.
                return MusicServiceBridge.getPositionMillis();
            }
            default:
                throw new IllegalStateException("no function of kind " + kind);
        }
    }

    @Override
    public void run() {
        Context context = AppContextHolder.application;
        Intent intent = new Intent("musicplayer.mp3player.playmusic.previous");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
