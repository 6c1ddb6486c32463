/*
 * Handles a tap on a row of the add-to-playlist list. The "create new" row closes the fragment and
 * opens a CreatePlaylistFragment that gets the selected song paths under EXTRA_SONGS. Any other
 * row runs LoadPlaylistSongsCallable for its playlist id, and on success AddedTracksToastConsumer
 * shows the toast and dismisses the fragment. Rows with no bound playlist are ignored.
 */
package app.playlist;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;

import app.velvetec.AppUtils;
import app.util2.AppLogger;

import audio.DialogHelper;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.List;

import kotlin.Pair;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import unnamed.LogHelper;

public final class PlaylistItemClickListener implements View.OnClickListener {

    public final AddToPlaylistFragment.PlaylistViewHolder holder;
    public final AddToPlaylistFragment fragment;

    public PlaylistItemClickListener(AddToPlaylistFragment.PlaylistViewHolder holder, AddToPlaylistFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayList playlist = this.holder.playlist;
        // A holder not yet bound to a playlist holds null here, and the tap then does nothing.
        if (playlist != null) {
            long playlistId = playlist.id;
            if (playlistId == PlayList.CREATE_NEW.id) {
                // The "create new" entry opens the create-playlist dialog with the selected songs
                this.fragment.dismiss();
                // The context is read after dismiss(). If it is not an AppCompatActivity, the
                // manager stays null and no dialog is shown, though the event is still logged.
                Context context = this.fragment.getContext();
                FragmentManager manager = null;
                FragmentActivity activity;
                if (context instanceof AppCompatActivity) {
                    activity = (AppCompatActivity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                }
                List paths = this.fragment.songPaths();
                CreatePlaylistFragment dialog = new CreatePlaylistFragment();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_SONGS", paths)));
                if (manager != null) {
                    DialogHelper.showDialog(manager, dialog);
                }
                AppLogger.logEvent("AddtoPlaylist", "CreateNew");
            } else {
                // The callable gets the fragment rather than the paths, so the paths are read only
                // when it runs.
                LoadPlaylistSongsCallable callable = new LoadPlaylistSongsCallable(playlistId, this.fragment);
                // The subscription is bound to this fragment. Errors go to
                // Functions.ON_ERROR_MISSING, and success shows the toast and dismisses the
                // fragment.
                AppUtils.bindToFragment(LogHelper.fetchFirst(new ObservableFromCallable<>(callable), "this.compose(RxIOMainCompose())")
                        .subscribe(new AddedTracksToastConsumer(this.fragment, playlistId), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION), this.fragment);
            }
        }
    }
}
