/*
 * Serves as one callback object for several listener interfaces, with target holding the fragment,
 * activity or song it acts on. accept and run switch on kind. accept handles values from reactive
 * streams: it shows a path-error toast, finishes album or song tag edits, fills a playlist, or
 * opens the add-to-playlist dialog. run either passes a song id to
 * MusicServiceBridge.countFavourites or re-enables the repeat control. test, the preference click
 * and the activity result ignore kind and cast target to one fixed type each.
 */
package app.tasks;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.toast.ToastCompat;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.m_2;

import app.directory.DirectoryFragment;
import app.edit.EditAlbumFragment;
import app.edit.EditSongFragment;
import app.moreactions.MoreActions;
import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.playlist.AddToPlaylistFragment;
import app.support.PolicyLinkOpener;
import app.ui.settings.SettingsFragment;

import audio.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import logging.BundleUtils;

import lyrics.LyricsFragment;

import musicplayer.mp3player.playmusic.R;


import loading.LyricsResult;

import app.rx.util.SessionStore;

import ui.PlaylistFragment;

import viewbinding.NowPlayingBinding;

public final class ListenerAdapter implements ActivityResultCallback, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Predicate, Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in accept and run only; the caller must pair it with a target of the type
     * that branch casts to.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public boolean onPreferenceClick(androidx.preference.Preference _preference) {
        SettingsFragment fragment = (SettingsFragment) target;
        int i = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PolicyLinkOpener.openPrivacyPolicy(fragment.requireContext());
        // Returning true reports the click as handled to the preference framework.
        return true;
    }

    @Override
    public void accept(Object obj) {
        EditAlbumFragment fragment;
        switch (kind) {
            case 2:
                Activity activity = (Activity) target;
                String status = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                String errMsg = activity.getString(R.string.error_playing_path_error);
                Intrinsics.checkNotNullExpressionValue(errMsg, "activity.getString(R.str…error_playing_path_error)");
                ToastCompat.f(activity, false, errMsg).i();
                return;
            case 4:
                fragment = (EditAlbumFragment) target;
                Boolean saved = (Boolean) obj;
                int i = EditAlbumFragment.FLAG_NONE2;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved, "it");
                // Passes the emitted save flag together with the fragment's original and edited
                // album.
                fragment.finishTagEdit(saved, fragment.originalAlbum, fragment.editedAlbum);
                return;
            case 5:
                EditSongFragment fragment2 = (EditSongFragment) target;
                Boolean saved2 = (Boolean) obj;
                int i2 = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved2, "it");
                // Same as the album case, but with the song before and after editing.
                fragment2.finishTagEdit(saved2, fragment2.song, fragment2.editedSong);
                return;
            case 7:
                PlaylistFragment fragment3 = (PlaylistFragment) target;
                List songs = (List) obj;
                int i3 = PlaylistFragment.DEFAULT_FLAG;
                // Pushes the list into the view model and then refreshes the empty state from the
                // same list, so both reflect one emission.
                fragment3.getViewModel().setItems(songs);
                fragment3.updateEmptyState(songs);
                return;
            default:
                // Any kind not matched above lands here, so target must be a FragmentActivity and
                // obj a list of song paths.
                FragmentActivity hostActivity = (FragmentActivity) target;
                List songPaths = (List) obj;
                int i4 = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(hostActivity, "$activity");
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue(songPaths, "it");
                AddToPlaylistFragment fragment4 = new AddToPlaylistFragment();
                Bundle args = new Bundle();
                // Stores the paths under the key "paths" in the new dialog fragment's arguments
                // before the dialog is shown.
                BundleUtils.putListAndNotify(songPaths, args, "paths", fragment4, args);
                DialogHelper.show(supportFragmentManager, fragment4);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                Song song = (Song) target;
                MoreActions.Action action = MoreActions.DEFAULT_ACTION;
                Intrinsics.checkNotNullParameter(song, "$it");
                long id = song.id;
                WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connectionMap = MusicServiceBridge.connectionsByContext;
                // Wraps the single id in a one-element array for the bridge call.
                MusicServiceBridge.countFavourites(new long[]{id});
                return;
            default:
                // Any kind other than 3 is treated as the now-playing callback.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                int i = NowPlayingFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                nowPlayingFragment.updateRepeatMode(true);
                NowPlayingBinding binding = nowPlayingFragment.binding;
                // Throws if the fragment's view binding has already been cleared when this action
                // runs.
                Intrinsics.checkNotNull(binding);
                binding.repeat.setEnabled(true);
        }
    }

    @Override
    public boolean test(Object obj) {
        LyricsFragment lyricsFragment = (LyricsFragment) target;
        LyricsResult it = (LyricsResult) obj;
        int i = LyricsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
        String path = it.info.getPath();
        Song song = lyricsFragment.getSong();
        // Keeps a result only when its path equals the current song's path; with no current song
        // the comparison is against null, so only a result whose path is null passes.
        return Intrinsics.areEqual(path, song == null ? null : song.path);
    }

    @Override
    public void onActivityResult(Object obj) {
        m_2 owner = (m_2) target;
        Map rawResult = (Map) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Collection grants = rawResult.values();
        // Walks the grant results until the first denied one
        if (!(grants instanceof Collection) || !grants.isEmpty()) {
            Iterator it = grants.iterator();
            while (it.hasNext()) {
                Boolean grant = (Boolean) it.next();
                // Throws if a map value is null instead of a Boolean.
                Intrinsics.checkNotNullExpressionValue(grant, "_grant");
                if (!grant) {
                    break;
                }
            }
        }
    }
}
