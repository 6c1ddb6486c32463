/*
 * Provides RxJava mappers that sort, copy or group library lists, selected by an int mode with
 * shared static instances. As a Function, it sorts a list of albums by name in place, makes a copy
 * of a list, or returns ThreadHook.scheduler for a scheduler-init hook. As a BiFunction, it
 * ignores mode and builds a name-sorted directory list from a list of songs and a list of
 * directories.
 */
package app.events;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.library.DirectoryInListFilter;
import app.library.EntityMapper;
import app.library.NonEmptyItemFilter;
import app.library.SongKeyMapper;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Supplier;
import app.sort.FieldComparator;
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

public final class SortFunction implements Function, BiFunction {
    // Selects the branch each callback takes
    public final int mode;
    
    // Shared instances for different usage patterns
    public static final SortFunction sortAlbumsFunction = new SortFunction(1);
    /**
     * apply has no branch for mode 2, so it sorts by album name in place, like the default branch.
     */
    public static final SortFunction flattenDirectoriesFunction = new SortFunction(2);
    public static final SortFunction groupDirectoriesFunction = new SortFunction(3);
    public static final SortFunction copyListFunction = new SortFunction(4);
    public static final SortFunction sortAlbumsDefault = new SortFunction(5);
    
    public SortFunction(int n) {
        mode = n;
    }
    @Override
    public Object apply(Object o) {
        // Modes 1, 3 and 4 have their own branches; every other mode, 2 and 5 included, takes the
        // default branch.
        switch (this.mode) {
            default: {
                final List list = (List)o;
                int initialState = SearchAlbumFragment.INITIAL_STATE;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Returns the same list instance it was given, not a copy, after sorting it
                // with a "name" SortStatus.
                list.sort(new FieldComparator<>(Album.class, "name", 1, true));
                return list;
            }
            case 4: {
                // Returns a shallow copy: the caller can reorder or resize the new list without
                // touching the source, but the elements are shared.
                return new ArrayList<>((List)o);
            }
            case 3: {
                final List list2 = (List)o;
                // The same in-place name sort as the default branch, so the caller's own list is
                // reordered and returned.
                list2.sort(new FieldComparator<>(Album.class, "name", 1, true));
                return list2;
            }
            case 1: {
                final Supplier task = (Supplier)o;
                final Executor executor = ThreadHook.executor;
                Log.d("RxHookConfig", "ThreadHook.setInitNewThreadSchedulerHandler apply");
                // The Supplier is never invoked; ThreadHook.scheduler is returned as the initial
                // new-thread scheduler instead.
                return ThreadHook.scheduler;
            }
        }
    }
    
    @Override
    public Object apply(final Object o, final Object o2) {
        final List list = (List) o;
        final List list2 = (List) o2;
        // Groups the first list by EntityMapper.PARENT_DIRECTORY and turns each group into a
        // Directory with SongKeyMapper.DIRECTORY_FROM_GROUP. It keeps the directories that pass
        // DirectoryInListFilter for the second list and NonEmptyItemFilter.SONG_COUNT_POSITIVE.
        // The group order from groupingBy is unspecified, so the sort below alone fixes the
        // result's order.
        final List list3 = (List) (((Map) list.stream()
                .collect(Collectors.groupingBy(EntityMapper.PARENT_DIRECTORY))).entrySet()).stream()
                .map(SongKeyMapper.DIRECTORY_FROM_GROUP).filter(new DirectoryInListFilter(list2))
                .filter(NonEmptyItemFilter.SONG_COUNT_POSITIVE)
                .collect(Collectors.toList());
        // By name, as the folder list sorts (DataManager.getDirectories).
        list3.sort(new FieldComparator<>(Directory.class, "name", 1, true));
        return list3;
    }
}
