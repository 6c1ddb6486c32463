package app.playlist;

import android.content.Context;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.R;

/**
 * Mode 1 (the default) of ui.ResultConsumer, moved out of it so RenamePlaylistFragment does not
 * wait for the other screens ResultConsumer serves: a failed rename is logged and toasted.
 */
public final class RenameFailedToast implements Consumer {
  public final FragmentActivity stream;

  public RenameFailedToast(FragmentActivity activity) {
    this.stream = activity;
  }

  @Override
  public final void accept(Object result) {
        Context context = this.stream;
        // In every other mode the result must be a Throwable; it is logged and a rename-failed
        // toast is shown.
        Throwable error = (Throwable) result;
        Intrinsics.checkNotNullParameter(context, "$activity");
        error.printStackTrace();
        ToastCompat.f(context, false, context.getResources().getText(R.string.rename_failed)).i();
  }
}
