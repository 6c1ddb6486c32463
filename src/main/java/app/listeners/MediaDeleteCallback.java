/*
 * Holds two unrelated callbacks, chosen by the constructor used. With the presenter, context and
 * uri list it serves as an Action: run batch-deletes those uris from MediaStore, logs each result,
 * calls deleteSongs and then notifies observers of the audio table. With the fragment, activity
 * and name it serves as a Consumer: accept takes the new playlist's id and either fills the
 * playlist with preselected songs or announces it and opens the song picker. Each method casts the
 * fields to the types of its own constructor, so mixing them throws ClassCastException.
 */
package app.listeners;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity;
import appcontext.AppContextHolder;
import app.velvetec.AppUtils;
import app.playlist.CreatePlaylistFragment;
import app.playlist.LoadSongsCallable;
import app.playlist.NewPlaylistToastConsumer;
import app.rx.util.RxIOMainCompose;
import app.util2.AppLogger;
import app.util2.Logger2;

public final class MediaDeleteCallback implements
        io.reactivex.rxjava3.functions.Action,
        io.reactivex.rxjava3.functions.Consumer {
    /**
     * Meaning depends on the constructor: presenter or fragment; context or playlist name; uri
     * list or activity.
     */
    public final Object owner;
    public final Object state;
    public final Object extra;

    public MediaDeleteCallback(Object owner, Object state, Object extra) {
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void accept(Object accept) {
        CreatePlaylistFragment this$0 = (CreatePlaylistFragment) owner;
        androidx.fragment.app.FragmentActivity $context = (androidx.fragment.app.FragmentActivity) extra;
        String $name = (String) state;
        Long it = (Long)accept;
        CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($name, "$name");
        // An id of -1 means creation failed, and only the error toast is shown.
        if (it == null || it.longValue() != -1) {
            // With songs already selected they are written to the new playlist in the background
            // and NewPlaylistToastConsumer reports on the main thread; no picker is opened.
            if (this$0.getSelectedSongs().size() != 0) {
                AppLogger.logEvent("AddtoPlaylist", "CreateNew_Success");
                Intrinsics.checkNotNullExpressionValue(it, "id");
                AppUtils.bindToFragmentActivity(new io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<>(new LoadSongsCallable(it.longValue(), this$0)).compose(new RxIOMainCompose()).subscribe(new NewPlaylistToastConsumer($context, it.longValue()), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING), this$0);
                return;
            }
            AppLogger.logEvent("Playlist", "CreateNew_Success");
            // The name is wrapped in single quotes, so Rock is shown as 'Rock'.
            String string = $context.getString(R.string.created_playlist, "'" + $name + "'");
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ated_playlist, \"'$name'\")");
            ToastCompat.c($context, string).i();
            AddPlayListMusicActivity.Companion launcher2 = AddPlayListMusicActivity.Companion;
            Intrinsics.checkNotNullExpressionValue(it, "id");
            // An empty new playlist opens the picker so songs can be added to it.
            launcher2.start($context, it, true);
        } else {
            ToastCompat.f($context, false, $context.getResources().getText(R.string.add_playlist_unknow_error)).i();
        }
    }

    @Override
    public void run() throws OperationApplicationException, RemoteException {
        DeleteSongPresenterCompat this$0 = (DeleteSongPresenterCompat) owner;
        Context $context = (Context) state;
        List $uris = (List) extra;
        io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> KEYS = DeleteSongPresenterCompat.KEYS;
        Objects.requireNonNull(this$0);

        // 1. 获取到ContentResolver对象
        ContentResolver resolver = $context.getContentResolver();
        // 2. 创建一个用来存储数据操作的集合
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // 3. 将要删除的Uri存入集合中 (组装数据)
        if ($uris != null) {
            // A null or empty list leaves operations empty, and the batch still runs with no
            // operations.
            if ($uris.size() > 0) {
                // 遍历所有要删除的Uri
                for (Uri uri : (List<Uri>) $uris) {
                    // One delete operation per uri, all sent to the MediaStore authority in a
                    // single batch.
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
            // A count of 0 is logged as not successful but neither stops the loop nor skips
            // deleteSongs.
            if (result.count > 0) {
                isSuccess = true;
            }
            Logger2.Companion.getInstance(AppContextHolder.context).debug("onDeleteMediaStore isSuccess = " + isSuccess+" Uri = "+result.uri);
        }

        // Reached only when applyBatch returns; an exception from it leaves run before deleteSongs
        // and goes to the Rx error path.
        this$0.deleteSongs();
        // 6. 更新媒体库
        resolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }

    /**
     * The name is stored in state and the activity in extra, the reverse of the parameter order,
     * which is the order accept reads them in.
     */
    public MediaDeleteCallback(CreatePlaylistFragment fragment, androidx.fragment.app.FragmentActivity context, String name) {
        this.owner = fragment;
        this.extra = context;
        this.state = name;
    }
}
