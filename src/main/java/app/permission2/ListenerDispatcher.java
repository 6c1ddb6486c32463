package app.permission2;

import app.playlist.AddToPlaylistFragment;

import app.search3.AddTracksFragment;

import app.util2.AppLogger;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import artist.ui.ArtistDetailFragment;

import logging.BundleUtils;

import collections.CollectionUtils;
import collections.ListUtils;

import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.qx;
import com.google.android.gms.internal.ads.zd0;

import app.ui.detail.DetailFragment;

import ui.bindings.CoverBinding;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.FileExplorer;
import dev.android.player.framework.data.model.Song;
import dev.android.player.widget.misc.MusicWebView;
import dev.android.player.widget.text.EditText;

import audio.DialogHelper;

import app.scan.DirectoryAdapter;

import disposables.Disposable;

import app.folders.FileExplorerFragment;

import functions.Consumer3;
import functions.Transformer;

import app.ui.components.SongsHeaderView;

import app.home.ForYouFragment;

import app.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import lyrics.LyricsFragment;

import lyrics.store.LyricsItem;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

import app.nowplaying.NowPlayingFragment;

import app.moreactions.PlaylistMoreDialogFragment;

import regex.PatternUtils;

import app.lyrics.LyricsRepository;

import scanbinding.ActivityScanFolderBinding;

import strings.StringUtils;

import app.search.SearchYoutubeFragment;

/* Shared callback whose behaviour is chosen by actionId; target is the object the callback acts on. */
public final class ListenerDispatcher implements ActivityResultCallback, Transformer, Consumer3 {

    public final int actionId;

    public final Object target;

