package artist.ui;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import audio.DialogHelper;

import dev.android.player.framework.storage.sort.data.SortStatus;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sortdialog.AlbumDetailSortOrders;
import sortdialog.SortSelectionDialog;

/**
 * Kind 2 of app.ui.QueueActionListener, moved out of it so ArtistDetailFragment does not wait for
 * the other screens QueueActionListener serves: the songs header's sort button opens the sort
 * dialog.
 */
public final class ArtistSongsSortClickListener implements View.OnClickListener {
    public final Object target;

    public ArtistSongsSortClickListener(ArtistDetailFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
				ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment)this.target;
				int i3 = ArtistDetailFragment.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(artistDetailFragment, "this$0");
				FragmentManager fragmentManager = artistDetailFragment.getChildFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
				SortStatus sortStatus = artistDetailFragment.mCurrentSort;
				// The current sort must be loaded before the button is used. If gy.r returns,
				// throw null raises NullPointerException.
				if (sortStatus == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
					throw null;
				}
				AlbumDetailSortOrders sortOrders = new AlbumDetailSortOrders();
				// Failures while building or showing the dialog are only printed, so the click
				// then has no visible effect.
				try {
					SortSelectionDialog sortSelectionDialog = new SortSelectionDialog();
					sortSelectionDialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_SELECTED", sortStatus)));
					sortSelectionDialog.setListener(artistDetailFragment);
					sortSelectionDialog.setOptionsProvider(sortOrders);
					DialogHelper.show(fragmentManager, sortSelectionDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
    }
}
