package app.ui.components;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.nav.Navigator;
import app.playlist.CreatePlaylistFragment;

import dev.android.player.framework.data.model.PlayList;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The PlaylistItemView kind (the default) of app.ui.listeners.ClickListener, moved out of it so the
 * Playlists page does not wait for the other screens ClickListener serves: the "create new" row
 * opens the create-playlist sheet, any other row the playlist's detail page.
 */
public final class PlaylistItemClick implements View.OnClickListener {
    public final PlaylistItemView target;

    public PlaylistItemClick(PlaylistItemView target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int createNew = 0;
        AppCompatActivity playlistActivity = null;
        FragmentManager fragmentManager = null;
        AppCompatActivity hostActivity = null;
                PlaylistItemView playlistItemView = (PlaylistItemView) target;
                Intrinsics.checkNotNullParameter(playlistItemView, "this$0");
                PlayList playList = playlistItemView.playlist;
                // The create-new entry is a PlayList carrying a reserved id. A null playlist takes
                // the detail path below.
                if (playList != null && playList.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                    createNew = 1;
                }
                if (createNew != 0) {
                    Context context = playlistItemView.getContext();
                    if (context instanceof AppCompatActivity) {
                        hostActivity = (AppCompatActivity) context;
                    }
                    // Outside an AppCompatActivity, fragmentManager stays null and is passed on as
                    // null.
                    if (hostActivity != null) {
                        fragmentManager = hostActivity.getSupportFragmentManager();
                    }
                    List<String> emptyList = Collections.emptyList();
                    Intrinsics.checkNotNullExpressionValue(emptyList, "emptyList()");
                    // Given an empty list rather than null.
                    CreatePlaylistFragment.Companion.show(fragmentManager, emptyList);
                    return;
                }
                Context context2 = playlistItemView.getContext();
                if (context2 instanceof AppCompatActivity) {
                    playlistActivity = (AppCompatActivity) context2;
                }
                // playlistActivity is null when the view's context is not an AppCompatActivity.
                Navigator.openPlaylistDetail(playlistActivity, playlistItemView.playlist);
    }
}
