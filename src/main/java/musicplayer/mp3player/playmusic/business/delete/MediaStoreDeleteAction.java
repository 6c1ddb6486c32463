package musicplayer.mp3player.playmusic.business.delete;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import appcontext.AppContextHolder;
import app.util2.Logger2;

/**
 * The run of app.listeners.MediaDeleteCallback, moved out of it so the delete confirm does not
 * wait for the other screens it serves: removes the songs' MediaStore rows, then deletes the
 * songs. owner, state and extra are presenter, Context and uri list.
 */
public final class MediaStoreDeleteAction implements Action {
    public final Object owner;
    public final Object state;
    public final Object extra;

    public MediaStoreDeleteAction(Object owner, Object state, Object extra) {
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    /**
     * If applyBatch throws, the exception escapes, and deleteSongs and notifyChange are skipped.
     */
    @Override
    public void run() throws OperationApplicationException, RemoteException {
        DeleteSongPresenterCompat this$0 = (DeleteSongPresenterCompat) owner;
        Context $context = (Context) state;
        List $uris = (List) extra;
        Objects.requireNonNull(this$0);

        // 1. 获取到ContentResolver对象
        ContentResolver resolver = $context.getContentResolver();
        // 2. 创建一个用来存储数据操作的集合
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // 3. 将要删除的Uri存入集合中 (组装数据)
        if ($uris != null) {
            // A null or empty list still reaches applyBatch, as an empty batch.
            if ($uris.size() > 0) {
                // 遍历所有要删除的Uri
                for (Uri uri : (List<Uri>) $uris) {
                    ContentProviderOperation operation = ContentProviderOperation.newDelete(uri).build();
                    // 将删除的数据封装为ContentProviderOperation添加到集合汇总
                    operations.add(operation);
                }
            }
        }

        // 4. 批量删除指定URI的文件
        // 其中，第二个参数填入上面封装好的数据
        ContentProviderResult[] results = resolver.applyBatch(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getAuthority(), operations);

        // 5. 打印出删除结果
        for (ContentProviderResult result : results) {
            boolean isSuccess = false;
            // A count above 0 means at least one row was removed. A zero count is only logged.
            if (result.count > 0) {
                isSuccess = true;
            }
            Logger2.Companion.getInstance(AppContextHolder.context).debug("onDeleteMediaStore isSuccess = " + isSuccess+" Uri = "+result.uri);
        }

        // Runs whatever the per-uri results were.
        this$0.deleteSongs();
        // 6. 更新媒体库
        resolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }
}
