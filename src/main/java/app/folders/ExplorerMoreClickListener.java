package app.folders;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.FileExplorer;

import androidx.core.os.BundleKt;

import app.nowplaying.NowPlayingMoreDialog;
import audio.DialogHelper;
import kotlin.Pair;

/**
 * Kind 2 of app.ui.click.ActionClickListener, moved out of it so FileExplorerAdapter does not wait
 * for the other screens that listener serves: the more button of an audio-file row. The song sheet
 * it names (MoreActionsDialog) is NowPlayingMoreDialog, the more sheet of the song under
 * "extra_arg_song".
 */
public final class ExplorerMoreClickListener implements View.OnClickListener {
    public final Object target;

    public ExplorerMoreClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
                FileExplorerAdapter.FileViewHolder holder = (FileExplorerAdapter.FileViewHolder) this.target;
                int viewTypeFile = FileExplorerAdapter.FileViewHolder.VIEW_TYPE_FILE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Context context = v.getContext();
                FileExplorer fileExplorer = holder.currentItem;
                // When the holder has no current item, the dialog is shown with null audio rather
                // than skipped.
                NowPlayingMoreDialog dialog = new NowPlayingMoreDialog();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("extra_arg_song", fileExplorer != null ? fileExplorer.audio : null)));
                DialogHelper.show(context, dialog);
    }
}
