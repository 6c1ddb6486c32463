package app.playlist;

import android.content.Context;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 10 (the default) of app.callbacks.ActionDispatcher, moved out of it so
 * RenamePlaylistFragment does not wait for the other screens ActionDispatcher serves: the rename's
 * outcome (rows updated) as a toast.
 */
public final class RenameResultToast implements Consumer {
    public final FragmentActivity target;

    public RenameResultToast(FragmentActivity target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                boolean success;
                Context context = target;
                Integer result = (Integer) obj;
                Intrinsics.checkNotNullParameter(context, "$activity");
                AppLogger.logEvent("More_Playlist", "CPlaylist_Rename_Success");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // A result above zero means success. Zero or a negative value is a failure, and
                // the same test picks the toast text, so flag and message always agree.
                if (result.intValue() <= 0) {
                    success = false;
                } else {
                    success = true;
                }
                ToastCompat.f(context, success, context.getResources().getText(result.intValue() > 0 ? musicplayer.mp3player.playmusic.R.string.rename_success : musicplayer.mp3player.playmusic.R.string.rename_failed)).i();
    }
}
