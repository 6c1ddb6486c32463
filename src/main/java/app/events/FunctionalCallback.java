/*
 * Six preset RxJava callbacks share this class and pick their behaviour from the kind number fixed
 * at construction. For every kind, accept treats the item as a Throwable and prints its stack
 * trace. In apply, kind 2 sorts a list of Directory items by the session's sort status, and kind 3
 * unwraps the Boolean second field of a Pair. Any other kind takes a Unit and returns an
 * Observable of deleted songs. run does nothing.
 */
package app.events;

import android.util.Pair;


import app.folders.FileExplorerFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.nowplaying.NowPlayingFragment;
import app.genres.GenresFragment;
import app.feedback2.FeedbackAskHelper;
import app.rx.util.SessionStore;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

import dev.android.player.framework.data.model.Directory;

import java.util.List;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Shared callback whose behaviour is selected by {@code kind}; the unused static field reads
 * only make sure the owning classes are initialized.
 */
public final class FunctionalCallback
      implements Action, Function, Consumer {

    public static final FunctionalCallback KIND_1 = new FunctionalCallback(1);
    public static final FunctionalCallback KIND_2 = new FunctionalCallback(2);
    public static final FunctionalCallback KIND_3 = new FunctionalCallback(3);
    public static final FunctionalCallback KIND_4 = new FunctionalCallback(4);
    public static final FunctionalCallback KIND_5 = new FunctionalCallback(5);
    public static final FunctionalCallback KIND_6 = new FunctionalCallback(6);

    /**
     * Selects the branch in apply, where kinds 1, 4, 5 and 6 all fall to default.
     */
    public final int kind;

    public FunctionalCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

    }

    @Override
    public void accept(Object o) {
        // Both branches behave the same way. An item that is not a Throwable throws
        // ClassCastException, and otherwise its trace is printed.
        switch (kind){
            default:
                Throwable t1 = ((Throwable) o);
                int defauultCode = NowPlayingFragment. DEFAULT_CODE;
                t1.printStackTrace();
                return;
            case 4:
                Throwable t4 = ((Throwable) o);
                int defaultInt = FileExplorerFragment.DEFAULT_MODE;
                t4.printStackTrace();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind){
            case 2:
                List list = (List) o;
                // The result is the same list object that was passed to the sort helper, not a new
                // list.
                android.widget.toast.LyricsHelper.sortByStatuses(list, Directory.class, SessionStore.getSortStatus());
                return list;
            case 3:
                Pair<?, Boolean> p = (Pair)o;
                FeedbackAskHelper helper = FeedbackAskHelper.INSTANCE;
                // The first element of the pair is ignored. If the second is null, RxJava 3
                // rejects the null result with a NullPointerException.
                return ((Boolean) p.second);
            default:
                // For the default kind, o must be a Unit or the cast throws. The returned value
                // does not depend on o.
                Unit t5 = ((Unit) o);
                int defaultIndex = GenresFragment.DEFAULT_INDEX;
                // The Publisher is wrapped as an Observable, which requests an unbounded number of
                // items from it.
                return Observable.fromPublisher(DeleteSongPresenterCompat.observeDeletedSongs());
        }
    }

}
