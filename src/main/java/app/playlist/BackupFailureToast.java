package app.playlist;

import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * The backup kind (the default) of app.listeners.DispatchCallback, moved out of it so the
 * Playlists page's backup does not wait for the other screens DispatchCallback serves.
 */
public final class BackupFailureToast implements Consumer {
    public final Fragment target;

    public BackupFailureToast(Fragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                    Fragment fragment = this.target;
                    // The error is not shown or logged; the user sees only a fixed backup message.
                    Throwable error = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ToastCompat.e(fragment.requireContext(), false, musicplayer.mp3player.playmusic.R.string.backup_fail).i();
    }
}