    /**
     * The actionId picks the branch: apply handles 5, 6 and everything else, and accept handles 1
     * to 4, 7, 8, 10, 11 and everything else. onActivityResult ignores actionId. The target must
     * be of the type the chosen branch casts it to, or a ClassCastException follows.
     */
    public ListenerDispatcher(Object obj, int i10) {
        this.actionId = i10;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.actionId) {
            case 5:
                String str = (String) this.target;
                Iterable list = (List) obj;
                int i11 = FileExplorerFragment.ZERO_INDEX;
                gy.f(list, "paths");
                // The size argument only sets the initial capacity and does not change the result.
                ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
                for (String path : (Iterable<String>) list) {
                    String innerPhonePath = Environment.getExternalStorageDirectory().getPath();
                    gy.f(innerPhonePath, "getInnerPhonePath()");
                    // The second flag is true when the path does not begin with the primary
                    // external storage path. The third flag is true for every entry when the
                    // target string is empty.
                    arrayList.add(new FileExplorer(new File(path), !StringUtils.startsWith(path, innerPhonePath, false, 2), TextUtils.isEmpty(str)));
                }
                return arrayList;
            case 6:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List list2 = (List) obj;
                int i12 = ForYouFragment.ZERO_INDEX;
                gy.h(forYouFragment, "this$0");
                // The pair carries the key current at emission time, so the receiver can match the
                // list to the key that produced it.
                return new kotlin.Pair<>(forYouFragment.currentKey, list2);
            default:
                AddTracksFragment addTracksFragment = (AddTracksFragment) this.target;
                Iterable list3 = (List) obj;
                int i13 = AddTracksFragment.ZERO_INDEX;
                gy.h(addTracksFragment, "this$0");
                zd0 zd0Var = addTracksFragment.binding;
                gy.e(zd0Var);
                // The query is read once per emission, so every song in this list is filtered
                // against the same text.
                String valueOf = String.valueOf(((EditText) zd0Var.f).getText());
                gy.f(list3, "it");
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj2 : list3) {
                    Song song = (Song) obj2;
                    int i14 = AddTracksFragment.ZERO_INDEX;
                    gy.h(song, "it");
                    // An empty query keeps every song; otherwise title or artist must match.
                    boolean z10 = true;
                    if (!TextUtils.isEmpty(valueOf)) {
                        Pattern pattern = PatternUtils.compilePattern(valueOf, true);
                        if (!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find()) {
                            z10 = false;
                        }
                    }
                    if (z10) {
                        arrayList2.add(obj2);
                    }
                }
                return arrayList2;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) this.target;
        Boolean granted = (Boolean) obj;
        int i10 = StoragePermissionFragment.ZERO_INDEX;
        gy.h(storagePermissionFragment, "this$0");
        gy.f(granted, "it");
        if (granted) {
            AppLogger.logEvent("Storage", storagePermissionFragment.firstRequest ? "System1_Allow" : "System2_Allow");
            storagePermissionFragment.onGranted.invoke();
            return;
        }
        boolean shouldShowRequestPermissionRationale;
        // Runtime permissions only exist from API 23, so older devices never show a rationale.
        // With no activity attached, the rationale is assumed true.
        if (Build.VERSION.SDK_INT >= 23) {
            Activity activity = storagePermissionFragment.C();
            shouldShowRequestPermissionRationale = activity != null
                    ? activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                    : true;
        } else {
            shouldShowRequestPermissionRationale = false;
        }
        // A true rationale means the user can still be asked again, so the explanatory dialog is
        // shown. False, which includes every device below API 23, gets the dialog without tips. A
        // denial logs System1_Deny or System2_Deny by this branch alone, not by firstRequest.
        if (shouldShowRequestPermissionRationale) {
            AppLogger.logEvent("Storage", "System1_Deny");
            FragmentManager manager = storagePermissionFragment.E();
            // If the fragment has no manager, the deny event is still logged but no dialog
            // appears.
            if (manager == null) {
                return;
            }
            DialogHelper.show(manager, new PermissionDeniedDialog());
            return;
        }
        AppLogger.logEvent("Storage", "System2_Deny");
        FragmentManager manager2 = storagePermissionFragment.E();
        if (manager2 == null) {
            return;
        }
        DialogHelper.show(manager2, new PermissionDeniedNoTipsDialog());
    }

    @Override
    public final void accept(Object obj) {
        switch (this.actionId) {
            case 1:
                LyricsItem lyricsItem = (LyricsItem) this.target;
                Disposable disposable = (Disposable) obj;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                gy.h(lyricsItem, "$info");
                Log.d("@@@@@Lyrics", "getNetWorkFile onSubscribe " + lyricsItem.getTitle() + "," + lyricsItem.getLyrics());
                return;
            case 2:
                DetailFragment detailFragment = (DetailFragment) this.target;
                Drawable drawable = (Drawable) obj;
                int i12 = DetailFragment.ZERO_INDEX;
                gy.h(detailFragment, "this$0");
                CoverBinding coverBinding = detailFragment.binding;
                gy.e(coverBinding);
                // A null result becomes a transparent drawable, which still replaces any cover
                // shown before.
                if (drawable == null) {
                    drawable = new ColorDrawable(0);
                }
                coverBinding.coverImage.setImageDrawable(drawable);
                return;
            case 3:
                BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
                Long l10 = (Long) obj;
                int i13 = BottomPlayerVew.ZERO_INDEX;
                gy.h(bottomPlayerVew, "this$0");
                // The long is narrowed to int, so values outside the int range wrap. The same
                // value is used as both colorIndex and progress.
                int longValue = (int) l10.longValue();
                bottomPlayerVew.colorIndex = longValue;
                bottomPlayerVew.binding.progressBar.setProgress(longValue);
                return;
            case 4:
                FragmentActivity activity = (AppCompatActivity) this.target;
                List list = (List) obj;
                int i14 = PlaylistMoreDialogFragment.ZERO_INDEX;
                gy.h(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                gy.f(supportFragmentManager, "activity.supportFragmentManager");
                gy.f(list, "paths");
                AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
                Bundle bundle = new Bundle();
                // The paths travel to the dialog through its argument bundle under the key
                // "paths", set before it is shown.
                BundleUtils.putListAndNotify(list, bundle, "paths", addToPlaylistFragment, bundle);
                DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
                return;
            case 7:
                ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment) this.target;
                Artist artist = (Artist) obj;
                int i11 = ArtistDetailFragment.ZERO_INDEX;
                Objects.requireNonNull(artistDetailFragment);
                String name = artist.name;
                gy.f(name, "artist.name");
                artistDetailFragment.setTitleText(name);
                // Loads the artist cover, with ic_no_cover_state as the fallback image.
                com.bumptech.glide.c_2.e(artistDetailFragment).c().L(artist).G_2(ImageLoader.getRequestOptions(artist))
                        .J(DetailFragment.createCoverTarget(artistDetailFragment, musicplayer.mp3player.playmusic.R.mipmap.ic_no_cover_state, 0, 2, null));
                SongsHeaderView songsHeader = artistDetailFragment.songsHeader;
                // The songs header may not exist yet, but the adapter update below runs either
                // way.
                if (songsHeader != null) {
                    songsHeader.setFromSource(artist);
                }
                artistDetailFragment.getSongAdapter().setArtist(artist);
                return;
            case 8:
                LyricsFragment lyricsFragment = (LyricsFragment) this.target;
                Pair pair = (Pair) obj;
                int i15 = LyricsFragment.ZERO_INDEX;
                gy.h(lyricsFragment, "this$0");
                Object obj2 = pair.second;
                gy.f(obj2, "it.second");
                // Only the second element of the pair is used. It must be a non-null Boolean.
                lyricsFragment.updatePlayButton((Boolean) obj2);
                return;
            case 10:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i16 = NowPlayingFragment.ZERO_INDEX;
                gy.h(nowPlayingFragment, "this$0");
                gy.f(bool, "it");
                nowPlayingFragment.setFavouriteIcon(bool);
                return;
            case 11:
                ScanFolderActivity scanFolderActivity = (ScanFolderActivity) this.target;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                int i17 = ScanFolderActivity.ZERO_INDEX;
                gy.h(scanFolderActivity, "this$0");
                Object first = pair2.getFirst();
                gy.f(first, "it.first");
                // The choose map is rebuilt from the new directory list first, so the removals
                // below apply to fresh entries and leave those directories unchosen.
                scanFolderActivity.getAdapter().setDirectories((List) first);
                scanFolderActivity.getAdapter().rebuildChooseMap();
                ActivityScanFolderBinding binding = scanFolderActivity.mBinding;
                if (binding == null) {
                    gy.r("mBinding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(8);
                Object second = pair2.getSecond();
                gy.f(second, "it.second");
                DirectoryAdapter adapter = scanFolderActivity.getAdapter();
                Objects.requireNonNull(adapter);
                for (Directory directory : (List<Directory>) second) {
                    adapter.mChooseMap.remove(Long.valueOf(adapter.getDirectoryKey(directory)));
                }
                adapter.a.b();
                ActivityScanFolderBinding binding2 = scanFolderActivity.mBinding;
                if (binding2 == null) {
                    gy.r("mBinding");
                    throw null;
                }
                SelectedAllHeader selectedAllHeader = (SelectedAllHeader) binding2.selectedAllHeader;
                Collection<Directory> collection = scanFolderActivity.getAdapter().mChooseMap.values();
                gy.f(collection, "mChooseMap.values");
                // Select-all is checked only when every item is chosen. For example, with 5
                // directories and 2 of them in the second list, 3 of 5 are chosen, so the header
                // stays unchecked.
                selectedAllHeader.setSelectedAll(((ArrayList) ListUtils.toList(collection)).size() == scanFolderActivity.getAdapter().getItemCount());
                return;
            default:
                SearchYoutubeFragment searchYoutubeFragment = (SearchYoutubeFragment) this.target;
                String str = (String) obj;
                int i18 = SearchYoutubeFragment.ZERO_INT;
                gy.h(searchYoutubeFragment, "this$0");
                gy.f(str, "it");
                qx qxVar = searchYoutubeFragment.binding;
                gy.e(qxVar);
                ((MusicWebView) qxVar.c).clearHistory();
                qx qxVar2 = searchYoutubeFragment.binding;
                gy.e(qxVar2);
                ((MusicWebView) qxVar2.c).loadUrl("https://m.youtube.com/results?search_query=" + str);
                return;
        }
    }
}
