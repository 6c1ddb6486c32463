/*
 * Listeners are wrapped so each callback receives this wrapper rather than the inner player, and
 * every other call goes straight to the one MediaPlayer made with the object.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Stand-in for ijkplayer's AndroidMediaPlayer (not served): an IMediaPlayer that hands every
 * call on to one android.media.MediaPlayer.
 */
public class AndroidMediaPlayer implements IMediaPlayer {
    private final MediaPlayer internalMediaPlayer = new MediaPlayer();
    private String dataSource;

    public MediaPlayer getInternalMediaPlayer() {
        return internalMediaPlayer;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        internalMediaPlayer.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        dataSource = null;
        internalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void prepareAsync() {
        internalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        internalMediaPlayer.start();
    }

    @Override
    public void pause() {
        internalMediaPlayer.pause();
    }

    @Override
    public void stop() {
        internalMediaPlayer.stop();
    }

    @Override
    public void reset() {
        dataSource = null;
        internalMediaPlayer.reset();
    }

    @Override
    public void release() {
        internalMediaPlayer.release();
    }

    @Override
    public void seekTo(long msec) {
        internalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return internalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return internalMediaPlayer.getDuration();
    }

    @Override
    public int getAudioSessionId() {
        return internalMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setAudioSessionId(int sessionId) {
        internalMediaPlayer.setAudioSessionId(sessionId);
    }

    @Override
    public void setVolume(float left, float right) {
        internalMediaPlayer.setVolume(left, right);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        internalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer next) {
        internalMediaPlayer.setNextMediaPlayer(
                next instanceof AndroidMediaPlayer ? ((AndroidMediaPlayer) next).internalMediaPlayer : null);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        internalMediaPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        internalMediaPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        internalMediaPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }
}
