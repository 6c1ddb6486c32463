package app.directory;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.player.tasks.ExcludeUtils;
import dev.android.player.framework.data.model.Directory;
import kotlin.Unit;

/**
 * Default kind of app.moreactions.PathsCallable, moved out of it so DirectoryFragment does not wait for the other screens it serves: the selected folders are left out of the library.
 */
public final class DirectoryHideCallable implements Callable<Object> {
    public final Object target;

    public DirectoryHideCallable(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public Object call() {
         DirectoryFragment fragment = (DirectoryFragment) target;
         Stream stream = (fragment.getAdapter().getSelectedItems()).stream();
         List paths = (List) stream.map(directory -> ((Directory) directory).path).collect(Collectors.toList());
         // The directory branch works only by side effect here: paths are excluded and just
         // Unit is returned.
         ExcludeUtils.insertExcludes(paths);
         return Unit.INSTANCE;
    }
}
