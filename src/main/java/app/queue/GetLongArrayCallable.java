/*
 * A singleton Callable that fetches the music service's queue as a long array. When
 * MusicServiceBridge.service is null or getQueue throws RemoteException, it returns a new
 * zero-length array instead.
 */
package app.queue;

import android.content.Context;
import android.os.RemoteException;

import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

public final class GetLongArrayCallable implements Callable {
    public static final GetLongArrayCallable INSTANCE = new GetLongArrayCallable();

    @Override
    public final Object call() {
        final WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
        try {
            IMusicService musicService = MusicServiceBridge.service;
            if (musicService != null) {
                return musicService.getQueue();
            }
        } catch (RemoteException ignored) {
        }
        // A missing service and a failed call both give an empty array here, not an exception.
        return new long[0];
    }
}
