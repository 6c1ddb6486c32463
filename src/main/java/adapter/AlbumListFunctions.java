package adapter;

import android.content.Context;
import android.os.RemoteException;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.WeakHashMap;

/**
 * The position filter (test, any mode) and mode 3 (next song) of app.adapter.AlbumListAdapter,
 * moved out of it so the mini player does not wait for the other screens AlbumListAdapter serves.
 */
public final class AlbumListFunctions implements Predicate<Object>, Action {
    public static final AlbumListFunctions ALBUM_LIST_1 = new AlbumListFunctions(1);
    /** Swiping the mini player up plays the next song. */
    public static final AlbumListFunctions SLIDE_UP_TASK = new AlbumListFunctions(3);

    public final int mode;

    public AlbumListFunctions(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object t) {
        return ((((Long)t).longValue()) >= 0);
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                {
                    WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
                    try {
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            tmp.next();
                        }
                    } catch (RemoteException e) {
                    }
                    return;
                }
        }
    }
}
