package app.backup;

import androidx.fragment.app.Fragment;

import app.edit.EditArtistFragment;
import app.library.DataManager;
import app.playlist.SongsFragment;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.BackupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads data for one of three fragments. Kind 0 expects a BackupFragment and kind 1 an
 * EditArtistFragment; any other kind expects a SongsFragment. A mismatched owner fails the cast.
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
      case 0:
         BackupFragment backupFragment = (BackupFragment)this.owner;
         marker = BackupFragment.DEFAULT_STATE;
         Intrinsics.checkNotNullParameter(backupFragment, "this$0");
         // Both variants of the backup info are read. A null from either is dropped, so the list
         // holds zero, one or two entries, in that order.
         BackupInfo primaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), true);
         BackupInfo secondaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), false);
         ArrayList infos = new ArrayList();
         if (primaryInfo != null) {
            infos.add(primaryInfo);
         }

         if (secondaryInfo != null) {
            infos.add(secondaryInfo);
         }

         result = infos;
         break;
      case 1:
         EditArtistFragment artistFragment = (EditArtistFragment)this.owner;
         marker = EditArtistFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(artistFragment, "this$0");
         // artistId holds a Number whose long value selects the artist.
         result = DataManager.InstanceHolder.INSTANCE.getArtist(((Number)artistFragment.artistId.getValue()).longValue());
         break;
      default:
         SongsFragment songsFragment = (SongsFragment)this.owner;
         marker = SongsFragment.defaultFlag;
         Intrinsics.checkNotNullParameter(songsFragment, "this$0");
         result = (List)DataManager.InstanceHolder.INSTANCE.getPlaylistSongs(songsFragment.getPlaylistId()).blockingFirst();
      }

      return result;
   }
}
