package app.tasks;

import app.tasks.c_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import com.google.android.gms.internal.ads.gy;
import com.google.firebase.abt.AbtException;

import dev.android.player.framework.data.model.Song;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import logging.BundleUtils;

import lyrics.LyricsFragment;

import musicplayer.mp3player.playmusic.R;

import org.json.JSONArray;
import org.json.JSONException;

import results.LyricsResult;

import app.rx.util.SessionStore;

import ui.PlaylistFragment;

import viewbinding.NowPlayingBinding;

/**
 * One adapter type serves several callback interfaces. Each callback casts target to its own type,
 * so kind and target must be chosen together.
 */
public final class ListenerAdapter implements l6.a_2, ActivityResultCallback, gd.f_2, gd.a_2, gd.i_2, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public boolean onPreferenceClick(androidx.preference.Preference _preference) {
        // The clicked preference is not used. Every click opens the privacy policy and returns
        // true, which marks the click as handled.
        SettingsFragment fragment = (SettingsFragment) target;
        int i = SettingsFragment.INITIAL_POSITION;
        gy.h(fragment, "this$0");
        PolicyLinkOpener.openPrivacyPolicy(fragment.F());
        return true;
    }

    @Override
    public void accept(Object obj) {
        EditAlbumFragment fragment;
        switch (kind) {
            // The same path-error toast is shown whatever string arrives.
            case 2:
                Activity activity = (Activity) target;
                String status = (String) obj;
                gy.h(activity, "$activity");
                String errMsg = activity.getString(R.string.error_playing_path_error);
                gy.f(errMsg, "activity.getString(R.str…error_playing_path_error)");
                ToastCompat.f(activity, false, errMsg).i();
                return;
            case 4:
                fragment = (EditAlbumFragment) target;
                Boolean saved = (Boolean) obj;
                int i = EditAlbumFragment.FLAG_NONE2;
                gy.h(fragment, "this$0");
                gy.f(saved, "it");
                fragment.finishTagEdit(saved, fragment.originalAlbum, fragment.editedAlbum);
                return;
            case 5:
                EditSongFragment fragment2 = (EditSongFragment) target;
                Boolean saved2 = (Boolean) obj;
                int i2 = EditSongFragment.DEFAULT_POSITION;
                gy.h(fragment2, "this$0");
                gy.f(saved2, "it");
                fragment2.finishTagEdit(saved2, fragment2.song, fragment2.editedSong);
                return;
            case 7:
                PlaylistFragment fragment3 = (PlaylistFragment) target;
                List songs = (List) obj;
                int i3 = PlaylistFragment.DEFAULT_FLAG;
                // The playlist id comes from SessionStore when the songs arrive, not from the
                // fragment. It is set before the new songs are handed to the adapter.
                fragment3.getPlaylistAdapter().playlistId = SessionStore.get().playlistId;
                fragment3.getPlaylistAdapter().setSongs(songs);
                fragment3.updateEmptyState(songs);
                return;
            // Every kind without its own case lands here. The incoming list is passed to the
            // dialog under the "paths" key.
            default:
                FragmentActivity hostActivity = (FragmentActivity) target;
                List songPaths = (List) obj;
                int i4 = DirectoryFragment.DEFAULT_FLAGS;
                gy.h(hostActivity, "$activity");
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                gy.f(supportFragmentManager, "activity.supportFragmentManager");
                gy.f(songPaths, "it");
                AddToPlaylistFragment fragment4 = new AddToPlaylistFragment();
                Bundle args = new Bundle();
                BundleUtils.putListArguments(songPaths, args, "paths", fragment4, args);
                DialogHelper.show(supportFragmentManager, fragment4);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                Song song = (Song) target;
                MoreActions.Action action = MoreActions.DEFAULT_ACTION;
                gy.h(song, "$it");
                long id = song.id;
                WeakHashMap<Context, MusicServiceBridge.ServiceToken> connectionMap = MusicServiceBridge.connectionMap;
                // A one-element array holds just this song's id.
                MusicServiceBridge.countFavourites(new long[]{id});
                return;
            default:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                int i = NowPlayingFragment.DEFAULT_FLAGS;
                gy.h(nowPlayingFragment, "this$0");
                nowPlayingFragment.updateRepeatIcon(true);
                NowPlayingBinding binding = nowPlayingFragment.binding;
                // The binding is read when this runs, so the fragment's views are expected to
                // still exist.
                gy.e(binding);
                binding.playButton.setEnabled(true);
        }
    }

    @Override
    public boolean test(Object obj) {
        LyricsFragment lyricsFragment = (LyricsFragment) target;
        LyricsResult it = (LyricsResult) obj;
        int i = LyricsFragment.DEFAULT_INDEX;
        gy.h(lyricsFragment, "this$0");
        String path = it.source.path();
        Song song = lyricsFragment.song;
        // Lyrics are matched to the current song by path. When no song is set, the path is
        // compared against null.
        return gy.c(path, song == null ? null : song.path);
    }

    @Override
    public Object d(l6.g_2 task) {
        c_2 fetcher = (c_2) target;
        Objects.requireNonNull(fetcher);
        // Only when task.p() holds is the cache reset and the stored file deleted. Otherwise this
        // returns false and nothing changes.
        if (task.p()) {
            b9.e_2 cache = fetcher.c;
            synchronized (cache) {
                // The cache is reset before the file is deleted. Each step runs under the lock of
                // the object it touches.
                cache.c = l6.j_2.e(null);
            }
            b9.l_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // Experiments are forwarded only when the task result is non-null and fetcher.a is
            // set. Parse and ABT failures are only logged, and the method still returns true.
            if (task.l() != null) {
                JSONArray experiments = ((b9.f_2) task.l()).d;
                if (fetcher.a != null) {
                    try {
                        List newExperiments = c_2.d(experiments);
                        fetcher.a.c(newExperiments);
                    } catch (JSONException e1) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e1);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object obj) {
        m_2 owner = (m_2) target;
        Map rawResult = (Map) obj;
        gy.h(owner, "this$0");
        Collection grants = rawResult.values();
        // Walks the grant results until the first denied one
        if (!(grants instanceof Collection) || !grants.isEmpty()) {
            Iterator it = grants.iterator();
            while (it.hasNext()) {
                // Every map value must be a Boolean, or the cast throws.
                Boolean grant = (Boolean) it.next();
                gy.f(grant, "_grant");
                if (!grant) {
                    break;
                }
            }
        }
    }
}
