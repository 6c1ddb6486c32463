/*
 * Bundles small RxJava callbacks into one class that is a Consumer, an Action and a Function at
 * once; ten shared instances, types 0 to 9, are created once and reused. accept handles emitted
 * values or errors: it completes the queue subject, logs a local lyrics file or prints a stack
 * trace. run handles completions: it releases the music service, clears the lyrics request queue
 * or sets the current index from the repeat mode. apply ignores the type and sorts an artist list.
 */
package unnamed;

import android.util.Log;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.lyrics.provider.data.LyricsFile;

import app.genre.ui.GenresFragment;
import java.util.List;
import app.nowplaying.NowPlayingFragment;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.lyrics.LyricsRepository;
import app.rx.util.SessionStore;

public final class MultiCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Function {
    /**
     * ActionClickListener uses this as the error callback of the playlist delete, where it closes
     * the subject that the success path would otherwise close.
     */
    public static final MultiCallback clearSubjectCallback = new MultiCallback(0);
    public static final MultiCallback logLyricsFile = new MultiCallback(1);
    public static final MultiCallback printErrorCallback = new MultiCallback(2);
    public static final MultiCallback closeDatabaseCallback = new MultiCallback(3);
    public static final MultiCallback printErrorOnlyCallback = new MultiCallback(4);
    public static final MultiCallback logLocalLyricsCallback = new MultiCallback(5);
    public static final MultiCallback completeLyricsCallback = new MultiCallback(6);
    public static final MultiCallback printErrorFinalCallback = new MultiCallback(7);
    public static final MultiCallback printErrorDefaultCallback = new MultiCallback(8);
    public static final MultiCallback toggleDebugCallback = new MultiCallback(9);
    // Selects which of the merged callback bodies runs.
    public final int type;

    public MultiCallback(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                Throwable throwable = (Throwable) obj;
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> subject = QueueEvents.keysSubject;
                // The subject is completed before being set to null, so its subscribers get
                // onComplete and later readers see null.
                if (subject != null) {
                    subject.onComplete();
                }
                QueueEvents.keysSubject = null;
                return;
            case 5:
                LyricsFile lyricsFile = (LyricsFile) obj;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                Log.d("@@@@@Lyrics", "getLocalFile onNext");
                Log.d("@@@@@Lyrics", "Load Lrc file from Local " + lyricsFile.getPath());
                return;
            case 7:
                Throwable throwable2 = (Throwable) obj;
                int defaultIndex = GenresFragment.DEFAULT_INDEX;
                throwable2.printStackTrace();
                return;
            // Any type other than 0, 5 and 7 reaches this branch, which casts the value to
            // Throwable.
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        List result = (List) obj;
        // The same list object that came in is returned. Its order comes from sortByStatuses,
        // called with the Artist class and the sort status read from SessionStore at call time.
        android.widget.toast.LyricsHelper.sortByStatuses(result, Artist.class, SessionStore.getSortStatus());
        return result;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 3:
                IMusicService iMusicService = MusicServiceBridge.service;
                // release is called only when a service is set, and its exceptions are printed
                // rather than passed to the stream.
                if (iMusicService != null) {
                    try {
                        iMusicService.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 6:
                Log.d("@@@@@Lyrics", "getLyricsFileIntelligent onComplete");
                // Completion of the intelligent lyrics lookup empties
                // LyricsRepository.requestQueue.
                LyricsRepository.requestQueue.clear();
                return;
            default:
                // Every type other than 3 and 6, type 9 included, runs this branch.
                int defaultInt = NowPlayingFragment.DEFAULT_INT;
                // Repeat mode 0 sets index 1, mode 1 sets index 2, and any other mode sets index
                // 0.
                if (MusicServiceBridge.getRepeatMode() == 0) {
                    MusicServiceBridge.setCurrentIndex(1);
                } else {
                    MusicServiceBridge.setCurrentIndex(MusicServiceBridge.getRepeatMode() == 1 ? 2 : 0);
                }
                return;
        }
    }
}
