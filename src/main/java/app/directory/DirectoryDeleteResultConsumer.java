package app.directory;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Kind 3 of app.lyrics.ActionDispatcher (accept), moved out of it so DirectoryFragment does not wait for the other screens it serves: after a delete the list is redrawn.
 */
public final class DirectoryDeleteResultConsumer implements Consumer<Object> {
    public final Object target;

    public DirectoryDeleteResultConsumer(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
                DeleteResult result = (DeleteResult)o;
                DirectoryFragment directoryFragment = (DirectoryFragment)target;
                int directoryFlags = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                // A successful delete re-submits the current items. The adapter is refreshed
                // whether or not the delete succeeded.
                if (result.success) {
                    directoryFragment.getDirectoryAdapter().setItems(directoryFragment.getDirectoryAdapter().getItems());
                }

                directoryFragment.getDirectoryAdapter().refresh();
    }
}
