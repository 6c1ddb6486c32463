package consumers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util2.AppLogger;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import loading.LyricsResult;
import lyrics.LyricsFragment;
import lyrics.SongInfoUpdater;
import lyrics.store.LyricsItem;
import util.disposable.DisposableMap;

/**
 * Shows a lyrics result on the page. Found lyrics close the song-info sheet and are shown; when
 * they were found with song info the user confirmed, the song takes that title and artist. A miss
 * shows the not-found view, unless lyrics of this song are shown already.
 */
public final class LoadResultConsumer implements io.reactivex.rxjava3.functions.Consumer<LyricsResult> {
    public final LyricsFragment fragment;
    public final int kind;

    public LoadResultConsumer(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(LyricsResult result) {
        if (result != null && result.success) {
            fragment.setShowSearchWhenResumed(false);
            FragmentManager manager = fragment.getChildFragmentManager();
            Fragment songInfo = manager.findFragmentByTag("SongInfoDialogFragment");
            if (songInfo != null) {
                manager.beginTransaction().remove(songInfo).commit();
            }
            fragment.showLyrics(result.lyricsFile);
            if (result.saved) {
                LyricsItem info = result.info;
                Song song = fragment.getSong();
                Long id = song == null ? null : song.id;
                if (song != null) {
                    song.title = info.getTitle();
                    song.artistName = info.getArtist();
                }
                if (id != null) {
                    DisposableMap.addDisposable(fragment, Observable.fromCallable((java.util.concurrent.Callable<Object>) new SongInfoUpdater(fragment, id, info))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(saved -> android.util.Log.d("LyricsShowFragment", "song info saved = " + saved), Throwable::printStackTrace));
                }
            } else {
                AppLogger.logEvent("Lyrics_Import", "Load_Success");
            }
        } else {
            String path = result == null ? null : result.info.getPath();
            Song song = fragment.getSong();
            boolean sameSongShown = TextUtils.equals(path, song == null ? null : song.path) && fragment.getLyricsFile() != null;
            if (!sameSongShown) {
                fragment.showLoadFailed(result);
            }
        }
        fragment.setLoadingLyrics(true);
    }
}
