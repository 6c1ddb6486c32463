package app.folders;

import app.library.DirectoryInListFilter;
import app.library.EntityMapper;
import app.library.NonEmptyItemFilter;
import app.library.SongKeyMapper;
import app.sort.FieldComparator;
import io.reactivex.rxjava3.functions.BiFunction;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.Song;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

/**
 * The two-argument apply of app.events.SortFunction, moved out of it so HiddenFoldersFragment does
 * not wait for the other screens SortFunction serves: songs and incexc rows give the hidden folders.
 */
public final class HiddenDirectoriesCombiner implements BiFunction {
    public static final BiFunction<List<Song>, List<IncludeExcludeItem>, List<Directory>> COMBINER = new HiddenDirectoriesCombiner();

    @Override
    public Object apply(final Object o, final Object o2) {
        final List list = (List) o;
        final List list2 = (List) o2;
        // Groups o by EntityMapper.PARENT_DIRECTORY and turns each group into a directory. A
        // directory is kept only if DirectoryInListFilter accepts it against o2 and its song count
        // is positive.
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
