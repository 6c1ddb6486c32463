package app.sort;

import android.view.View;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import app.genre.ui.GenreDetailFragment;
import audio.DialogHelper;
import dev.android.player.framework.storage.sort.data.SortStatus;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import sortdialog.SongSortOrders;
import sortdialog.SortSelectionDialog;

/**
 * Type 1 of app.sleeptimer.ActionClickListener, moved out of it so GenreDetailFragment does not
 * wait for the other screens ActionClickListener serves: the songs header's sort button opens the
 * sort dialog.
 */
public final class SortClickHandler implements View.OnClickListener {
    private final GenreDetailFragment fragment;

    public SortClickHandler(GenreDetailFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final GenreDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final FragmentManager manager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
        final SortStatus status = fragment.getSortStatus();
        // The sort dialog needs a current sort to mark as selected. A null sort skips the
        // dialog and goes to the throwing path below.
        if (status != null) {
            final SongSortOrders getter = new SongSortOrders();

            // A failure while building or showing the sort dialog is printed and
            // swallowed, so the click then does nothing.
            try {
                final SortSelectionDialog dialog = new SortSelectionDialog();
                // The current sort is passed as EXTRA_ARG_SELECTED so the dialog opens
                // with it chosen. The fragment is set as its listener.
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_SELECTED", status)));
                dialog.setListener(fragment);
                dialog.setOptionsProvider(getter);
                DialogHelper.showWithManager(manager, dialog);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Reached only when mCurrentSort is null. The next line throws, so this branch
        // never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
        throw null;
    }
}
