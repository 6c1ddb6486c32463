package app.backup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.gy;

import java.util.concurrent.Callable;

public final class BackupCallable implements Callable {
    public final FragmentActivity context;

    public BackupCallable(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        FragmentActivity activity = this.context;
        int dialogState = ColorMath.DEFAULT_STATE;
        gy.h(activity, "$context");
        return PlaylistBackup.backup(activity, true);
    }
}
