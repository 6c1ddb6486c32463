package app.background;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.internal.ads.gy;

import app.genres.GenresFragment;
import app.library.DataManager;
import app.lyrics.LyricsRepository;
import app.lyrics.network.ApiServiceFactory;
import app.lyrics.network.LyricsApi;
import app.nav.Navigator;
import app.nowplaying.NowPlayingFragment;
import app.playback.LatestValueHolder;
import app.search3.AddTracksFragment;

import core.AppContext;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.lyrics.provider.data.LyricsUpload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;

import lyrics.store.LyricsItem;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import net.jalvovia.NetworkClient;

public final class DelegatingCallback implements l6.a_2, gd.f_2, gd.g_2, androidx.activity.result.a_2 {

    public final int kind;
    public final Object target;

    /**
     * kind selects the accept branch, and target must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public DelegatingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles an ActivityResult for the delete flow: z equal to -1 deletes the songs, any other
     * value completes resultSubject if one exists.
     */
    @Override
    public final void a(Object obj) {
        DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
        ActivityResult result = (ActivityResult) obj;
        wd.b_2<DeleteRequest> requestSubject = DeleteSongPresenterCompat.requestSubject;
        Objects.requireNonNull(compat);
        if (result.z == -1) {
            compat.deleteSongs();
        } else {
            wd.b_2<DeleteResult> resultSubject = DeleteSongPresenterCompat.resultSubject;
            if (resultSubject != null) {
                resultSubject.onComplete();
            }
        }
    }



    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 1, 2, 5 and 6 have their own branches; every other kind, including 0, 3 and 4,
        // falls to the NowPlayingFragment branch.
        switch (kind) {
            case 1:
                LatestValueHolder latestValueHolder = (LatestValueHolder) target;
                Long l = (Long) obj;
                Objects.requireNonNull(latestValueHolder);
                Log.d("PlaybackMonitor", "PlaybackMonitor Position = " + l);
                latestValueHolder.subject.onNext(l);
                return;

            // A scan failure is replaced by an empty list so the relay's subscribers still get a
            // value.
            case 2:
                DataManager dataManager = (DataManager) target;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(dataManager);
                throwable.printStackTrace();
                Log.d("getScanFoldersRelay", "ScanFolder Path Exception  = "+throwable);
                dataManager.directoryListRelay.accept(Collections.emptyList());
                return;

            // Opens the playlist detail first, then finishes the hosting activity.
            case 5:
                Activity activity = (androidx.fragment.app.o_2) target;
                PlayList it = (PlayList) obj;
                int addTracksValue = AddTracksFragment.DEFAULT_INT;
                gy.h(activity, "$activity");
                Navigator.openPlaylistDetail(activity, it);
                activity.finish();
                return;
            case 6:
                GenresFragment genresFragment = (GenresFragment) target;
                DeleteResult deleteResult = (DeleteResult)obj;
                int genresValue = GenresFragment.DEFAULT_INDEX;
                gy.h(genresFragment, "this$0");
                // Selected items are removed only on success; selection mode ends either way.
                if (deleteResult.success) {
                    genresFragment.getAdapter3().removeItems(genresFragment.getAdapter3().getSelectedItems());
                }
                genresFragment.getAdapter3().exitSelection();
                return;
            default:
                // The intent's contents are ignored; any delivered intent just reloads the song
                // info.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Intent intent = (Intent) obj;
                int nowPlayingValue = NowPlayingFragment.DEFAULT_INDEX;
                gy.h(nowPlayingFragment, "this$0");
                nowPlayingFragment.loadSongInfo();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        LyricsItem lyricsItem = (LyricsItem)this.target;
        String lyrics = (String)obj;
        LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
        gy.h(lyricsItem, "$info");

        NetworkClient.ClientHolder clientHolder = NetworkClient.sharedHolder;


        if ("release".equals("debug"))
        {
            File exDir = AppContext.context.getExternalCacheDir();
            File lyricsFile = new File(exDir, lyricsItem.getTitle() + "-" + lyricsItem.getLyrics() + ".html");
            FileOutputStream fos = new FileOutputStream(lyricsFile);
            try {

                gy.f(lyrics, "it");
                Charset charset = ug.a_2.b;
                byte[] bytes = lyrics.getBytes(charset);
                gy.f(bytes, "this as java.lang.String).getBytes(charset)");
                fos.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    android.widget.toast.a_2.f(fos, e);
                }
            }
            android.widget.toast.a_2.f(fos, null);
        }
        // The fetched text is uploaded together with the item's title and lyrics fields.
        LyricsUpload upload = new LyricsUpload(lyricsItem.getTitle(), lyricsItem.getLyrics(), lyrics);
        return ApiServiceFactory.create("https://api.example/", LyricsApi.class)
                .uploadLyrics(upload)
                .p(vd.a_2.c);
    }

    /**
     * Copies the task's outcome into target: the result on success, otherwise its exception.
     */
    @Override
    public final Object d(l6.g_2 task) {
        l6.h_2 completionSource = (l6.h_2) this.target;
        if (task.p()) {
            completionSource.b(task.l());
        } else {
            Exception e = task.k();
            // A failed task with no exception stops here with NullPointerException instead of
            // reaching the completion source.
            Objects.requireNonNull(e);
            completionSource.a(e);
        }

        return null;
    }

}
