package ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.gy;

import audio.DialogHelper;

import functions.Consumer2;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.R;

import app.playlist.AddToPlaylistFragment;
import app.playlist.RenamePlaylistFragment;

// Mode 0 opens the add-to-playlist dialog for the received paths; any other mode reports a failed rename.
public final class ResultConsumer implements Consumer2 {
  /**
   * Sets both how accept reads its argument and which action it takes.
   */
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
        // In mode 0 the result must be a List of path strings.
        List list = (List) result;
        int defaultType = PlaylistFragment.DEFAULT_TYPE;
        gy.h(activity, "$activity");
        FragmentManager manager = activity.getSupportFragmentManager();
        gy.f(manager, "activity.supportFragmentManager");
        gy.f(list, "it");
        AddToPlaylistFragment fragment = new AddToPlaylistFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because Bundle.putStringArrayList accepts only that
        // type.
        bundle.putStringArrayList("paths", new ArrayList<>(list));
        fragment.setArguments(bundle);
        DialogHelper.show(manager, fragment);
        break;
      default:
        Context context = this.stream;
        // In every other mode the result must be a Throwable; it is logged and a rename-failed
        // toast is shown.
        Throwable error = (Throwable) result;
        int noFlags = RenamePlaylistFragment.NO_FLAGS;
        gy.h(context, "$activity");
        error.printStackTrace();
        ToastCompat.f(context, false, context.getResources().getText(R.string.rename_failed)).i();
    }
  }
}
