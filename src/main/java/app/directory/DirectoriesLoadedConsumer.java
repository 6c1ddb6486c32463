package app.directory;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 8 of app.di.CallbackAdapter, moved out of it so DirectoryFragment does not wait for the other screens it serves: a loaded folder list is shown.
 */
public final class DirectoriesLoadedConsumer implements Consumer<Object> {
    public final Object target;

    public DirectoriesLoadedConsumer(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object p0) {
                final DirectoryFragment directoryFragment = (DirectoryFragment) target;
                List directories = (List) p0;

                int directoryCount = DirectoryFragment.DEFAULT_FLAGS;
                directoryFragment.getAdapter().setItems(directories);
                // The empty state is recomputed from the same list just set.
                directoryFragment.updateEmptyState(directories);
    }
}
