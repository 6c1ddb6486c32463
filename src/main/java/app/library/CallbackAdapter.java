package app.library;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import app.directory.DirectoryFragment;
import app.edit.EditSongFragment;
import app.events.SingletonCallback;
import app.genre.ui.GenresFragment;
import app.lyrics.LyricsRepository;
import app.nav.Navigator;
import app.nowplaying.CustomTabView;
import app.nowplaying.NowPlayingContainerFragment;
import app.nowplaying.NowPlayingFragment;
import app.permission.ImagePickerCallback;
import app.playback.MusicServiceBridge;
import util.disposable.DisposableMap;
import app.support.PolicyLinkOpener;
import app.tasks.BackgroundCallback;
import app.ui.folder.FolderSongsFragment;
import app.ui.settings.SettingsFragment;
import app.util2.AppLogger;
import viewbinding.NowPlayingBinding;
import lyrics.LyricsFragment;
import lyrics.SongInfoUpdater;
import lyrics.result.LyricsResult;
import lyrics.store.LyricsItem;
import playlistmanager.PlaylistManagerFragment;

import com.google.android.gms.internal.ads.gy;
import com.google.android.material.tabs.TabLayout;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import j$.util.Collection$_EL;
import j$.util.function.Function;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One adapter for several callback roles. kind selects the branch in accept only; every other
 * method casts owner to one fixed type, and a mismatched owner fails with ClassCastException at
 * the cast.
 */
