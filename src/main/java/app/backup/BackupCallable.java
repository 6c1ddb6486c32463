/*
 * Wraps a manual playlist backup as a Callable: call() passes the stored activity to
 * PlaylistBackup.backup with manual set to true and returns the boxed success flag.
 */
package app.backup;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class BackupCallable implements Callable {
    public final FragmentActivity context;

    public BackupCallable(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        FragmentActivity activity = this.context;
        Intrinsics.checkNotNullParameter(activity, "$context");
        return PlaylistBackup.backup(activity, true);
    }
}
