package app.nowplaying;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util2.AppLogger;
import audio.DialogHelper;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Kind 3 of app.ui.QueueActionListener, moved out of it so NowPlayingFragment does not wait for the
 * other screens QueueActionListener serves. The add-to-playlist sheet is named by class, so the
 * page does not wait for it either.
 */
public final class AddToPlaylistClickListener implements View.OnClickListener {
    public static final String ADD_TO_PLAYLIST = "app.playlist.AddToPlaylistFragment";
    public final NowPlayingFragment target;

    public AddToPlaylistClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
				NowPlayingFragment nowPlayingFragment = (NowPlayingFragment)this.target;
				Song song = nowPlayingFragment.song;
				// With no current song no dialog opens, but the event is still logged.
				if (song != null) {
					FragmentManager fragmentManager2 = nowPlayingFragment.getChildFragmentManager();
					String str = song.path;
					List paths = Collections.singletonList(str);
					DialogFragment addToPlaylistFragment = (DialogFragment) fragmentManager2.getFragmentFactory()
							.instantiate(nowPlayingFragment.requireContext().getClassLoader(), ADD_TO_PLAYLIST);
					Bundle bundle = new Bundle();
					// Bundle only accepts an ArrayList, so the single path is copied into one.
					bundle.putStringArrayList("paths", new ArrayList(paths));
					addToPlaylistFragment.setArguments(bundle);
					DialogHelper.show(fragmentManager2, addToPlaylistFragment);
				}
				AppLogger.logEvent("FullScreen_Song", "AddtoPlaylist");
    }
}