public final class CallbackAdapter implements gd.g_2, gd.f_2, ImagePickerCallback, gd.a_2, com.google.android.material.tabs.c_2.b_2, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object owner;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void a(TabLayout.g_2 tab, int i) {
        // Tab 0 shows the queue and starts selected, tab 1 shows the song, and any other index
        // shows the lyrics title.
        Fragment fragment = (NowPlayingContainerFragment) this.owner;
        int defaultIndex = NowPlayingContainerFragment.DEFAULT_INDEX;
        gy.h(fragment, "this$0");
        CustomTabView customTabView = new CustomTabView(fragment.J0(), null, 2);
        customTabView.setTabSelected(false);
        if (i == 0) {
            customTabView.setTabSelected(true);
            i = musicplayer.mp3player.playmusic.R.string.queue;
        } else if (i != 1) {
            i = musicplayer.mp3player.playmusic.R.string.lyrics_show_title;
        } else {
            i = musicplayer.mp3player.playmusic.R.string.song;
        }
        customTabView.setTabTitle(i);
        tab.e = customTabView;
        tab.c();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                // Logging only; the disposable passed in is not used.
                LyricsItem lyricsItem = (LyricsItem) this.owner;
                kk.c_2 disposable = (kk.c_2) obj;
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                gy.h(lyricsItem, "$info");
                Log.d("@@@@@Lyrics", "getLocalFile onSubscribe " + lyricsItem.getTitle() + "," + lyricsItem.getLyrics());
                return;
            case 3:
                FolderSongsFragment folderSongsFragment = (FolderSongsFragment) this.owner;
                List list = (List) obj;
                int folderFlag = FolderSongsFragment.DEFAULT_FLAG;
                folderSongsFragment.showSongs(list, false);
                return;
            case 4:
                GenresFragment genresFragment = (GenresFragment) this.owner;
                List list2 = (List) obj;
                int genresDefault = GenresFragment.DEFAULT_INT;
                gy.h(genresFragment, "this$0");
                gy.f(list2, "it");
                genresFragment.updateGenres(list2, true);
                return;
            case 5:
                LyricsFragment lyricsFragment = (LyricsFragment) this.owner;
                LyricsResult lyricsResult = (LyricsResult) obj;
                int lyricsIndex = LyricsFragment.DEFAULT_INDEX;
                gy.h(lyricsFragment, "this$0");
                boolean hasLyrics = false;
                // A null result counts as failed and reaches showLoadError unchanged.
                boolean succeeded = lyricsResult != null && lyricsResult.success;
                // Succeeded and saved: remove the song info child, show the lyrics file, copy
                // fields from the result info into the current song, then run SongInfoUpdater.
                if (succeeded && lyricsResult.saved) {
                    lyricsFragment.showSearchWhenResumed = false;
                    FragmentManager childFragmentManager = lyricsFragment.getChildFragmentManager();
                    gy.f(childFragmentManager, "childFragmentManager");
                    Fragment findFragmentByTag = childFragmentManager.findFragmentByTag("LyricsSongInfoFragment");
                    if (findFragmentByTag != null) {
                        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(childFragmentManager);
                        backStackRecord.h(findFragmentByTag);
                        backStackRecord.d();
                    }
                    lyricsFragment.showLyrics(lyricsResult.lyricsFile);
                    LyricsItem lyricsItem2 = lyricsResult.info;
                    gy.f(lyricsItem2, "result.info");
                    try {
                        Song song = lyricsFragment.song;
                        // The id is read before the fields change, and it is null when no song is
                        // set.
                        Long l = song == null ? null : song.id;
                        Song song2 = lyricsFragment.song;
                        if (song2 != null) {
                            song2.title = lyricsItem2.getTitle();
                        }
                        Song song3 = lyricsFragment.song;
                        if (song3 != null) {
                            song3.artistName = lyricsItem2.getLyrics();
                        }
                        int bufferSize = ed.d_2.z;
                        DisposableMap.addDisposable(lyricsFragment, new kd.n_2<>(new SongInfoUpdater(lyricsFragment, l, lyricsItem2)).p(vd.a_2.c).p(dd.b_2.a()).m(new BackgroundCallback(lyricsFragment, 7), SingletonCallback.KIND_11, id.a_2.c));
                    } catch (Exception e) {
                        // Failures while updating are printed; isLoadingLyrics is still set below.
                        e.printStackTrace();
                    }
                } else {
                    // Succeeded but not saved: same removal and display, plus a Load_Success
                    // event, without touching the song.
                    if (succeeded) {
                        lyricsFragment.showSearchWhenResumed = false;
                        FragmentManager childFragmentManager2 = lyricsFragment.getChildFragmentManager();
                        gy.f(childFragmentManager2, "childFragmentManager");
                        Fragment findFragmentByTag2 = childFragmentManager2.findFragmentByTag("LyricsSongInfoFragment");
                        if (findFragmentByTag2 != null) {
                            androidx.fragment.app.a_2 backStackRecord2 = new androidx.fragment.app.a_2(childFragmentManager2);
                            backStackRecord2.h(findFragmentByTag2);
                            backStackRecord2.d();
                        }
                        lyricsFragment.showLyrics(lyricsResult.lyricsFile);
                        AppLogger.logEvent("Lyrics_Import", "Load_Success");
                    } else {
                        LyricsItem lyricsItem3 = lyricsResult == null ? null : lyricsResult.info;
                        String artist = lyricsItem3 == null ? null : lyricsItem3.getArtist();
                        Song song4 = lyricsFragment.song;
                        // TextUtils.equals treats two nulls as equal; when a lyrics file is
                        // already held, the error view is skipped.
                        if (TextUtils.equals(artist, song4 == null ? null : song4.path)) {
                            if (lyricsFragment.lyricsFile != null) {
                                hasLyrics = true;
                            }
                            if (hasLyrics) {
                                lyricsFragment.isLoadingLyrics = true;
                                return;
                            }
                        }
                        lyricsFragment.showLoadError(lyricsResult);
                        lyricsFragment.isLoadingLyrics = true;
                        return;
                    }
                }
                // Every branch ends with isLoadingLyrics set to true.
                lyricsFragment.isLoadingLyrics = true;
                return;
            case 7:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.owner;
                List list3 = (List) obj;
                int managerFlag = PlaylistManagerFragment.DEFAULT_FLAG;
                gy.h(playlistManagerFragment, "this$0");
                gy.f(list3, "ids");
                // Queues the received ids, then opens now playing.
                MusicServiceBridge.openQueue(ae.o_2.l0(list3), 0, 0L, IdType.NA, false);
                Navigator.openNowPlaying(playlistManagerFragment.F());
                return;
            default:
                // Any kind other than 1, 3, 4, 5 or 7 expects a NowPlayingFragment owner and a
                // Throwable; it re-enables play/pause after the error.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.owner;
                Throwable th = (Throwable) obj;
                int nowPlayingFlag = NowPlayingFragment.DEFAULT_FLAG;
                gy.h(nowPlayingFragment, "this$0");
                th.printStackTrace();
                NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
                gy.e(nowPlayingBinding);
                nowPlayingBinding.playPauseButton.setEnabled(true);
                return;
        }
    }

    // Shuffles the given songs and fills up with other cached songs to at most 15 entries.
    @Override
    public Object apply(Object obj) {
        DataManager dataManager = (DataManager) this.owner;
        List<Song> list = (List) obj;
        Objects.requireNonNull(dataManager);
        ArrayList arrayList = new ArrayList();
        // Shuffles the caller's list in place; with an unmodifiable list, Collections.shuffle
        // throws UnsupportedOperationException.
        Collections.shuffle(list);
        if (list.size() > 15) {
            // Over 15 songs: keep the first 15 of the shuffle and add no cached songs.
            list = list.subList(0, 15);
        } else {
            // toMap throws IllegalStateException on duplicate song ids. Map values carry no
            // defined order, so the input shuffle is not kept.
            Map map = (Map) Collection$_EL.stream(list).collect(Collectors.toMap(SongIdKeyMapper.SONG_ID, Function.identity()));
            List<Song> list2 = (List) dataManager.getCachedSongs().b();
            if (map.size() > 0) {
                // Drops cached songs already present in the given list, so none appears twice.
                Collection$_EL.removeIf(list2, new SongIdInMapFilter(map));
            }
            Collections.shuffle(list2);
            arrayList.addAll(map.values());
            if (map.size() + list2.size() > 15) {
                // Worked example: 4 given songs and 30 other cached songs keep 11 of the cached
                // ones, 15 in all; 4 given and 5 cached give 9. Empty input yields up to 15 cached
                // songs.
                list2 = list2.subList(0, 15 - map.size());
            }
            list = list2;
        }
        arrayList.addAll(list);
        return arrayList;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (SettingsFragment) this.owner;
        int initialPosition = SettingsFragment.INITIAL_POSITION;
        gy.h(fragment, "this$0");
        // Returning true marks the click as handled.
        PolicyLinkOpener.openPrivacyPolicy(fragment.F());
        return true;
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditSongFragment editSongFragment = (EditSongFragment) this.owner;
        int defaultPosition = EditSongFragment.DEFAULT_POSITION;
        gy.h(editSongFragment, "this$0");
        // A null uri is passed on as a null cover.
        editSongFragment.updateCover(uri == null ? null : uri.toString());
    }

    @Override
    public void run() {
        DirectoryFragment directoryFragment = (DirectoryFragment) this.owner;
        int defaultFlags = DirectoryFragment.DEFAULT_FLAGS;
        gy.h(directoryFragment, "this$0");
        FragmentActivity activity = directoryFragment.getActivity();
        // Playback starts only while the fragment is attached to an activity.
        if (activity != null) {
            MusicServiceBridge.playAll(activity, ae.o_2.l0(directoryFragment.collectSongIds()), 0L, IdType.NA);
        }
    }
}
