/*
 * Bundles several unrelated callbacks into one class: target holds the object each callback acts
 * on, and kind picks the branch in accept, while onActivityResult, apply and then each assume one
 * fixed target type. accept covers a playback position feed, a folder-scan error, opening a
 * playlist, refreshing genres after a delete and reloading now-playing state. Because target is
 * cast on each call, a target of the wrong type for the chosen interface or kind fails with
 * ClassCastException.
 */
package app.background;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

import app.genres.GenresFragment;
import app.library.DataManager;
import app.lyrics.LyricsRepository;
import app.lyrics.LyricsSettings;
import app.lyrics.network.ApiServiceFactory;
import app.lyrics.network.LyricsApi;
import app.nav.Navigator;
import app.nowplaying.NowPlayingFragment;
import app.playback.LatestValueHolder;
import app.search3.AddTracksFragment;

import appcontext.AppContextHolder;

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

public final class DelegatingCallback implements com.google.android.gms.tasks.Continuation, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, androidx.activity.result.ActivityResultCallback {

    /**
     * Only read by accept; 1, 2, 5 and 6 select their own branches, and every other value falls to
     * the NowPlayingFragment default.
     */
    public final int kind;
    public final Object target;

    /**
     * Stores the pair as given; nothing checks that obj matches the type that kind will later cast
     * it to.
     */
    public DelegatingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles an ActivityResult for the delete flow: a result code of -1 deletes the songs, any other
     * value completes resultSubject if one exists.
     */
    @Override
    public final void onActivityResult(Object obj) {
        DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
        ActivityResult result = (ActivityResult) obj;
        io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> requestSubject = DeleteSongPresenterCompat.requestSubject;
        Objects.requireNonNull(compat);
        // -1 is Activity.RESULT_OK; every other code, including RESULT_CANCELED (0), takes the
        // else branch.
        if (result.getResultCode() == -1) {
            compat.deleteSongs();
        } else {
            io.reactivex.rxjava3.subjects.PublishSubject<DeleteResult> resultSubject = DeleteSongPresenterCompat.songSubject;
            if (resultSubject != null) {
                resultSubject.onComplete();
            }
        }
    }



    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                LatestValueHolder latestValueHolder = (LatestValueHolder) target;
                Long l = (Long) obj;
                Objects.requireNonNull(latestValueHolder);
                Log.d("PlaybackMonitor", "PlaybackMonitor Position = " + l);
                // Each emitted position is pushed into the holder's subject, so its subscribers
                // see the newest value.
                latestValueHolder.subject.onNext(l);
                return;

            case 2:
                DataManager dataManager = (DataManager) target;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(dataManager);
                throwable.printStackTrace();
                Log.d("getScanFoldersRelay", "ScanFolder Path Exception  = "+throwable);
                // An empty list is published on error, so the relay still emits after a failed
                // scan, just with no folders.
                dataManager.directoryCacheRelay.accept(Collections.emptyList());
                return;

            case 5:
                Activity activity = (androidx.fragment.app.FragmentActivity) target;
                PlayList it = (PlayList) obj;
                int addTracksValue = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The playlist detail screen is opened from this activity before finish() closes
                // it.
                Navigator.openPlaylistDetail(activity, it);
                activity.finish();
                return;
            case 6:
                GenresFragment genresFragment = (GenresFragment) target;
                DeleteResult deleteResult = (DeleteResult)obj;
                int genresValue = GenresFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                // Selected genres leave the adapter's item list only when the delete succeeded;
                // clearData runs in both cases.
                if (deleteResult.success) {
                    genresFragment.genreAdapter().getItems().removeAll(genresFragment.genreAdapter().getSelectedItems());
                }
                genresFragment.genreAdapter().clearData();
                return;
            default:
                // The intent's contents are ignored; any delivered intent just reloads the song
                // favourite state.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Intent intent = (Intent) obj;
                int nowPlayingValue = NowPlayingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                nowPlayingFragment.loadCurrentState();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        LyricsItem lyricsItem = (LyricsItem)this.target;
        String lyrics = (String)obj;
        LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
        Intrinsics.checkNotNullParameter(lyricsItem, "$info");

        NetworkClient.ClientHolder clientHolder = NetworkClient.sharedHolder;


        if ("release".equals("debug"))
        {
            File exDir = AppContextHolder.context.getExternalCacheDir();
            File lyricsFile = new File(exDir, lyricsItem.getTitle() + "-" + lyricsItem.getArtist() + ".html");
            FileOutputStream fos = new FileOutputStream(lyricsFile);
            try {

                Intrinsics.checkNotNullExpressionValue(lyrics, "it");
                Charset charset = kotlin.text.Charsets.UTF_8;
                byte[] bytes = lyrics.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                fos.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(fos, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(fos, null);
        }
        // The fetched text is uploaded together with the item's title and artist fields.
        LyricsUpload upload = new LyricsUpload(lyricsItem.getTitle(), lyricsItem.getArtist(), lyrics);
        // subscribeOn(Schedulers.io()) makes the network call run on RxJava's IO pool once
        // something subscribes, not on the calling thread.
        return ApiServiceFactory.create(LyricsSettings.getApiBaseUrl(), LyricsApi.class)
                .uploadLyrics(upload)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            Exception e = task.getException();
            // A failed task reporting no exception, as a cancelled task does, makes requireNonNull
            // throw NullPointerException instead of completing the source.
            Objects.requireNonNull(e);
            completionSource.setException(e);
        }

        return null;
    }

}
