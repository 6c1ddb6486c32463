package app.playlist;

import android.view.View;

import app.ui.listeners.BaseBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 8 of unnamed.ActionClickListener, moved out of it so RenamePlaylistFragment does not wait
 * for the other screens ActionClickListener serves: Cancel closes the sheet.
 */
public final class RenameCancelClick implements View.OnClickListener {
    public final RenamePlaylistFragment target;

    public RenameCancelClick(RenamePlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                BaseBottomSheetDialog renamePlaylistFragment = (RenamePlaylistFragment) this.target;
                Intrinsics.checkNotNullParameter(renamePlaylistFragment, "this$0");
                renamePlaylistFragment.dismiss();
    }
}
