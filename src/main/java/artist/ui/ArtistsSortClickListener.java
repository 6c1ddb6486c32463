package artist.ui;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import app.util2.AppLogger;
import audio.DialogHelper;

import dev.android.player.framework.storage.sort.data.SortStatus;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sortdialog.ArtistSortOrders;
import sortdialog.SortSelectionDialog;

/**
 * Kind 2 of app.ui.listeners.ClickListener, moved out of it so ArtistsFragment does not wait for the
 * other screens ClickListener serves: the header's sort button opens the sort dialog.
 */
public final class ArtistsSortClickListener implements View.OnClickListener {
    public final Object target;

    public ArtistsSortClickListener(ArtistsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object obj = this.target;
                ArtistsFragment artistsFragment = (ArtistsFragment) obj;
                int artistsFlags = ArtistsFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(artistsFragment, "this$0");
                FragmentManager childFragmentManager = artistsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                SortStatus sortStatus = artistsFragment.mCurrentSort;
                // This check sits outside the try, so an unset sort escapes onClick instead of
                // being printed.
                if (sortStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                    throw null;
                }
                ArtistSortOrders artistSortOrders = new ArtistSortOrders();
                SortSelectionForwarder sortSelectionForwarder = new SortSelectionForwarder(artistsFragment);
                try {
                    SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
                    sortSelectionDialog.setArguments(BundleKt.bundleOf(new Pair("EXTRA_ARG_SELECTED", sortStatus)));
                    sortSelectionDialog.setListener(sortSelectionForwarder);
                    sortSelectionDialog.setOptionsProvider(artistSortOrders);
                    DialogHelper.show(childFragmentManager, sortSelectionDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logged even when showing the dialog failed above.
                AppLogger.logEvent("Library", "Artists_Sort");
                return;
    }
}
