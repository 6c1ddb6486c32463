package app.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 1 of app.ui.DialogActionListener, moved out of it so DeletePermissionDialog does not wait
 * for the other screens it serves: the access button of the no-permission sheet.
 */
public final class DeletePermissionAllowClickListener implements View.OnClickListener {
    public final Object target;

    public DeletePermissionAllowClickListener(Object obj, int i) {
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
				DeletePermissionDialog deletePermissionDialog = (DeletePermissionDialog)this.target;
				Intrinsics.checkNotNullParameter(deletePermissionDialog, "this$0");
				// The event is logged before the callback and dismiss, even when no callback is set.
				AppLogger.logEvent("Delete", "DeleteFailed_Allow");
				DeleteCallback deleteCallback = deletePermissionDialog.getCallback();
				if (deleteCallback != null) {
					((DeleteSongPresenterCompat.DeleteDialogCallback)deleteCallback).requestPermission();
				}
				deletePermissionDialog.dismiss();
    }
}
