package app.playlist;

import androidx.fragment.app.Fragment;

import app.backup.PlaylistBackup;

import java.util.Optional;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 (the default) of app.playback.ResultCallable, moved out of it so PlaylistFragment does not
 * wait for the other screens ResultCallable serves: the manual backup's info, if any.
 */
public final class ManualBackupInfoCallable implements Callable {

    public final Object payload;

    public ManualBackupInfoCallable(Fragment payload) {
        this.payload = payload;
    }

    @Override
    public final Object call() {
                Fragment fragment = (Fragment) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // ofNullable turns a null backup result into an empty Optional instead of a null
                // return.
                return Optional.ofNullable(PlaylistBackup.readBackupInfo(fragment.requireContext(),
                true));
    }
}
