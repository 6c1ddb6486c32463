package app.backup;

import androidx.fragment.app.Fragment;

import app.edit.EditArtistFragment;
import app.library.DataManager;
import app.playlist.SongsFragment;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads data for one of two fragments (the backups list, kind 0, moved to RestorePlaylistDialog; kind 1, the
 * EditArtistFragment's artist, to app.edit.ArtistLoadCallable). Any other kind expects a SongsFragment. A
 * mismatched owner fails the cast.
 */
public final class BackupInfoLoader implements Callable {
   public final int kind;
   public final Object owner;

   public BackupInfoLoader(Fragment fragment, int kind) {
      this.kind = kind;
      this.owner = fragment;
   }

   @Override
   public final Object call() {
      int marker;
      Object result;
      switch(this.kind) {
      default:
         SongsFragment songsFragment = (SongsFragment)this.owner;
         marker = SongsFragment.defaultFlag;
         Intrinsics.checkNotNullParameter(songsFragment, "this$0");
         result = (List)DataManager.InstanceHolder.INSTANCE.getPlaylistSongs(songsFragment.getPlaylistId()).blockingFirst();
      }

      return result;
   }
}
