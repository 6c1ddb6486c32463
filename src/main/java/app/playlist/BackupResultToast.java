package app.playlist;

import android.content.Context;
import android.widget.toast.ToastCompat;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.R;

/**
 * Kind 4 of app.di.CallbackAdapter, moved out of it so the Playlists page's backup does not wait
 * for the other screens CallbackAdapter serves: the backup's outcome as a toast.
 */
public final class BackupResultToast implements Consumer {
    public final Context param;

    public BackupResultToast(Context context) {
        this.param = context;
    }

    @Override
    public void accept(Object p0) {
                Context context = param;
                Boolean success = (Boolean) p0;

                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullExpressionValue(success, "isSuccess");
                (success.booleanValue()
                        ? ToastCompat.c(context,
                                context.getResources().getText(R.string.backup_success))
                        : ToastCompat.f(context, false,
                                context.getResources().getText(R.string.backup_fail))).i();
    }
}
