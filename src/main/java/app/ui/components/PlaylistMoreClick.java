package app.ui.components;

import android.view.View;

import androidx.core.os.BundleKt;

import app.moreactions.PlaylistMoreDialogFragment;
import audio.DialogHelper;

import kotlin.Pair;

/** A playlist row's "more" button: the playlist's more sheet (play, queue, rename, delete...). */
public final class PlaylistMoreClick implements View.OnClickListener {
    public final PlaylistItemView row;

    public PlaylistMoreClick(PlaylistItemView row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (row.playlist == null) {
            return;
        }
        PlaylistMoreDialogFragment sheet = new PlaylistMoreDialogFragment();
        // The sheet reads its playlist under "extra_arg_dir".
        sheet.setArguments(BundleKt.bundleOf(new Pair<>("extra_arg_dir", row.playlist)));
        DialogHelper.show(row.getContext(), sheet);
    }
}
