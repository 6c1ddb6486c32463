package app.lyrics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.player.tasks.ExcludeUtils;
import dev.android.player.framework.data.model.Directory;

/**
 * Excludes a directory from the library (its path as a one-element list) and returns Unit. Split
 * off LyricsFetchTask, whose second kind it was.
 */
public final class DirectoryExcludeTask implements Callable {

    public final Directory directory;

    public DirectoryExcludeTask(Directory directory) {
        this.directory = directory;
    }

    @Override
    public final Object call() {
        String path = directory.path;
        List<String> list = Collections.singletonList(path);
        ExcludeUtils.insertExcludes(list);
        return kotlin.Unit.INSTANCE;
    }
}
