/*
 * Consumes one result from an RxJava stream and acts on the held activity according to mode. In
 * mode 0 the result is a list of paths, which goes into the arguments of a new
 * AddToPlaylistFragment shown as a dialog. In any other mode the result is a Throwable; its stack
 * trace is printed and a rename failure message is shown.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import audio.DialogHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.R;

import app.playlist.AddToPlaylistFragment;
import app.playlist.RenamePlaylistFragment;

// Mode 0 opens the add-to-playlist dialog for the received paths; any other mode reports a failed rename.
public final class ResultConsumer implements Consumer {
  public final int mode;
  public final FragmentActivity stream;


  public ResultConsumer(FragmentActivity activity, int mode) {
    this.mode = mode;
    this.stream = activity;
  }

  @Override
  public final void accept(Object result) {
    switch (this.mode) {
      case 0:
        FragmentActivity activity = this.stream;
        List list = (List) result;
        int defaultType = PlaylistFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "activity.supportFragmentManager");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        AddToPlaylistFragment fragment = new AddToPlaylistFragment();
        Bundle bundle = new Bundle();
        // Bundle takes string lists only as an ArrayList, so the list is copied, and its elements
        // must be Strings.
        bundle.putStringArrayList("paths", new ArrayList<>(list));
        fragment.setArguments(bundle);
        // The dialog is added through the activity's support fragment manager.
        DialogHelper.show(manager, fragment);
        break;
      default:
        Context context = this.stream;
        Throwable error = (Throwable) result;
        int noFlags = RenamePlaylistFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(context, "$activity");
        error.printStackTrace();
        // The message text comes from the rename_failed string resource, resolved through the
        // activity's resources.
        ToastCompat.f(context, false, context.getResources().getText(R.string.rename_failed)).i();
    }
  }
}
