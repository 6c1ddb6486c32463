package app.click;

import android.view.View;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 3 of ui.listeners.ClickDispatcher, moved out of it so DeletePermissionDialog does not wait
 * for the other screens it serves: the cancel button of the no-permission sheet.
 */
public final class DeletePermissionCancelClickListener implements View.OnClickListener {
    public final Object target;

    public DeletePermissionCancelClickListener(Object obj, int type) {
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
                DeletePermissionDialog dialog = (DeletePermissionDialog) this.target;
                // The callback is optional. The cancel event is logged and dismiss() is called even
                // without it.
                if (dialog.getCallback() != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) dialog.getCallback()).onFinished();
                }
                AppLogger.logEvent("Delete", "DeleteFailed_Cancel");
                dialog.dismiss();
    }
}
