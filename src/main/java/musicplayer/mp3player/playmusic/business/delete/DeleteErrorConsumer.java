package musicplayer.mp3player.playmusic.business.delete;

import io.reactivex.rxjava3.functions.Consumer;

import loading.LoadingDialogFragment;

/**
 * The error side of the presenter's delete work (queue.PlaylistQueueSubscriber kind 2 there, a
 * class not in the sources), written from its caller: a failed delete closes the loading dialog
 * and shows the delete failure.
 */
public final class DeleteErrorConsumer implements Consumer {
    public final Object target;

    public DeleteErrorConsumer(Object obj, int kind) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
        ((Throwable) obj).printStackTrace();
        LoadingDialogFragment.Companion.dismiss();
        compat.showDeleteFailed();
    }
}
