package app.events;

import android.util.Log;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.internal.ads.gy;

import app.library.DirectoryInListFilter;
import app.library.EntityMapper;
import app.library.NonEmptyItemFilter;
import app.library.SongKeyMapper;
import app.rx.Consumer3;
import app.rx.Function2;
import app.rx.Task;
import app.sort.SortSettings;
import app.sync.Lock2;
import app.ui.search.SearchAlbumFragment;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.storage.sort.data.SortStatus;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util.ThreadHook;

/**
 * The one-argument apply branches on mode. The two-argument apply ignores mode and always builds
 * the directory list.
 */
public final class SortFunction implements LogEventStore.Callback, Consumer3, Function2 {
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
                gy.f(list, "it");
                // Returns the same list instance it was given, not a copy, after passing it to
                // e_2.q with a "name" SortStatus.
                android.widget.toast.e_2.q(list, Album.class, new SortStatus("name", 1));
                return list;
            }
            case 4: {
                // Copies the list, so later changes to the result leave the source list untouched.
                return new ArrayList<>((List)o);
            }
            case 3: {
                final List list2 = (List)o;
                android.widget.toast.e_2.q(list2, Album.class, new SortStatus("name", 1));
                return list2;
            }
            case 0: {
                final Throwable throwable = (Throwable)o;
                final Lock2 lock = LogEventStore.LOCK;
                // Always throws. The incoming failure is rewrapped as a SynchronizationException
                // and kept as its cause.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            case 1: {
                final Task task = (Task)o;
                final Executor executor = ThreadHook.executor;
                Log.d("RxHookConfig", "ThreadHook.setInitNewThreadSchedulerHandler apply");
                // The incoming Task is ignored, and every call returns the same
                // ThreadHook.scheduler.
                return ThreadHook.scheduler;
            }
        }
    }
    
    @Override
    public Object apply(final Object o, final Object o2) {
        final List list = (List) o;
        final List list2 = (List) o2;
        // Groups o by EntityMapper.PARENT_DIRECTORY and turns each group into a directory. A
        // directory is kept only if DirectoryInListFilter accepts it against o2 and its song count
        // is positive.
        final List list3 = (List) Collection$_EL.stream(((Map) Collection$_EL.stream(list)
                .collect(Collectors.groupingBy(EntityMapper.PARENT_DIRECTORY))).entrySet())
                .map(SongKeyMapper.DIRECTORY_FROM_GROUP).filter(new DirectoryInListFilter(list2))
                .filter(NonEmptyItemFilter.SONG_COUNT_POSITIVE)
                .collect(Collectors.toList());
        // The final order comes from the directory sort status, which is read again on each call.
        android.widget.toast.e_2.q(list3, Directory.class, SortSettings.getDirectorySortStatus());
        return list3;
    }
}
