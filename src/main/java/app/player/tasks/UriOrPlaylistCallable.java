/*
 * When called, runs a deferred UI step. It wraps one playlist in a single-element list, passes
 * that list to a new PlaylistDialog under the EXTRA_ARG_SONGS argument, shows the dialog on the
 * stored activity, and returns Unit.
 */
package app.player.tasks;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;

import dev.android.player.framework.data.model.PlayList;

import audio.DialogHelper;
import kotlin.Unit;
import unnamed.PlaylistDialog;
import app.playlist.SongsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every kind opens a song list dialog for one
 * playlist, and target and data must then hold those types.
 */
public final class UriOrPlaylistCallable implements Callable {
   /**
    * Only the default branch exists, so every value of kind reaches the same code in call.
    */
   public final int kind;
   public final Object target;
   public final Object data;

   public UriOrPlaylistCallable(Activity activity, Object data, int kind) {
      this.kind = kind;
      target = activity;
      this.data = data;
   }

   @Override
   public final Object call() {
      switch (kind) {
         default:
            // Here target must be an AppCompatActivity, or the cast throws.
            AppCompatActivity hostActivity = (AppCompatActivity)target;
            // A null playlist fails the check below, and data that is not a PlayList throws on
            // this cast.
            PlayList playList = (PlayList)data;
            Intrinsics.checkNotNullParameter(hostActivity, "$activity");
            Intrinsics.checkNotNullParameter(playList, "$item");
            List playLists = CollectionsKt.arrayListOf(playList);
            PlaylistDialog dialog = new PlaylistDialog();
            Bundle bundle = new Bundle();
            // arrayListOf returns an ArrayList, so this cast holds.
            bundle.putParcelableArrayList("EXTRA_ARG_SONGS", (ArrayList) playLists);
            dialog.setArguments(bundle);
            DialogHelper.show(hostActivity, dialog);
            return Unit.INSTANCE;
      }
   }
}
