/*
 * Serves as an RxJava Consumer, an RxJava Action and a preference click listener in one class,
 * holding an owner object and an integer kind fixed at construction. accept branches on kind and
 * casts the owner and the emitted value to the types that branch needs. The branches fill the
 * hidden-folder adapter, open a lyrics import dialog with copied text, open an add-to-playlist
 * dialog for paths, replace a playlist's song names, toast a backup result, or start a media scan.
 * onPreferenceClick treats the owner as a settings fragment, and run treats it as a list of song
 * ids. If the owner or the value does not match the kind, the casts throw ClassCastException.
 */
package app.folders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import app.playlist.AddToPlaylistFragment;
import app.playlist.CreatePlaylistFragment;
import app.playlist.PlaylistFragment;
import app.songs.SongSelectionDialog;
import app.files.scan.DefaultScanRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;
import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;
import app.playback.MusicServiceBridge;
import app.filter2.ListFilter;
import app.ui.settings.SettingsFragment;
import app.genres.GenresFragment;
import app.util2.AppLogger;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import dev.android.player.framework.data.model.Song;

import viewbinding.LyricsSearchBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

import lyrics.LyricsImportFragment;
import lyrics.LyricsSearchFragment;

import audio.DialogHelper;

public final class DispatchCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action, Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in accept. Kinds 0, 1, 2, 4 and 5 have their own branches; any other
     * value falls to the scan branch.
     */
    public final int kind;
    /**
     * The owner object. Its runtime type must be whatever the branch chosen by kind, or the called
     * interface method, casts it to.
     */
    public final Object target;

    public DispatchCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object owner = this.target;
        // kind picks which owner type and action this callback was created for
        switch (kind) {
            case 0:
                HiddenFoldersFragment hiddenFoldersFragment = (HiddenFoldersFragment) owner;
                List list = (List) obj;
                int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
                // The sort key is assigned before setData, so the adapter already holds "name"
                // when the new folder list arrives.
                hiddenFoldersFragment.getAdapter().sortKey = "name";
                hiddenFoldersFragment.getAdapter().setData(list);
                return;
            case 1:
                LyricsSearchFragment lyricsSearchFragment = (LyricsSearchFragment) owner;
                int defaultZero = LyricsSearchFragment.defaultZero;
                Intrinsics.checkNotNullParameter(lyricsSearchFragment, "this$0");
                Log.d("LyricsSearchFragment", "OnReceiver Copy Listener");
                AppLogger.logEvent("Lyrics_Import", "Search_Copy");
                // The host starts empty and stays empty if parsing fails or the URL has no
                // authority. For a page URL whose authority is a host name, that name is what gets
                // logged.
                String host = "";
                try {
                    LyricsSearchBinding lyricsSearchBinding = lyricsSearchFragment.binding;
                    Intrinsics.checkNotNull(lyricsSearchBinding);
                    Uri uri = Uri.parse(lyricsSearchBinding.webView.getUrl());
                    String authority = uri.getAuthority();
                    if (authority != null) {
                        host = authority;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLogger.logEvent("LyricsNet", host);
                FragmentManager childManager = lyricsSearchFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childManager, "childFragmentManager");
                Song song = lyricsSearchFragment.song;
                String copiedText = (String) obj;
                Intrinsics.checkNotNullExpressionValue(copiedText, "it");
                LyricsImportFragment importFragment = new LyricsImportFragment();
                // The dialog gets the current song and the copied text as arguments under the keys
                // "song" and "copy".
                importFragment.setArguments(BundleKt.bundleOf(new Pair("song", song), new Pair("copy", copiedText)));
                DialogHelper.show(childManager, importFragment);
                return;
            case 2:
                FragmentActivity activity = (FragmentActivity) owner;
                List paths = (List) obj;
                int defaultIndex = GenresFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue(paths, "it");
                AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
                Bundle bundle = new Bundle();
                // putStringArrayList requires an ArrayList, so the emitted list is copied into one
                // before it is bundled.
                bundle.putStringArrayList("paths", new ArrayList<>(paths));
                addToPlaylistFragment.setArguments(bundle);
                DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
                return;
            case 4:
                CreatePlaylistFragment createPlaylistFragment = (CreatePlaylistFragment) owner;
                List<String> names = (List) obj;
                CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;
                Intrinsics.checkNotNullParameter(createPlaylistFragment, "this$0");
                // Clearing first means the fragment's list ends up holding exactly the emitted
                // names instead of having them appended. An empty emission leaves it empty.
                createPlaylistFragment.songs.clear();
                List<String> songs = createPlaylistFragment.songs;
                Intrinsics.checkNotNullExpressionValue(names, "names");
                songs.addAll(names);
                return;
            case 5:
                PlaylistFragment playlistFragment = (PlaylistFragment) owner;
                Boolean bool = (Boolean) obj;
                int defaultCode = PlaylistFragment.defaultCode;
                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "isSuccess");
                ToastCompat toast;
                // Only success logs an analytics event. Both outcomes build a toast, which the
                // shared i() call below finishes.
                if (bool.booleanValue()) {
                    AppLogger.logEvent("Playlist", "More_BackupSuccess");
                    toast = ToastCompat.b(playlistFragment.requireContext(), R.string.backup_success);
                } else {
                    toast = ToastCompat.e(playlistFragment.requireContext(), false, R.string.backup_fail);
                }
                toast.i();
                return;
            default:
                ScanMusicActivity scanMusicActivity = (ScanMusicActivity) owner;
                ListFilter listFilter = (ListFilter) obj;
                int initialState = ScanMusicActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(scanMusicActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(listFilter, "it");
                // Example: a limit of 0 selects ParentDirRoots and 1 selects PublicStorageRoots,
                // while 2 or 7 both select DefaultScanRoots.
                int mode = listFilter.limit;
                // modes 0 and 1 use dedicated roots, any other mode the default ones
                FolderScanner scanner = mode != 0 ? mode != 1 ? mode != 2 ? new DefaultScanRoots(listFilter) : new DefaultScanRoots(listFilter) : new PublicStorageRoots(listFilter) : new ParentDirRoots(listFilter);
                MediaScanEngine mediaScanEngine = new MediaScanEngine(scanMusicActivity, listFilter, scanMusicActivity, null);
                // launch returns without waiting, so the ScanJob runs as a coroutine on the
                // engine's own scope while this method carries on.
                BuildersKt.launch(mediaScanEngine.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanJob(mediaScanEngine, scanner, null));
                // The activity keeps a strong reference to the running engine.
                scanMusicActivity.scanEngine = mediaScanEngine;
                // The notifier only gets a weak reference, so it does not keep the engine alive
                // after the activity drops it.
                app.scan.ScanNotifier.INSTANCE.setLastScanner(new java.lang.ref.WeakReference<>(mediaScanEngine));
                // A new folder pick is kept for the next scan.
                if (scanMusicActivity.foldersChanged) {
                    new app.lyrics.DataLoadTask(scanMusicActivity, 3).call();
                }
                return;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int initialPosition = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), ScanMusicActivity.class));
        AppLogger.logEvent("Settings", "ScanMusic");
        return true;
    }

    @Override
    public final void run() {
        List list = (List) this.target;
        int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(list, "$ids");
        MusicServiceBridge.countFavourites(CollectionsKt.toLongArray(list));
    }
}
