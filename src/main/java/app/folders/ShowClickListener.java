package app.folders;

import android.content.Context;
import android.view.View;

import dev.android.player.framework.data.model.Directory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 of app.battery.ActionClickListener, moved out of it so HiddenFoldersFragment does not
 * wait for the other screens that listener serves: the Show button of a hidden-folder row.
 */
public final class ShowClickListener implements View.OnClickListener {
   public final Object target;
   public final Object argument;

   public ShowClickListener(final Object target, final Object argument, final int mode) {
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(final View view) {
         HiddenFolderAdapter.FolderViewHolder holder = (HiddenFolderAdapter.FolderViewHolder) target;
         HiddenFolderAdapter adapter = (HiddenFolderAdapter) argument;
         int type = HiddenFolderAdapter.FolderViewHolder.DEFAULT_TYPE;
         Intrinsics.checkNotNullParameter((Object)holder, "this$0");
         Intrinsics.checkNotNullParameter((Object)adapter, "this$1");
         // If the holder has no directory or the adapter has no listener, the click does nothing.
         Directory directory = holder.directory;
         if (directory != null) {
            HiddenFolderAdapter.FolderClickListener listener = adapter.listener;
            if (listener != null) {
               Context context = view.getContext();
               Intrinsics.checkNotNullExpressionValue((Object)context, "it.context");
               listener.onFolderClick(context, directory);
            }
         }
   }
}
