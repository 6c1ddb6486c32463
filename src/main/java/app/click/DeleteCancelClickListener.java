package app.click;

import android.view.View;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 0 of app.click.OptionClickListener, moved out of it so DeleteSongDialog does not wait for
 * the other screens it serves: the cancel button of the delete confirm sheet.
 */
public final class DeleteCancelClickListener implements View.OnClickListener {
    public final Object target;

    public DeleteCancelClickListener(Object obj, int i) {
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
                DeleteSongDialog dialog = (DeleteSongDialog) this.target;
                DeleteSongDialog.DeleteConfirmListener callback = dialog.getListener();
                // Completion runs only when the dialog has a callback, but the callback itself is
                // not called. The result subject is shared and static and is skipped when null.
                if (callback != null) {
                    // completes the pending delete request
                    io.reactivex.rxjava3.subjects.PublishSubject<musicplayer.mp3player.playmusic.business.delete.DeleteResult> emitter = DeleteSongPresenterCompat.songSubject;
                    if (emitter != null) {
                        emitter.onComplete();
                    }
                }
                // Closes the dialog in every case, even when nothing was completed.
                dialog.dismiss();
    }
}
