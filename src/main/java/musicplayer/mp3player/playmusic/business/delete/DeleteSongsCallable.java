/*
 * Deletes a batch of songs or loads a playlist's songs, depending on kind. For deletion, each
 * song's file is removed directly or through a Storage Access Framework document. Each success
 * then triggers a media scan broadcast and removes the song's play count and recent entries. Next
 * the deleted rows are removed from "musics" and then "playlist_music", each in its own
 * transaction, and every playlist that lost songs gets a new modify_time. The result is the list
 * of deleted paths, or the playlist's song list for any other kind.
 */
package musicplayer.mp3player.playmusic.business.delete;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import kotlin.io.CloseableKt;

import appcontext.AppContextHolder;

import database.MusicProviderContract;
import database.PlayCountStore;
import database.RecentSchema;

import app.playback.MusicServiceBridge;
import app.playback.SessionState;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import androidx.documentfile.provider.DocumentFile;

import app.library.DataManager;

import app.database.provider.DatabaseProvider;

import app.analytics.Query;
import app.analytics.QueryBuilder;

import storage.Database;

import app.util2.AudioFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DeleteSongsCallable implements Callable {
   /**
    * A value of 0 selects deletion and any other value selects the playlist lookup; target must
    * then be a DeleteSongPresenterCompat or a PlayList respectively, or the cast in call throws
    * ClassCastException.
    */
   public final int kind;
   public final Object target;

   public DeleteSongsCallable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0: {
         DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat)this.target;
         ArrayList<String> pathList = new ArrayList<>();
         ArrayList<Long> idList = new ArrayList<>();

         for (Song song : compat.songs) {
            File file = new File(song.path);
            // Playback is toggled when the song about to be deleted is the current session's song
            // and is playing.
            if (song.id == SessionState.sessionId && SessionState.playing) {
               MusicServiceBridge.togglePlayPause();
            }

            boolean deleted;
            // A file that no longer exists counts as deleted, so its database rows are still
            // cleaned up; only an existing file whose delete() returns false reaches the fallback.
            if (file.exists() && !file.delete()) {
               deleted = false;
            } else {
               deleted = true;
            }

            // Fall back to the Storage Access Framework when the file can't be deleted directly
            if (!deleted && JsonAdapters.getSdCardTreeUri() != null) {
               DocumentFile documentFile = JsonAdapters.getDocumentFile(Uri.parse(JsonAdapters.getSdCardTreeUri()), file);
               if (documentFile != null) {
                  DocumentFile document = documentFile;
                  boolean result = false;

                  // Any exception from deleteDocument leaves result false, so that song is skipped
                  // instead of stopping the loop.
                  try {
                     result = DocumentsContract.deleteDocument(AppContextHolder.context.getContentResolver(), document.getUri());
                  } catch (Exception ignored) {
                  }

                  deleted = result;
               }
            }

            if (deleted) {
               Context context = compat.activity;
               String path = song.path;
               Set<String> audioExtensions = AudioFormats.audioExtensions;
               // Asks the media scanner to rescan the removed path so the system media store sees
               // that the file is gone.
               context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
               PlayCountStore.getInstance();
               // Content URIs carrying the song id as a path segment address this song's play
               // count row and recent row.
               compat.activity.getContentResolver().delete(MusicProviderContract.withPath(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "" + song.id), null, null);
               RecentSchema.getInstance();
               compat.activity.getContentResolver().delete(MusicProviderContract.withPath(MusicProviderContract.RecentContract.recentUri, "" + song.id), null, null);
               idList.add(song.id);
               pathList.add(song.path);
            }
         }

         // Copies the boxed ids into a primitive array, which is empty when no file was deleted.
         long[] ids = new long[idList.size()];

         for(int i = 0; i < idList.size(); ++i) {
            ids[i] = idList.get(i);
         }

         MusicServiceBridge.countFavourites(ids);
         Database database = DatabaseProvider.getDatabase(compat.activity);
         // All "musics" deletions share one transaction, and end runs in finally whether or not a
         // delete throws.
         Database.Transaction transaction = database.newTransaction();

         try {
            for (String path : pathList) {
               database.delete("musics", "_data= ?", path);
            }

            transaction.markSuccessful();
         } finally {
            transaction.end();
         }

         Database playlistDatabase = DatabaseProvider.getDatabase(AppContextHolder.context);
         Database.Transaction playlistTransaction = playlistDatabase.newTransaction();

         try {
            // Holds each affected playlist once, in first-seen order, even when several deleted
            // songs belong to it.
            Set<Long> playlistIds = new LinkedHashSet<>();

            for (String songPath : pathList) {
               QueryBuilder builder = new QueryBuilder("playlist_music");
               String[] selectionArgs = new String[]{songPath};
               builder.selection = "_data=?";
               builder.selectionArgs = selectionArgs;
               Query query = builder.build();
               // Playlist ids are read before this path's rows are deleted below; reversing the
               // two steps would lose which playlists held the song.
               Cursor cursor = playlistDatabase.getCursorSource().query(query);
               if (cursor != null) {
                  Throwable failure = null;

                  try {
                     while(cursor.moveToNext()) {
                        playlistIds.add(cursor.getLong(cursor.getColumnIndexOrThrow("playlist_id")));
                     }
                  } catch (Throwable t) {
                     failure = t;
                     throw t;
                  } finally {
                     // Closes the cursor, keeping the pending failure if there is one
                     CloseableKt.closeFinally(cursor, failure);
                  }
               }

               playlistDatabase.delete("playlist_music", "_data=?", songPath);
            }

            // Touch the modify time of every playlist that lost songs
            for (long playlistId : playlistIds) {
               ContentValues values = new ContentValues();
               values.put("modify_time", System.currentTimeMillis());
               playlistDatabase.update("playlist", 0, values, "_id=?", String.valueOf(playlistId));
            }

            playlistTransaction.markSuccessful();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            playlistTransaction.end();
         }

         // Holds only the songs whose deletion succeeded, in the order of compat.songs.
         return pathList;
      }
      default: {
         PlayList playList = (PlayList)this.target;
         return DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playList.id);
      }
      }
   }
}
