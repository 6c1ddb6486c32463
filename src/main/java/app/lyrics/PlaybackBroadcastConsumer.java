package app.lyrics;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import app.activity.ActivityStack;
import app.ui.detail.PlaybackActivity;
import io.reactivex.rxjava3.functions.Consumer;

import dev.android.player.core.exception.PlayerFileNotFoundException;

import java.io.Serializable;

import musicplayer.mp3player.playmusic.R;

/**
 * Type 1 of {@link EventConsumer}, moved out of it so PlaybackActivity does not wait for the
 * other screens that EventConsumer serves.
 */
public final class PlaybackBroadcastConsumer implements Consumer {

    public final Object target;

    public PlaybackBroadcastConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // Type 1 routes playback broadcasts by action. A null action and any unlisted action
        // are ignored.
        PlaybackActivity playback = (PlaybackActivity)this.target;
        Intent intent = (Intent)o;
        int playbackFlags = PlaybackActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(playback, "this$0");
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "musicplayer.mp3player.playmusic.playstatechanged":
                case "musicplayer.mp3player.playmusic.metachanged":
                    playback.onServiceReady();
                    break;
                case "musicplayer.mp3player.playmusic.trackerror":
                    Serializable err = intent.getSerializableExtra("Error");
                    Throwable error = err instanceof Throwable ? (Throwable)err : null;
                    String songName = intent.getStringExtra("name");
                    // A missing-file error gets its own message. Any other error, or an
                    // extra that is not a Throwable, gets the normal one.
                    String errMsg = playback.getString(error instanceof PlayerFileNotFoundException ? R.string.error_playing_file_error : R.string.error_playing_normal);
                    // Only the activity in front shows the error
                    if (!TextUtils.isEmpty(errMsg) && Intrinsics.areEqual(ActivityStack.getInstance().getTopActivity(), playback)) {
                        ToastCompat.g(playback, false, errMsg, 0).i();
                    }
                    break;
                case "musicplayer.mp3player.playmusic.playlistchanged":
                    playback.onStopped();
                    break;
                case "musicplayer.mp3player.playmusic.refresh":
                    playback.onPaused();
                    break;
            }
        }
    }
}
