package unnamed;

import app.database.provider.DatabaseProvider;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import storage.Database;

/**
 * Kind 0 of DataCallable, moved out of it so the playlist delete confirmation does not wait for the
 * other screens DataCallable serves.
 */
public final class DeletePlaylistsCallable implements Callable<Object> {
    public final Object payload;
    public final int kind;

    public DeletePlaylistsCallable(Object obj, int type) {
        this.kind = type;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        boolean isExisted;
        boolean checkResult;
                // 删除 id 为参数所指定列表请求的歌单
                List ids = (List) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "$ids");
                final Database db = DatabaseProvider.getDatabase(AppContextHolder.context);
                Database.Transaction playlistList = db.newTransaction();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playlistList, "database.newTransaction()");
                // Only ids whose playlist row was actually removed are kept, so member rows are
                // deleted just for those playlists.
                List deletedIdsList = new ArrayList();
                try {
                    List<Number> queryArgs = ids;
                    for (Number queryNumber : queryArgs) {
                        long queryId = queryNumber.longValue();
                        if (db.delete("playlist", "_id=?", String.valueOf(queryId)) > 0) {
                            deletedIdsList.add(Long.valueOf(queryId));
                        }
                    }
                    // An empty id list deletes nothing, still commits and returns true.
                    Iterator iterator = ((List) deletedIdsList).iterator();
                    while (iterator.hasNext()) {
                        String str = String.valueOf(((Number) iterator.next()).longValue());
                        db.delete("playlist_music", "playlist_id=?", str);
                    }
                    // Commit is reached only if every delete went through. An exception skips it
                    // and returns false, while end() in finally closes the transaction on both
                    // paths.
                    playlistList.markSuccessful();
                    isExisted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isExisted = false;
                } finally {
                    playlistList.end();
                }
                checkResult = isExisted;
                return Boolean.valueOf(checkResult);
    }
}
