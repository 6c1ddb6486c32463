/*
 * On a tap, turns the held songs into their paths and runs AddPathsToPlaylistCallable with those
 * paths and the playlist id. RemoveSongsResultConsumer handles the result, and errors go to
 * SongListAdapter.SONG_LIST_10. The dialog is dismissed afterwards in every case, even when there
 * is no activity and nothing was started.
 */
package app.playlist;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adapter.SongListAdapter;
import app.velvetec.AppUtils;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import unnamed.LogHelper;

public final class RemoveSongsClickListener implements View.OnClickListener {

    public final RemovePlaylistDialogFragment fragment;
    public final long playlistId;
    public final ArrayList songs;

    public RemoveSongsClickListener(RemovePlaylistDialogFragment fragment, long playlistId, ArrayList songs) {
        this.fragment = fragment;
        this.playlistId = playlistId;
        this.songs = songs;
    }

    @Override
    public final void onClick(View view) {
        var dialog = this.fragment;
        long id = this.playlistId;
        ArrayList songList = this.songs;
        final FragmentActivity activity = dialog.getActivity();
        // Without an activity there is nothing to bind the subscription to, so the work is
        // skipped.
        if (activity != null) {
            // Sized from the song list, with 10 used only when no size is known, and filled with
            // one path per song in list order.
            final ArrayList paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songList, 10));
            final Iterator iterator = songList.iterator();
            while (iterator.hasNext()) {
                paths.add(((Song) iterator.next()).path);
            }

            final AddPathsToPlaylistCallable callable = new AddPathsToPlaylistCallable(id, paths);
            // The subscription is bound to the activity, so the result toast still comes after the
            // dismiss below.
            AppUtils.bindToFragmentActivity(
                    LogHelper.fetchFirst(new ObservableFromCallable<>(callable),
                            "this.compose(RxIOMainCompose())")
                            .subscribe(new RemoveSongsResultConsumer(dialog, activity, songList),
                                    SongListAdapter.SONG_LIST_10, Functions.EMPTY_ACTION), activity);
        }

        dialog.dismiss();
    }
}
