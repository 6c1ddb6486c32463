/*
 * Holds RxJava consumers and mappers for scanning and deletion flows in one class, where an int
 * mode picks each branch and static instances fix the modes. As a Consumer, the default branch
 * logs a folder-selection change when a count is positive, while modes 5 to 9 print or drop a
 * throwable. As a Function, it maps songs to ids, tests a count, switches to the deleted-songs
 * stream, or hands back ThreadHook.scheduler for a scheduler hook.
 */
package app.events;

import android.database.Cursor;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import app.nowplaying.NowPlayingFragment;
import app.queue.QueueFragment;
import app.lyrics.LyricsRepository;
import app.moreactions.FolderMoreDialog;
import app.moreactions.PlaylistMoreDialogFragment;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Scheduler;
import app.util.ThreadHook;
import app.util2.AppLogger;
import app.util2.Logger2;
import kotlin.collections.CollectionsKt;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

public final class ScanFunction implements Consumer, Function
{
    // Selects the branch each callback takes
    public final int mode;
    
    // Shared instances for different usage patterns
    public static final ScanFunction cursorLongFirst = new ScanFunction(0);
    /**
     * Mode 2: apply maps a Long to true only when it is above zero.
     */
    public static final ScanFunction cursorPresentCheck = new ScanFunction(2);
    public static final ScanFunction deleteSongsAction = new ScanFunction(3);
    public static final ScanFunction scanErrorLog = new ScanFunction(4);
    public static final ScanFunction scanErrorIgnore = new ScanFunction(5);
    public static final ScanFunction scanErrorPrint = new ScanFunction(6);
    public static final ScanFunction scanErrorPrintSecond = new ScanFunction(7);
    public static final ScanFunction scanIdCollector = new ScanFunction(8);
    public static final ScanFunction scanResultLogger = new ScanFunction(9);
    public static final ScanFunction songIdCollector = new ScanFunction(10);
    
    public ScanFunction(int n) {
        mode = n;
    }
    @Override
    public void accept(Object o) {
        // Modes 5 to 9 have their own branches; all other modes read the value as an Integer
        // count.
        switch (this.mode) {
            default: {
                final Integer n = (Integer)o;
                final int defaultState = ScanMusicActivity.DEFAULT_STATE;
                // A null count throws here, before the comparison; a count of zero or below logs
                // nothing.
                Intrinsics.checkNotNullExpressionValue(n, "result");
                if (n > 0) {
                    AppLogger.logEvent("Scan", "SelectFolders_Change");
                    break;
                }
                break;
            }
            // Mode 9 neither prints nor rethrows the throwable, so the error is dropped.
            case 9: {
                final Throwable throwable = (Throwable)o;
                final int defaultArg = QueueFragment.DEFAULT_ARG;
                final Logger2 logger = Logger2.INSTANCE;
                break;
            }
            case 8: {
                final Throwable t = (Throwable)o;
                final int defaultValue = NowPlayingFragment.defaultValue;
                t.printStackTrace();
                break;
            }
            case 7: {
                ((Throwable)o).printStackTrace();
                break;
            }
            case 6: {
                ((Throwable)o).printStackTrace();
                break;
            }
            case 5: {
                ((Throwable)o).printStackTrace();
                break;
            }
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // apply handles modes 1, 2 and 3 itself; all other modes, 8 and 10 included, map songs to
        // ids.
        switch (this.mode) {
            default: {
                final List list = (List)o;
                int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Presized from the list size and filled with each song's id, boxed as a Long, in
                // input order.
                final ArrayList list2 = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(list, 10));
                final Iterator<Song> iterator = list.iterator();
                while (iterator.hasNext()) {
                    list2.add(Long.valueOf(iterator.next().id));
                }
                return list2;
            }
            case 3: {
                final Unit signal = (Unit)o;
                final int defaultCode = FolderMoreDialog.defaultCode;
                // The Unit is only a trigger; the result is the stream from observeDeletedSongs,
                // converted to an Observable.
                return DeleteSongPresenterCompat.observeDeletedSongs().toObservable();
            }
            case 2: {
                final Long n = (Long)o;
                final LyricsRepository repository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(n, "it");
                // A Long of 3 gives true and 0 gives false; a null Long throws at the null check
                // before unboxing.
                return n > 0L;
            }
            case 1: {
                final Scheduler scheduler = (Scheduler)o;
                final Executor executor = ThreadHook.executor;
                Log.d("RxHookConfig", "ThreadHook.setNewThreadSchedulerHandler apply");
                // The incoming scheduler is ignored and ThreadHook.scheduler is returned in its
                // place, as a new-thread scheduler handler, as the log line names it.
                return ThreadHook.scheduler;
            }
        }
    }
}
