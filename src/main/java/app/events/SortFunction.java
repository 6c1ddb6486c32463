package app.events;

import android.util.Log;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import kotlin.jvm.internal.Intrinsics;

import app.library.DirectoryInListFilter;
import app.library.EntityMapper;
import app.library.NonEmptyItemFilter;
import app.library.SongKeyMapper;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Supplier;
import app.sort.SortSettings;
import app.sync.Lock2;
import app.ui.search.SearchAlbumFragment;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util.ThreadHook;

/**
 * The one-argument apply branches on mode. The two-argument apply ignores mode and always builds
 * the directory list.
 */
public final class SortFunction implements Function {
    // Selects the branch each callback takes
    public final int mode;
    
    // Shared instances for different usage patterns
    public static final SortFunction sortAlbumsFunction = new SortFunction(1);
    public static final SortFunction flattenDirectoriesFunction = new SortFunction(2);
    public static final SortFunction groupDirectoriesFunction = new SortFunction(3);
    public static final SortFunction copyListFunction = new SortFunction(4);
    public static final SortFunction sortAlbumsDefault = new SortFunction(5);
    
    public SortFunction(int n) {
        mode = n;
    }
    @Override
    public Object apply(Object o) {
        // Modes 2 and 5, and any value not listed, take the default branch.
        switch (this.mode) {
            default: {
                final List list = (List)o;
                int initialState = SearchAlbumFragment.INITIAL_STATE;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Returns the same list instance it was given, not a copy, after passing it to
                // e_2.q with a "name" SortStatus.
                android.widget.toast.LyricsHelper.sortByStatuses(list, Album.class, new SortStatus("name", 1));
                return list;
            }
            case 4: {
                // Copies the list, so later changes to the result leave the source list untouched.
                return new ArrayList<>((List)o);
            }
            case 3: {
                final List list2 = (List)o;
                android.widget.toast.LyricsHelper.sortByStatuses(list2, Album.class, new SortStatus("name", 1));
                return list2;
            }
            case 1: {
                final Supplier task = (Supplier)o;
                final Executor executor = ThreadHook.executor;
                Log.d("RxHookConfig", "ThreadHook.setInitNewThreadSchedulerHandler apply");
                // The incoming Supplier is ignored, and every call returns the same
                // ThreadHook.scheduler.
                return ThreadHook.scheduler;
            }
        }
    }
    
}
