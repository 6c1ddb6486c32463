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

import store.Database;

import util.ViewGroupUtils;

/**
 * type 0 expects an Album, 1 an EditGenreFragment (save genre), 2 a PlaylistManagerFragment (save
 * order), anything else a PlaylistDetailFragment.
 */
public final class DatabaseCallable implements Callable<Object> {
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
      case 2: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         Iterable data = fragment.getAdapter().data;
         Database database = DatabaseProvider.getDatabase(AppContextHolder.context);
         Database.DatabaseTransaction transaction = database.newTransaction();
         int updated = 0;
         try {
            // The playlist whose id equals bw0.h() is skipped and keeps its stored order.
            long favouriteId = bw0.h();
            ArrayList<PlayList> playLists = new ArrayList<>();
            for (Object item : data) {
               if (((PlayList) item).id != favouriteId) {
                  playLists.add((PlayList) item);
               }
            }
            ViewGroupUtils<PlayList> ordered = new ViewGroupUtils<>(playLists);
            int size = ordered.size();
            for (int index = 0; index < size; index++) {
               ContentValues values = new ContentValues();
               // Orders are stored starting after 10000.
               int order = index + 1 + 10000;
               values.put("_order", Integer.valueOf(order));
               String id = String.valueOf(ordered.get(index).id);
               values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
               // The _order!=? clause skips rows already in place, so updated counts only moved
               // playlists, and only they get a new modify_time.
               updated += database.update("playlist", 0, values, "_id=? AND _order!=?", id, String.valueOf(order));
            }
            ((Database.DefaultTransaction) transaction).markSuccessful();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            ((Database.DefaultTransaction) transaction).end();
         }
         return updated;
      }
      default:
         throw new IllegalArgumentException("kind " + this.type);
      }
   }
}
