package playlistmanager;

import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import android.content.ContentValues;
import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.PlayList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import storage.Database;

/** Kind 2 of app.moreactions.DatabaseCallable, moved out of it so PlaylistManagerFragment does not wait for the other screens DatabaseCallable serves. */
public final class DatabaseCallable implements Callable<Object> {
   public final Object target;

   public DatabaseCallable(Object target, int type) {
      this.target = target;
   }

   @Override
   public final Object call() {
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
            List<PlayList> ordered = new ArrayList<>(playLists);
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
            transaction.markSuccessful();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            transaction.end();
         }
         return updated;
   }
}
