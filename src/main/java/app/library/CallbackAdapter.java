/*
 * Bundles several unrelated callbacks in one class. The owner object is cast to whatever the
 * called interface method expects: a now-playing container, folder, genre, lyrics,
 * playlist-manager, settings, edit-song or directory fragment, a LyricsItem, or the DataManager.
 * Only accept looks at kind, and kind picks both the owner type and the payload type there. Each
 * of the other methods assumes a single owner type. No state is shared between calls beyond the
 * two final fields.
 */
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
import loading.LyricsResult;
import lyrics.store.LyricsItem;
import playlistmanager.PlaylistManagerFragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * owner must match the interface method that gets called, and for accept it must also match kind.
 * A wrong pairing fails at run time with ClassCastException, not at construction.
 */
public final class CallbackAdapter implements io.reactivex.rxjava3.functions.Function, Consumer, ImagePickerCallback, Action, TabLayoutMediator.TabConfigurationStrategy, Preference.OnPreferenceClickListener {
    /**
     * kind is only read by accept. The other callback methods ignore it.
     */
    public final int kind;
    public final Object owner;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Position 0 gets the queue title and starts selected, and position 1 gets the song title. Any
     * other position, such as 2, gets the lyrics title. After the position test, i is reused to
     * hold the string resource id.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        Fragment fragment = (NowPlayingContainerFragment) this.owner;
        int defaultIndex = NowPlayingContainerFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CustomTabView customTabView = new CustomTabView(fragment.requireContext(), null, 2);
        // Every tab is first cleared, so only the position-0 tab ends up selected.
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
        // The custom view replaces the tab's default content, so its title comes only from
        // setTabTitle above.
        tab.setCustomView(customTabView);
    }

    /**
     * obj's type depends on kind: a Disposable for 1, a List for 3, 4 and 7, a LyricsResult for 5,
     * and a Throwable for every other value.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                LyricsItem lyricsItem = (LyricsItem) this.owner;
                // Kind 1 receives a Disposable and only logs the title and artist of the owning
                // LyricsItem.
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                Log.d("@@@@@Lyrics", "getLocalFile onSubscribe " + lyricsItem.getTitle() + "," + lyricsItem.getArtist());
                return;
            case 3:
                FolderSongsFragment folderSongsFragment = (FolderSongsFragment) this.owner;
                List list = (List) obj;
                int folderFlag = FolderSongsFragment.DEFAULT_FLAG;
                // The folder's song list is passed on as-is, with false as the second argument.
                folderSongsFragment.showSongs(list, false);
                return;
            case 4:
                GenresFragment genresFragment = (GenresFragment) this.owner;
                List list2 = (List) obj;
                int genresDefault = GenresFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // The emitted genre list is checked for null and then passed on with true.
                genresFragment.updateGenres(list2, true);
                return;
            case 5:
                LyricsFragment lyricsFragment = (LyricsFragment) this.owner;
                LyricsResult lyricsResult = (LyricsResult) obj;
                int lyricsIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                boolean hasLyrics = false;
                // A null result counts as not succeeded, so it goes to the failure branch below
                // rather than throwing on a field read.
                boolean succeeded = lyricsResult != null && lyricsResult.success;
                // Saved success: close the song-info dialog, show the lyrics file, then copy the
                // result's title and artist onto the current song. The song info is then written
                // through SongInfoUpdater on the io scheduler, with the outcome delivered on the
                // main thread to BackgroundCallback kind 7.
                if (succeeded && lyricsResult.saved) {
                    lyricsFragment.setShowSearchWhenResumed(false);
                    FragmentManager childFragmentManager = lyricsFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The dialog is removed only when a fragment with that tag is present.
                    // Otherwise no transaction is started.
                    Fragment findFragmentByTag = childFragmentManager.findFragmentByTag("SongInfoDialogFragment");
                    if (findFragmentByTag != null) {
                        androidx.fragment.app.FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                        backStackRecord.remove(findFragmentByTag);
                        backStackRecord.commit();
                    }
                    lyricsFragment.showLyrics(lyricsResult.lyricsFile);
                    LyricsItem lyricsItem2 = lyricsResult.info;
                    Intrinsics.checkNotNullExpressionValue(lyricsItem2, "result.info");
                    try {
                        Song song = lyricsFragment.getSong();
                        // The id is read before the title and artist are overwritten. When getSong
                        // is null, SongInfoUpdater gets a null id and no song fields change.
                        Long l = song == null ? null : song.id;
                        Song song2 = lyricsFragment.getSong();
                        if (song2 != null) {
                            song2.title = lyricsItem2.getTitle();
                        }
                        Song song3 = lyricsFragment.getSong();
                        if (song3 != null) {
                            song3.artistName = lyricsItem2.getArtist();
                        }
                        int bufferSize = Flowable.bufferSize();
                        // The subscription is stored in DisposableMap under the fragment, and
                        // errors go to SingletonCallback.KIND_11.
                        DisposableMap.addDisposable(lyricsFragment, Flowable.fromCallable(new SongInfoUpdater(lyricsFragment, l, lyricsItem2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BackgroundCallback(lyricsFragment, 7), SingletonCallback.KIND_11, Functions.EMPTY_ACTION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Success without a save does the same dialog removal and display as above,
                    // logs a load-success event, and does not touch the song.
                    if (succeeded) {
                        lyricsFragment.setShowSearchWhenResumed(false);
                        FragmentManager childFragmentManager2 = lyricsFragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                        Fragment findFragmentByTag2 = childFragmentManager2.findFragmentByTag("SongInfoDialogFragment");
                        if (findFragmentByTag2 != null) {
                            androidx.fragment.app.FragmentTransaction backStackRecord2 = childFragmentManager2.beginTransaction();
                            backStackRecord2.remove(findFragmentByTag2);
                            backStackRecord2.commit();
                        }
                        lyricsFragment.showLyrics(lyricsResult.lyricsFile);
                        AppLogger.logEvent("Lyrics_Import", "Load_Success");
                    } else {
                        // On failure, the failed result's path is compared with the current song's
                        // path. TextUtils.equals treats two nulls as equal, so a null result with
                        // no current song also counts as a match.
                        LyricsItem lyricsItem3 = lyricsResult == null ? null : lyricsResult.info;
                        String artist = lyricsItem3 == null ? null : lyricsItem3.getPath();
                        Song song4 = lyricsFragment.getSong();
                        if (TextUtils.equals(artist, song4 == null ? null : song4.path)) {
                            // Example: a failed reload for the song on screen, while a lyrics file
                            // is already shown, keeps that file and shows no failure. A failure
                            // for another path, or with no lyrics file, calls showLoadFailed.
                            if (lyricsFragment.getLyricsFile() != null) {
                                hasLyrics = true;
                            }
                            if (hasLyrics) {
                                lyricsFragment.setLoadingLyrics(true);
                                return;
                            }
                        }
                        lyricsFragment.showLoadFailed(lyricsResult);
                        lyricsFragment.setLoadingLyrics(true);
                        return;
                    }
                }
                // setLoadingLyrics(true) is reached on every kind-5 path, including both early
                // returns above.
                lyricsFragment.setLoadingLyrics(true);
                return;
            case 7:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.owner;
                List list3 = (List) obj;
                int managerFlag = PlaylistManagerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list3, "ids");
                // The emitted ids are turned into a long array and opened as the play queue with
                // 0, 0L, IdType.NA and false. The now-playing screen is then opened on top.
                MusicServiceBridge.openQueue(kotlin.collections.CollectionsKt.toLongArray(list3), 0, 0L, IdType.NA, false);
                Navigator.openNowPlaying(playlistManagerFragment.requireContext());
                return;
            default:
                // Any kind other than 1, 3, 4, 5 or 7 expects a NowPlayingFragment owner and a
                // Throwable; it re-enables repeat after the error.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.owner;
                Throwable th = (Throwable) obj;
                int nowPlayingFlag = NowPlayingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                th.printStackTrace();
                NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
                // binding must still be set. If the view has already been torn down, checkNotNull
                // throws a NullPointerException.
                Intrinsics.checkNotNull(nowPlayingBinding);
                nowPlayingBinding.repeat.setEnabled(true);
                return;
        }
    }

    // Shuffles the given songs and fills up with other cached songs to at most 15 entries.
    @Override
    public Object apply(Object obj) {
        // Runs on the thread that emits, and can block it in blockingFirst below until the songs
        // relay has a value.
        DataManager dataManager = (DataManager) this.owner;
        List<Song> list = (List) obj;
        Objects.requireNonNull(dataManager);
        ArrayList arrayList = new ArrayList();
        // The caller's list is shuffled in place. With more than 15 songs, such as 20, only the
        // first 15 of the shuffled order are kept.
        Collections.shuffle(list);
        if (list.size() > 15) {
            list = list.subList(0, 15);
        } else {
            // Collectors.toMap throws IllegalStateException if two songs give the same key, so the
            // given list must not hold duplicates under SongIdOrAlbumMapper.SONG_ID.
            Map map = (Map) list.stream().collect(Collectors.toMap(SongIdOrAlbumMapper.SONG_ID, Function.identity()));
            // getCachedSongs gives a fresh ArrayList per emission, so removeIf and shuffle below
            // change only this copy, not the relay's list.
            List<Song> list2 = (List) dataManager.getCachedSongs().blockingFirst();
            if (map.size() > 0) {
                list2.removeIf(new SongIdInMapFilter(map));
            }
            Collections.shuffle(list2);
            // The given songs come first, in the map's iteration order rather than the shuffled
            // order. Cached songs follow.
            arrayList.addAll(map.values());
            // Example: 6 given songs and 40 remaining cached songs give 6 + 40 > 15, so list2 is
            // cut to 15 - 6 = 9 and the result holds 15. With 6 and 4, all 10 are kept.
            if (map.size() + list2.size() > 15) {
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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Returning true marks the click as handled, so the preference takes no default action.
        PolicyLinkOpener.openPrivacyPolicy(fragment.requireContext());
        return true;
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditSongFragment editSongFragment = (EditSongFragment) this.owner;
        int defaultPosition = EditSongFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(editSongFragment, "this$0");
        // A cancelled pick arrives as a null uri and is passed on as a null cover string.
        editSongFragment.updateCover(uri == null ? null : uri.toString());
    }

    @Override
    public void run() {
        DirectoryFragment directoryFragment = (DirectoryFragment) this.owner;
        int defaultFlags = DirectoryFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
        FragmentActivity activity = directoryFragment.getActivity();
        // getActivity is null once the fragment is detached, and then nothing is played.
        if (activity != null) {
            // The ids from collectSongIds are turned into a long array and all are played with 0L
            // and IdType.NA.
            MusicServiceBridge.playAll(activity, kotlin.collections.CollectionsKt.toLongArray(directoryFragment.collectSongIds()), 0L, IdType.NA);
        }
    }
}
