/*
 * Routes RxJava map and consumer callbacks and an activity-result callback to many screens through
 * one class, with the integer fixed at construction picking which branch runs and what type the
 * stored target must be. apply turns an emitted list into another value: file entries from paths,
 * a key paired with a list, or songs filtered by a search query. accept pushes an emitted value
 * into a fragment, activity or view, and onActivityResult handles the outcome of a storage
 * permission request. Both fields are final and set once, so an instance holds no other state.
 * Each branch casts target and the emitted object, so a mismatched id and target fails with a
 * ClassCastException when the callback first runs.
 */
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

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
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

import io.reactivex.rxjava3.disposables.Disposable;

import app.folders.FileExplorerFragment;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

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

import kotlin.text.StringsKt;

import app.search.SearchYoutubeFragment;
import app.search.YoutubeSettings;

/* Shared callback whose behaviour is chosen by actionId; target is the object the callback acts on. */
public final class ListenerDispatcher implements ActivityResultCallback, Consumer, Function {

    /**
     * Selects the branch: apply handles 5 and 6 and sends every other id to the song filter, while
     * accept handles 1, 2, 3, 4, 7, 8, 10 and 11 and sends every other id to the YouTube search
     * branch; onActivityResult never reads it.
     */
    public final int actionId;

    /**
     * Must be of the type the chosen branch casts it to, and for the activity-result path always a
     * StoragePermissionFragment.
     */
    public final Object target;

