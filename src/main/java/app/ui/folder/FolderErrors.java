package app.ui.folder;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 9 of {@link app.events.QueryFunction} (its errorIgnore), moved out of it so FoldersFragment
 * does not wait for the other screens QueryFunction serves.
 */
public final class FolderErrors implements Consumer<Throwable> {
    public static final FolderErrors errorIgnore = new FolderErrors();

    // Mode 9 takes the Throwable and neither prints nor logs it.
    @Override
    public void accept(Throwable o) {
        final Throwable throwable = (Throwable)o;
    }
}
