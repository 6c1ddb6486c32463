package app.scan;

import android.widget.ProgressBar;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;
import scanbinding.ActivityScanFolderBinding;

/**
 * Kind 11 of app.permission2.ListenerDispatcher, moved out of it so ScanFolderActivity does not
 * wait for the other screens ListenerDispatcher serves: shows the music folders (first) with all
 * chosen except those left out of the last scan (second).
 */
public final class ScanFoldersLoadedConsumer implements Consumer {
    public final Object target;

    public ScanFoldersLoadedConsumer(Object obj, int i10) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
                ScanFolderActivity scanFolderActivity = (ScanFolderActivity) this.target;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                int i17 = ScanFolderActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(scanFolderActivity, "this$0");
                Object first = pair2.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "it.first");
                // The choose map is rebuilt from the new directory list first, so the removals
                // below apply to fresh entries and leave those directories unchosen.
                scanFolderActivity.getAdapter().setDirectories((List) first);
                scanFolderActivity.getAdapter().rebuildChooseMap();
                ActivityScanFolderBinding binding = scanFolderActivity.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(8);
                Object second = pair2.getSecond();
                Intrinsics.checkNotNullExpressionValue(second, "it.second");
                DirectoryAdapter adapter = scanFolderActivity.getAdapter();
                Objects.requireNonNull(adapter);
                for (Directory directory : (List<Directory>) second) {
                    adapter.mChooseMap.remove(Long.valueOf(adapter.getDirectoryKey(directory)));
                }
                adapter.notifyDataSetChanged();
                ActivityScanFolderBinding binding2 = scanFolderActivity.mBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                SelectedAllHeader selectedAllHeader = (SelectedAllHeader) binding2.selectedAllHeader;
                Collection<Directory> collection = scanFolderActivity.getAdapter().mChooseMap.values();
                Intrinsics.checkNotNullExpressionValue(collection, "mChooseMap.values");
                // Select-all is checked only when every item is chosen. For example, with 5
                // directories and 2 of them in the second list, 3 of 5 are chosen, so the header
                // stays unchecked.
                selectedAllHeader.setSelectedAll(CollectionsKt.toList(collection).size() == scanFolderActivity.getAdapter().getItemCount());
    }
}