    public ListenerDispatcher(Object obj, int i10) {
        this.actionId = i10;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // The same id must also be valid for accept if the instance is passed as a Consumer, since
        // both switches read one field.
        switch (this.actionId) {
            case 5:
                String str = (String) this.target;
                Iterable list = (List) obj;
                int i11 = FileExplorerFragment.ZERO_INDEX;
                Intrinsics.checkNotNullExpressionValue(list, "paths");
                // Capacity is the list size when the input is a Collection and 10 otherwise, so
                // one FileExplorer per path fits without growing.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (String path : (Iterable<String>) list) {
                    // The storage root is read again for every path, so the comparison below
                    // always uses the current root.
                    String innerPhonePath = Environment.getExternalStorageDirectory().getPath();
                    Intrinsics.checkNotNullExpressionValue(innerPhonePath, "getInnerPhonePath()");
                    // The second flag is true when the path does not start with the root, compared
                    // case-sensitively; with root /storage/emulated/0, the path
                    // /storage/ABCD/Music gives true. The third flag is true for every entry when
                    // the captured string is null or empty.
                    arrayList.add(new FileExplorer(new File(path), !StringsKt.startsWith(path, innerPhonePath, false), TextUtils.isEmpty(str)));
                }
                return arrayList;
            case 6:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                List list2 = (List) obj;
                int i12 = ForYouFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                // The key is read when the list arrives, not when this callback was built, so a
                // key changed in between is paired with the later list.
                return new kotlin.Pair<>(forYouFragment.currentKey, list2);
            default:
                AddTracksFragment addTracksFragment = (AddTracksFragment) this.target;
                Iterable list3 = (List) obj;
                int i13 = AddTracksFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(addTracksFragment, "this$0");
                zd0 zd0Var = addTracksFragment.binding;
                Intrinsics.checkNotNull(zd0Var);
                // The query is read once per emission, and that one value is applied to the whole
                // list.
                String valueOf = String.valueOf(((EditText) zd0Var.f).getText());
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj2 : list3) {
                    Song song = (Song) obj2;
                    int i14 = AddTracksFragment.ZERO_INDEX;
                    Intrinsics.checkNotNullParameter(song, "it");
                    // An empty query keeps every song; otherwise title or artist must match.
                    boolean z10 = true;
                    if (!TextUtils.isEmpty(valueOf)) {
                        // The pattern is built again for each song, but the query does not change
                        // inside the loop, so every song is tested against the same expression.
                        Pattern pattern = PatternUtils.compilePattern(valueOf, true);
                        // find() looks for a match anywhere in the text, so a query such as love
                        // keeps a song whose title is Endless love; a song is dropped only when
                        // neither the title nor the artist matches.
                        if (!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find()) {
                            z10 = false;
                        }
                    }
                    if (z10) {
                        arrayList2.add(obj2);
                    }
                }
                // A new list is returned with the kept songs in their original order; the input
                // list is not changed.
                return arrayList2;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) this.target;
        Boolean granted = (Boolean) obj;
        int i10 = StoragePermissionFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(storagePermissionFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        // The check above throws on a null result before this unboxing, so a null Boolean never
        // reaches the branch as false.
        if (granted) {
            AppLogger.logEvent("Storage", storagePermissionFragment.isSystem1() ? "System1_Allow" : "System2_Allow");
            // The event is logged before the grant callback runs, so it is recorded even if the
            // callback throws.
            storagePermissionFragment.onGranted.invoke();
            return;
        }
        boolean shouldShowRequestPermissionRationale;
        // Runtime permission rationale exists only from API 23; below that the flag is false, so a
        // denial there always takes the no-tips path.
        if (Build.VERSION.SDK_INT >= 23) {
            Activity activity = storagePermissionFragment.getActivity();
            // With no attached activity the flag defaults to true, so a detached fragment takes
            // the rationale branch.
            shouldShowRequestPermissionRationale = activity != null
                    ? activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                    : true;
        } else {
            shouldShowRequestPermissionRationale = false;
        }
        // When the system still offers a rationale, the dialog that explains the permission is
        // shown; otherwise the dialog without tips is shown.
        if (shouldShowRequestPermissionRationale) {
            AppLogger.logEvent("Storage", "System1_Deny");
            FragmentManager manager = storagePermissionFragment.getChildFragmentManager();
            // The deny event is already logged, so an absent manager only skips the dialog.
            if (manager == null) {
                return;
            }
            DialogHelper.show(manager, new PermissionDeniedDialog());
            return;
        }
        AppLogger.logEvent("Storage", "System2_Deny");
        FragmentManager manager2 = storagePermissionFragment.getChildFragmentManager();
        if (manager2 == null) {
            return;
        }
        DialogHelper.show(manager2, new PermissionDeniedNoTipsDialog());
    }

    @Override
    public final void accept(Object obj) {
        switch (this.actionId) {
            case 1:
                // The Disposable is not stored or used; this branch only logs the title and artist
                // when the lyrics request is subscribed.
                LyricsItem lyricsItem = (LyricsItem) this.target;
                Disposable disposable = (Disposable) obj;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                Log.d("@@@@@Lyrics", "getNetWorkFile onSubscribe " + lyricsItem.getTitle() + "," + lyricsItem.getArtist());
                return;
            case 2:
                DetailFragment detailFragment = (DetailFragment) this.target;
                Drawable drawable = (Drawable) obj;
                int i12 = DetailFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                CoverBinding coverBinding = detailFragment.binding;
                Intrinsics.checkNotNull(coverBinding);
                // A null drawable becomes a transparent ColorDrawable, so the previous cover is
                // cleared instead of staying on screen.
                if (drawable == null) {
                    drawable = new ColorDrawable(0);
                }
                coverBinding.coverImage.setImageDrawable(drawable);
                return;
            case 3:
                BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
                Long l10 = (Long) obj;
                int i13 = BottomPlayerVew.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
                // The Long is narrowed to int, so values past the int range wrap; the same
                // narrowed value goes to both colorIndex and the progress bar.
                int longValue = (int) l10.longValue();
                bottomPlayerVew.colorIndex = longValue;
                bottomPlayerVew.binding.progressBar.setProgress(longValue);
                return;
            case 4:
                FragmentActivity activity = (AppCompatActivity) this.target;
                List list = (List) obj;
                int i14 = PlaylistMoreDialogFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue(list, "paths");
                // A new dialog fragment is built on each emission and receives the path list
                // through its arguments bundle before it is shown.
                AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
                Bundle bundle = new Bundle();
                BundleUtils.putListAndNotify(list, bundle, "paths", addToPlaylistFragment, bundle);
                DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
                return;
            case 7:
                ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment) this.target;
                Artist artist = (Artist) obj;
                int i11 = ArtistDetailFragment.ZERO_INDEX;
                // Throws NullPointerException at once if the fragment reference is null, before
                // any view is touched.
                Objects.requireNonNull(artistDetailFragment);
                String name = artist.name;
                Intrinsics.checkNotNullExpressionValue(name, "artist.name");
                artistDetailFragment.setTitleText(name);
                // Glide.with(fragment) ties the cover request to the fragment's lifecycle, so it
                // is stopped when the fragment stops.
                com.bumptech.glide.Glide.with(artistDetailFragment).asBitmap().load(artist).apply(ImageLoader.getRequestOptions(artist))
                        .into(artistDetailFragment.createCoverTarget(musicplayer.mp3player.playmusic.R.mipmap.ic_no_cover_state, -1));
                SongsHeaderView songsHeader = artistDetailFragment.sortView;
                // The sort header may not exist yet, so it is updated only when present, while the
                // song adapter is always given the artist.
                if (songsHeader != null) {
                    songsHeader.setFromSource(artist);
                }
                artistDetailFragment.getSongAdapter().setSource(artist);
                return;
            case 8:
                LyricsFragment lyricsFragment = (LyricsFragment) this.target;
                Pair pair = (Pair) obj;
                int i15 = LyricsFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment, "this$0");
                // Only the second element of the android.util.Pair is used; the first is ignored.
                Object obj2 = pair.second;
                Intrinsics.checkNotNullExpressionValue(obj2, "it.second");
                lyricsFragment.updatePlayButton((Boolean) obj2);
                return;
            case 10:
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i16 = NowPlayingFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                nowPlayingFragment.updateFavouriteIcon(bool);
                return;
            case 11:
                ScanFolderActivity scanFolderActivity = (ScanFolderActivity) this.target;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                int i17 = ScanFolderActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(scanFolderActivity, "this$0");
                Object first = pair2.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "it.first");
                // The directories are set and the selection map rebuilt first, so the removals
                // below act on a map built from the new list.
                scanFolderActivity.getAdapter().setDirectories((List) first);
                scanFolderActivity.getAdapter().rebuildChooseMap();
                ActivityScanFolderBinding binding = scanFolderActivity.mBinding;
                if (binding == null) {
                    // This call always throws, so the throw null after it never runs; it only
                    // satisfies the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(8);
                Object second = pair2.getSecond();
                Intrinsics.checkNotNullExpressionValue(second, "it.second");
                DirectoryAdapter adapter = scanFolderActivity.getAdapter();
                Objects.requireNonNull(adapter);
                for (Directory directory : (List<Directory>) second) {
                    // Each directory in the second list is removed from the selection by its Long
                    // key; a directory that was never chosen is ignored.
                    adapter.mChooseMap.remove(Long.valueOf(adapter.getDirectoryKey(directory)));
                }
                // One full refresh after all removals, rather than one per directory, redraws
                // every row with its final selection state.
                adapter.notifyDataSetChanged();
                ActivityScanFolderBinding binding2 = scanFolderActivity.mBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                SelectedAllHeader selectedAllHeader = (SelectedAllHeader) binding2.selectedAllHeader;
                Collection<Directory> collection = scanFolderActivity.getAdapter().mChooseMap.values();
                Intrinsics.checkNotNullExpressionValue(collection, "mChooseMap.values");
                // Select-all is shown only when the chosen count equals getItemCount(); with 5
                // items and 3 still chosen it is false.
                selectedAllHeader.setSelectedAll(CollectionsKt.toList(collection).size() == scanFolderActivity.getAdapter().getItemCount());
                return;
            default:
                SearchYoutubeFragment searchYoutubeFragment = (SearchYoutubeFragment) this.target;
                String str = (String) obj;
                int i18 = SearchYoutubeFragment.ZERO_INT;
                Intrinsics.checkNotNullParameter(searchYoutubeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                qx qxVar = searchYoutubeFragment.binding;
                Intrinsics.checkNotNull(qxVar);
                ((MusicWebView) qxVar.c).clearHistory();
                qx qxVar2 = searchYoutubeFragment.binding;
                Intrinsics.checkNotNull(qxVar2);
                ((MusicWebView) qxVar2.c).loadUrl(YoutubeSettings.getResultsUrl() + str);
                return;
        }
    }
}
