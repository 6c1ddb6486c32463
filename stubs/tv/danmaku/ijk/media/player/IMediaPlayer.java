/*
 * Declares the player calls and three callbacks, and each callback is handed the IMediaPlayer that
 * raised it.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served):
 * only the members the app calls. Implemented by AndroidMediaPlayer, which hands on to
 * android.media.MediaPlayer.
 */
public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;

    String getDataSource();

    void setDataSource(FileDescriptor fd) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    int getAudioSessionId();

    void setAudioSessionId(int sessionId);

    void setVolume(float left, float right);

    void setWakeMode(Context context, int mode);

    void setNextMediaPlayer(IMediaPlayer next);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
