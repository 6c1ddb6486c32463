package artist.ui;

import dev.android.player.framework.storage.sort.data.SortStatus;

import sortdialog.SortSelectionDialog;

/** Hands the sort picked in the dialog to the artists page. */
public final class SortSelectionForwarder implements SortSelectionDialog.SortSelectionListener {
    private final ArtistsFragment fragment;

    public SortSelectionForwarder(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelection(SortStatus status) {
        fragment.onSortSelection(status);
    }
}
