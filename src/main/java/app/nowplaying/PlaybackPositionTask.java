/*
 * An RxJava Action that seeks the bound music service to a stored position, and does nothing when
 * MusicServiceBridge.service is null.
 */
package app.nowplaying;

import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

public final class PlaybackPositionTask implements Action {
    public final float positionSeconds;

    public PlaybackPositionTask(float f) {
        this.positionSeconds = f;
    }

    @Override
    public final void run() {
        // The cast drops the fraction, so 12.9 becomes 12.
        long j = (long) this.positionSeconds;
        IMusicService iMusicService = MusicServiceBridge.service;
        if (iMusicService != null) {
            try {
                // A RemoteException from the call is swallowed, so the action never fails.
                iMusicService.seekTo(j);
            } catch (RemoteException unused) {
            }
        }
    }
}
