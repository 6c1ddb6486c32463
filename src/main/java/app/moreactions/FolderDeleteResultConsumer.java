package app.moreactions;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.Directory;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Kind 2 of app.playback.ActionHandler, moved out of it so FolderMoreDialog does not wait for the
 * other screens ActionHandler serves: a successful delete drops the folder from the list.
 */
public final class FolderDeleteResultConsumer implements Consumer<Object> {
    public final Object first;
    public final Object second;

    public FolderDeleteResultConsumer(FolderMoreDialog first, Directory second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object object) {
                FolderMoreDialog folderMoreDialog = (FolderMoreDialog)this.first;
                Directory directory = (Directory)this.second;
                DeleteResult deleteResult = (DeleteResult)object;
                Intrinsics.checkNotNullParameter(folderMoreDialog, "this$0");
                Intrinsics.checkNotNullParameter(directory, "$directory");
                WeakReference reference;
                BaseListAdapter adapter;
                // The directory is removed from the list only after a successful delete, and only
                // while the weakly held adapter is still alive. Otherwise nothing changes.
                if (!deleteResult.success || (reference = folderMoreDialog.getListenerRef()) == null || (adapter = (BaseListAdapter)reference.get()) == null) return;
                adapter.removeItem(directory);
    }
}
