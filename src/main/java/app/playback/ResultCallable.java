/*
 * Performs one of four lookups chosen by kind, blocking until the result is ready. The payload
 * type must match kind: a String URI for 0, a Directory for 1, a PlayList for 2, and a
 * PlaylistFragment for any other value; a mismatch throws ClassCastException at the cast.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import app.moreactions.FolderMoreDialog;
import app.moreactions.PlaylistMoreDialogFragment;
import app.playlist.PlaylistFragment;
import app.backup.PlaylistBackup;
import app.library.DataManager;

import dev.android.player.business.service.ToggleFavouriteReceiver;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.PlayList;

import java.util.Optional;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;

    public final Object payload;

    public ResultCallable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                String uri = (String) this.payload;
                int defaultFlag = ToggleFavouriteReceiver.defaultFlag;
                // For kind 0, the result is the boolean that bw0.l returns for the URI, boxed.
                return Boolean.valueOf(bw0.l(uri));
            }

            case 1: {
                Directory directory = (Directory) this.payload;
                int defaultCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(directory, "$it");

                String path = directory.path;
                // blockingFirst waits for the first emission of the folder search, and throws if
                // the stream fails or completes without emitting.
                return DataManager.InstanceHolder.INSTANCE.searchSongs(path).blockingFirst();
            }

            case 2: {
                PlayList playList = (PlayList) this.payload;
                int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playList, "$it");

                return DataManager.InstanceHolder.INSTANCE
                        .getPlaylistSongsList(playList.id);
            }

            default: {
                Fragment fragment = (PlaylistFragment) this.payload;
                int defaultCode = PlaylistFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // A null result from readBackupInfo becomes an empty Optional instead of a null
                // return value.
                return Optional.ofNullable(PlaylistBackup.readBackupInfo(fragment.requireContext(),
                true));
            }
        }
    }
}
