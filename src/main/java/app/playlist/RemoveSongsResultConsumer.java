/*
 * Takes the Boolean result of the playlist update and publishes it on
 * RemovePlaylistDialogFragment.resultSubject. If the result is true, it also shows a success toast
 * in the activity.
 */
package app.playlist;

import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import musicplayer.mp3player.playmusic.R;

public final class RemoveSongsResultConsumer implements Consumer {

    public final RemovePlaylistDialogFragment fragment;
    public final FragmentActivity activity;
    public final List songs;

    public RemoveSongsResultConsumer(RemovePlaylistDialogFragment fragment, FragmentActivity activity, List songs) {
        this.fragment = fragment;
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public final void accept(Object result) {

        FragmentActivity context = this.activity;
        List songList = this.songs;
        // A null or non-Boolean result throws here, before anything is published.
        Boolean removed = (Boolean) result;
        RemovePlaylistDialogFragment.resultSubject.onNext(removed);
        if (removed) {
            songList.size();

            try {
                // Toast errors are caught and printed so they never reach the stream; the result
                // was already published above.
                ToastCompat.makeText(context, R.string.music3_remove_successfully).display();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
