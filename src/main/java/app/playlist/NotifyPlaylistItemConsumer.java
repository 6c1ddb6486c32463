/*
 * Asks the playlist fragment's adapter to redraw the row of one playlist whenever the stream
 * emits, and ignores the emitted value.
 */
package app.playlist;

import android.util.Log;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Consumer;

public final class NotifyPlaylistItemConsumer implements Consumer {

    public final PlaylistFragment fragment;
    public final PlayList item;

    public NotifyPlaylistItemConsumer(PlaylistFragment fragment, PlayList item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void accept(Object result) {
        var playlistFragment = this.fragment;
        var playlist = this.item;

        // Any exception while getting the adapter or notifying it is logged and swallowed, so it
        // never reaches the stream's error handler.
        try {
            playlistFragment.getAdapter().notifyItem(playlist);
        } catch (Exception e) {
            Log.d("PlayListFragment", "notifyItem() exception: " + e);
            e.printStackTrace();
        }
    }
}
