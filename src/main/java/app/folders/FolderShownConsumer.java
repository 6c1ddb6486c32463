package app.folders;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;

import dev.android.player.framework.data.model.Directory;

/**
 * Kind 1 of app.events.CaptureFunction, moved out of it so HiddenFoldersFragment does not wait
 * for the other screens CaptureFunction serves: a shown folder leaves the hidden list.
 */
public final class FolderShownConsumer implements Consumer {
    public final Object first;
    public final Object second;

    public FolderShownConsumer(Object first, Object second, int n) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
                final HiddenFoldersFragment hiddenFoldersFragment = (HiddenFoldersFragment)this.first;
                final Directory directory = (Directory)this.second;
                // The Unit only marks completion and its value is unused. The captured directory
                // is what gets removed from the adapter.
                final Unit signal = (Unit)o;
                final int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(hiddenFoldersFragment, "this$0");
                Intrinsics.checkNotNullParameter(directory, "$data");
                hiddenFoldersFragment.getAdapter().removeItem(directory);
    }
}
