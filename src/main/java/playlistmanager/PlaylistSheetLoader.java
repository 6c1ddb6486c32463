/*
 * Opens a PlaylistDialog for the playlists selected in a PlaylistManagerFragment when run as a
 * Callable. call reads the selection through the fragment's presenter at the moment it runs, not
 * at construction, puts it in the dialog's arguments and shows the dialog over the activity; the
 * returned Unit carries no result.
 */
package playlistmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import audio.DialogHelper;

import dev.android.player.framework.data.model.PlayList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import unnamed.PlaylistDialog;

public final class PlaylistSheetLoader implements Callable {
    public final AppCompatActivity activity;
    public final PlaylistManagerFragment fragment;

    @Override
    public final Object call() {
        AppCompatActivity activity = this.activity;
        PlaylistManagerFragment fragment = this.fragment;
        List<PlayList> playlists = fragment.getPresenter().getSelectedPlaylists();
        PlaylistDialog dialog = new PlaylistDialog();
        Bundle bundle = new Bundle();
        // The cast needs the presenter to return an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("EXTRA_ARG_SONGS", (ArrayList<PlayList>) playlists);
        dialog.setArguments(bundle);
        DialogHelper.show(activity, dialog);
        return Unit.INSTANCE;
    }

    public PlaylistSheetLoader(AppCompatActivity activity, PlaylistManagerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
