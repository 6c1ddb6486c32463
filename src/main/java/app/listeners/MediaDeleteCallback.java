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

import com.google.android.gms.internal.ads.gy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity;
import app.base.AppContextHolder;
import app.velvetec.AppUtils;
import app.playlist.CreatePlaylistFragment;
import app.playlist.LoadSongsCallable;
import app.playlist.NewPlaylistToastConsumer;
import app.rx.IoMainTransformer;
import app.util2.AppLogger;
import app.util2.Logger2;

/**
 * What owner, state and extra hold depends on the method. For accept they are fragment, name and
 * context. For d they are a9.c_2 and two tasks. For run they are presenter, Context and uri list.
 */
public final class MediaDeleteCallback implements l6.a_2,
        gd.a_2,
        gd.f_2 {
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
        androidx.fragment.app.o_2 $context = (androidx.fragment.app.o_2) extra;
        String $name = (String) state;
        Long it = (Long)accept;
        CreatePlaylistFragment.Launcher launcher = CreatePlaylistFragment.LAUNCHER;
        gy.h(this$0, "this$0");
        gy.h($context, "$context");
        gy.h($name, "$name");
        // Only an id of -1 counts as failure.
        if (it == null || it.longValue() != -1) {
            // With songs selected, they are added to the new playlist and the method returns, so
            // the empty-playlist toast and launch below are skipped.
            if (this$0.selectedSongs.size() != 0) {
                AppLogger.logEvent("AddtoPlaylist", "CreateNew_Success");
                gy.f(it, "id");
                AppUtils.bindToFragmentActivity(new nd.a_2<>(new LoadSongsCallable(it.longValue(), this$0)).b(new IoMainTransformer()).d(new NewPlaylistToastConsumer($context, it.longValue()), id.a_2.e), this$0);
                return;
            }
            AppLogger.logEvent("Playlist", "CreateNew_Success");
            // The name is wrapped in single quotes, so Road becomes 'Road'.
            String string = $context.getString(R.string.created_playlist, "'" + $name + "'");
            gy.f(string, "context.getString(R.stri…ated_playlist, \"'$name'\")");
            ToastCompat.c($context, string).i();
            AddPlayListMusicActivity.Launcher launcher2 = AddPlayListMusicActivity.LAUNCHER;
            gy.f(it, "id");
            launcher2.start($context, it, true);
        } else {
            ToastCompat.f($context, false, $context.getResources().getText(R.string.add_playlist_unknow_error)).i();
        }
    }

    /**
     * Yields FALSE when the activated task failed or has no result, or when the last fetch
     * succeeded with an equal c. Otherwise featureConfig is stored and the chain continues on
     * executor b.
     */
    @Override
    public Object d(l6.g_2 task) {
        a9.c_2 this$0 = (a9.c_2) owner;
        l6.g_2 activatedRemoteConfig = (l6.g_2) state;
        l6.g_2 lastFetchTask = (l6.g_2) extra;
        Objects.requireNonNull(this$0);
        if (activatedRemoteConfig.p() && activatedRemoteConfig.l() != null) {
            final b9.f_2 featureConfig = ((b9.f_2) activatedRemoteConfig.l());
            if (lastFetchTask.p()) {
                b9.f_2 lastFetchedFeatureConfig = ((b9.f_2) lastFetchTask.l());
                // Nothing to store when both configs carry the same value.
                if (lastFetchedFeatureConfig != null && featureConfig.c.equals(lastFetchedFeatureConfig.c)) {
                    return l6.j_2.e(Boolean.FALSE);
                }
            }
            return this$0.d.c(featureConfig).g(this$0.b, new a9.b_2(this$0, 0));
        }
        return l6.j_2.e(Boolean.FALSE);
    }

    /**
     * If applyBatch throws, the exception escapes, and deleteSongs and notifyChange are skipped.
     */
    @Override
    public void run() throws OperationApplicationException, RemoteException {
        DeleteSongPresenterCompat this$0 = (DeleteSongPresenterCompat) owner;
        Context $context = (Context) state;
        List $uris = (List) extra;
        wd.b_2<DeleteRequest> KEYS = DeleteSongPresenterCompat.KEYS;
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
            Logger2.get(AppContextHolder.context).debug("onDeleteMediaStore isSuccess = " + isSuccess+" Uri = "+result.uri);
        }

        // Runs whatever the per-uri results were.
        this$0.deleteSongs();
        // 6. 更新媒体库
        resolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }

    /**
     * Note the order: context goes to extra and name goes to state, which is what accept reads.
     */
    public MediaDeleteCallback(CreatePlaylistFragment fragment, androidx.fragment.app.o_2 context, String name) {
        this.owner = fragment;
        this.extra = context;
        this.state = name;
    }
}
