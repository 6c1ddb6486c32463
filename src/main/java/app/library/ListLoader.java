/*
 * Callable with two shared instances: FIRST_LOADER returns whatever bw0.h() gives, and
 * SECOND_LOADER returns the first playlist list emitted by the DataManager.
 */
package app.library;

import com.google.android.gms.internal.ads.bw0;

import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.PlaylistFragment;

public final class ListLoader implements Callable {
    public static final ListLoader FIRST_LOADER = new ListLoader(0);
    public static final ListLoader SECOND_LOADER = new ListLoader(1);
    public final int mode;

    public ListLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return bw0.h();
            default:
                int defaultCode = PlaylistFragment.defaultCode;
                // blockingFirst holds the thread that runs call() until the first playlist list is
                // emitted.
                return (List) DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst();
        }
    }
}
