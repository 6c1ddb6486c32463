/*
 * Runs one of four background jobs chosen by type: loading an album's songs, saving an edited
 * genre, rewriting the stored order of playlists, or handing a favourite playlist's songs to
 * bw0.s. The genre and order jobs each wrap their writes in one database transaction. That
 * transaction is marked successful only after every step has run, so an exception ends it without
 * markSuccessful and returns false or the count reached so far. Each branch casts the target to
 * the class it expects, so target and type must be supplied together.
 */
package app.moreactions;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.analytics.Query;
import app.analytics.QueryBuilder;

import app.data.DataUtils;

import app.database.provider.DatabaseProvider;

import app.db.CursorSource;

import app.edit.EditGenreFragment;

import app.library.DataManager;

import app.playlist.PlaylistDetailFragment;

import appcontext.AppContextHolder;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import playlistmanager.PlaylistManagerFragment;

import storage.Database;


public final class DatabaseCallable implements Callable<Object> {
   /**
    * Selects the job: 0 loads album songs, 1 saves a genre, 2 writes playlist order, and any other
    * value runs the playlist detail branch.
    */
   public final int type;
   public final Object target;

   public DatabaseCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.type) {
      case 0: {
         Album album = (Album) this.target;
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst();
      }
      case 1: {
         EditGenreFragment fragment = (EditGenreFragment) this.target;
         Genre genre = fragment.editedGenre;
         // With no edited genre there is nothing to save, so false is returned before any
         // transaction is opened.
         if (genre == null) {
            return false;
         }
         Database database = DatabaseProvider.getDatabase(fragment.requireContext());
         Database.DatabaseTransaction transaction = database.newTransaction();
         boolean saved = false;
         try {
            // An empty or null name is replaced before any query, so the name matched and written
            // below is never empty.
            if (TextUtils.isEmpty(genre.name)) {
               genre.name = "<unknown>";
            }
            QueryBuilder builder = new QueryBuilder("audio_genres");
            Long[] idArgs = {genre.id};
            builder.selection = "_id=? ";
            builder.selectionArgs = idArgs;
            Query query = builder.build();
            // The first query reads the stored row for this id to tell whether the name changed;
            // if no row is found, renamed stays false and at most the cover is written.
            Cursor cursor = ((CursorSource) database.getReadableDatabase()).query(query);
            boolean renamed;
            if (cursor.moveToNext()) {
               Genre stored = DataUtils.cursorToGenre(cursor, false);
               // Example: stored "Rock" and edited "Rock" give renamed false, while edited "Pop"
               // gives true; Intrinsics.areEqual also compares nulls without throwing.
               renamed = !Intrinsics.areEqual(genre.name, stored.name);
            } else {
               renamed = false;
            }
            cursor.close();
            if (renamed) {
               QueryBuilder nameBuilder = new QueryBuilder("audio_genres");
               nameBuilder.columns = new String[]{"_id"};
               String[] nameArgs = {genre.name};
               nameBuilder.selection = "name=?";
               nameBuilder.selectionArgs = nameArgs;
               Query nameQuery = nameBuilder.build();
               Cursor existing = ((CursorSource) database.getReadableDatabase()).query(nameQuery);
               // existing can be null, so both this check and the close below guard against it.
               if (existing != null && existing.moveToNext()) {
                  // Another genre already has the new name: move the songs over to it.
                  long existingId = existing.getLong(existing.getColumnIndexOrThrow("_id"));
                  // Only a non-empty cover overwrites the matching genre's cover; otherwise that
                  // genre keeps its own.
                  if (!TextUtils.isEmpty(genre.cover)) {
                     ContentValues values = new ContentValues(1);
                     values.put("genre_cover", genre.cover);
                     database.update("audio_genres", 5, values, "_id=?", String.valueOf(existingId));
                  }
                  ContentValues values = new ContentValues(2);
                  values.put("genre_id", Long.valueOf(existingId));
                  values.put("genre", genre.name);
                  // Every song still carrying the old genre id is given the existing genre's id
                  // and the new name.
                  database.update("musics", 5, values, "genre_id=?", String.valueOf(genre.id));
               } else {
                  // No other genre has the name, so this genre row is renamed in place with its
                  // cover written even when empty, and the genre text stored on each of its songs
                  // is updated to match.
                  ContentValues values = new ContentValues(2);
                  values.put("name", genre.name);
                  values.put("genre_cover", genre.cover);
                  database.update("audio_genres", 5, values, "_id=?", String.valueOf(genre.id));
                  ContentValues songValues = new ContentValues(1);
                  songValues.put("genre", genre.name);
                  database.update("musics", 5, songValues, "genre_id=?", String.valueOf(genre.id));
               }
               if (existing != null) {
                  existing.close();
               }
            } else if (!TextUtils.isEmpty(genre.cover)) {
               ContentValues values = new ContentValues(1);
               values.put("genre_cover", genre.cover);
               database.update("audio_genres", 5, values, "_id=?", String.valueOf(genre.id));
            }
            // saved turns true only after every write returns without throwing; a throw skips both
            // this and markSuccessful.
            saved = true;
            ((Database.DatabaseTransaction) transaction).markSuccessful();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            ((Database.DatabaseTransaction) transaction).end();
         }
         return saved;
      }
      case 2: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         // The adapter's data, in the order currently shown, becomes the new stored order.
         Iterable data = fragment.getAdapter().data;
         Database database = DatabaseProvider.getDatabase(AppContextHolder.context);
         Database.DatabaseTransaction transaction = database.newTransaction();
         int updated = 0;
         try {
            // Playlists whose id equals bw0.h() are left out of the numbering, so positions count
            // only the remaining playlists.
            long favouriteId = bw0.h();
            ArrayList<PlayList> playLists = new ArrayList<>();
            for (Object item : data) {
               if (((PlayList) item).id != favouriteId) {
                  playLists.add((PlayList) item);
               }
            }
            ArrayList<PlayList> ordered = new ArrayList<>(playLists);
            int size = ordered.size();
            for (int index = 0; index < size; index++) {
               ContentValues values = new ContentValues();
               // Orders are stored starting after 10000.
               int order = index + 1 + 10000;
               // Example: the third kept playlist, at index 2, gets order 10003.
               values.put("_order", Integer.valueOf(order));
               String id = String.valueOf(ordered.get(index).id);
               values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
               // The "_order!=?" condition skips rows already at their order, so updated counts
               // only rows whose order changed, and modify_time is touched only on those rows.
               updated += database.update("playlist", 0, values, "_id=? AND _order!=?", id, String.valueOf(order));
            }
            ((Database.DatabaseTransaction) transaction).markSuccessful();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            ((Database.DatabaseTransaction) transaction).end();
         }
         // Returns the number of changed rows, or the partial sum if an exception stopped the
         // loop.
         return updated;
      }
      default: {
         PlaylistDetailFragment fragment = (PlaylistDetailFragment) this.target;
         // Only the favourite playlist hands its adapter's current songs to bw0.s; any other
         // playlist returns Unit with no write.
         if (fragment.getPlaylistId() == PlayList.SPECIAL_ID_FAVORITE) {
            PlayList playList = fragment.getPlaylist();
            // checkNotNull throws when the fragment has the favourite id but no playlist object
            // yet.
            Intrinsics.checkNotNull(playList);
            List<Song> songs = fragment.getSongViewModel().data;
            bw0.s(playList, songs);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
