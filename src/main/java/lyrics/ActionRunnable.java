/*
 * Runs a deferred step for one of two playlist dialogs. Kind 0 treats the owner as a
 * CreatePlaylistFragment and any other kind as a RenamePlaylistFragment, then passes that
 * fragment's edit view to ViewHelper.showKeyboard.
 */
package lyrics;

import app.playlist.CreatePlaylistFragment;
import app.playlist.RenamePlaylistFragment;
import app.ui.listeners.ContentBottomSheetDialog;
import app.util2.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.CreatePlaylistDialogBinding;

public final class ActionRunnable implements Runnable {
   public final int kind;
   public final Object owner;

   /**
    * The owner is stored as a ContentBottomSheetDialog but cast in run to the fragment type that
    * matches kind, so a mismatched pair throws ClassCastException.
    */
   public ActionRunnable(ContentBottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.owner = dialog;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         CreatePlaylistFragment createFragment = (CreatePlaylistFragment)this.owner;
         Intrinsics.checkNotNullParameter(createFragment, "this$0");
         CreatePlaylistDialogBinding createBinding = createFragment.binding;
         // A null binding makes the run do nothing.
         if (createBinding != null) {
            ViewHelper.showKeyboard(createBinding.editView);
         }
         break;
      default:
         RenamePlaylistFragment editFragment = (RenamePlaylistFragment)this.owner;
         Intrinsics.checkNotNullParameter(editFragment, "this$0");
         CreatePlaylistDialogBinding editBinding = editFragment.binding;
         if (editBinding != null) {
            ViewHelper.showKeyboard(editBinding.editView);
         }
      }

   }
}
