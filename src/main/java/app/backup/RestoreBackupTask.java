/*
 * Restores playlists from a backup folder and returns true once the whole index has been read, or
 * false if any step throws. The folder comes from BackupStorage for the given activity and
 * external flag. The file named by each index entry is read with PlaylistBackup.readLines and
 * passed to bw0.e together with a resolved playlist id.
 */
package app.backup;

import androidx.fragment.app.FragmentActivity;

import app.util2.BackupStorage;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.concurrent.Callable;

public final class RestoreBackupTask implements Callable {
   public static final int DEFAULT_CODE = 0;
   public final FragmentActivity context;
   public final boolean external;

   public RestoreBackupTask(FragmentActivity context, boolean external) {
      this.context = context;
      this.external = external;
   }

   @Override
   public final Object call() {
      FragmentActivity context = this.context;
      boolean external = this.external;
      Intrinsics.checkNotNullParameter(context, "$context");
      boolean success = true;

      boolean result;
      restore: {
         try {
            // A missing index file makes the FileReader throw, so the task returns false without
            // touching any playlist.
            File backupDir = BackupStorage.getBackupDir(context, external);
            File indexFile = new File(backupDir, "index.backup");
            BufferedReader reader = new BufferedReader(new FileReader(indexFile));
            try {

            // Each line of the index names a playlist backup file in the same folder
            while(true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               File playlistFile = new File(backupDir, line);
               line = PlaylistBackup.convertName(playlistFile.getName(), true);
               long foundId = bw0.k(line);
               long playlistId = foundId;
               // A result of -1 from the first lookup falls back to the second lookup, which gets
               // 0 as its extra argument.
               if (foundId == -1L) {
                  playlistId = bw0.d(line, 0);
               }

               // An entry whose id resolves to zero or less is skipped without failing the
               // restore.
               if (playlistId > 0L) {
                  bw0.e(playlistId, PlaylistBackup.readLines(playlistFile));
               }
            }

            } finally {
               reader.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
            result = false;
            break restore;
         }

         result = success;
      }

      return result;
   }
}
