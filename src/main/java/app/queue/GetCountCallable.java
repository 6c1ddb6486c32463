/*
 * A singleton Callable that returns the music service's current queue index as an Integer. It
 * returns 0 when no service is bound or the remote call throws RemoteException.
 */
package app.queue;

import android.content.Context;
import android.os.RemoteException;

import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

public final class GetCountCallable implements Callable {
    public static final GetCountCallable INSTANCE = new GetCountCallable();

    @Override
    public final Object call() {
        final WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
        try {
            IMusicService musicService = MusicServiceBridge.service;
            // Zero is also the fallback, so a caller cannot tell index 0 apart from an unbound or
            // failed service.
            int queueIndex = 0;
            if (musicService != null) {
                queueIndex = musicService.getQueueIndex();
            }
            return queueIndex;
        } catch (RemoteException ignored) {
        }
        return 0;
    }

}
