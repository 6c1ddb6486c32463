/*
 * An Action that forwards its stored long to the music service's setCurrentTrack. It does nothing
 * if no service is bound and ignores a RemoteException from the call.
 */
package app.sleeptimer;

import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

public final class RemoteSetTimeTask implements Action {
    public final long time;

    @Override
    public final void run() {
        final long time = this.time;
        IMusicService service = MusicServiceBridge.service;
        if (service != null) {
            try {
                service.setCurrentTrack(time);
            } catch (RemoteException ignored) {
            }
        }
    }

    public RemoteSetTimeTask(long l) {
        this.time = l;
    }
}
