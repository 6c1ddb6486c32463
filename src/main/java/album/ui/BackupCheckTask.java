/*
 * A Callable whose kind picks the work to do. Kind 0 blocks until the album's song list arrives
 * and returns it, and any other kind throws.
 */
package album.ui;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.backup.PlaylistBackup;
import app.library.DataManager;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.BackupInfo;

import java.util.List;
import java.util.concurrent.Callable;

public final class BackupCheckTask implements Callable {

    public final int kind;

    public final Object owner;

    /**
     * The parameter type is BaseFragment, but kind 0 casts it to AlbumDetailFragment, so any other
     * fragment type throws ClassCastException.
     */
    public BackupCheckTask(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // Kind 0 loads the album's songs. The playlist backup check moved to AutoBackupCheck.
        switch (kind) {
            case 0: {
                AlbumDetailFragment fragment = (AlbumDetailFragment) owner;
                int flags = AlbumDetailFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // blockingFirst holds the calling thread until the first emission, and throws if
                // the stream completes without emitting.
                return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(fragment.getAlbumId()).blockingFirst();
            }

            default:
                // An unknown kind fails at call time, not at construction.
                throw new IllegalArgumentException("kind " + kind);
        }

    }
}
