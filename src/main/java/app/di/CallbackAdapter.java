/*
 * Bundles several unrelated callbacks into one object: the constructor stores a captured object
 * and an integer type, and each callback method casts that object to the class it expects. accept
 * dispatches on type to update a fragment, an activity or a toast with the emitted value. apply
 * turns a downloaded lyrics file into a LyricsFile record, onValue records app-open ad shows, and
 * onUriPicked forwards a picked image to the album editor. Each type must be paired with the
 * matching param class, because a mismatch only shows up as a ClassCastException when the callback
 * fires.
 */
package app.di;

import logging2.StateListener;

import ads.AdStatus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.toast.ToastCompat;

import app.appopen.AppOpenAdManager;

import app.home.ForYouFragment;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.FragmentLyricsShowBinding;
import viewbinding.SearchBinding;

import dev.android.player.lyrics.provider.data.LyricsFile;
import dev.android.player.lyrics.widget.LrcViewComponent;

import app.directory.DirectoryFragment;

import app.edit.EditAlbumFragment;



import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import files.ResultUtils;

import kotlin.Pair;

import lyrics.LyricsFragment;

import app.lyrics.LyricsRepository;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.search.SearchActivity;

import app.permission.ImagePickerCallback;

import playlistmanager.PlaylistManagerFragment;



import app.rx.util.SessionStore;

import lyrics.store.LyricsItem;

import app.playlist.SongsFragment;

public final class CallbackAdapter implements
        Function,
        AdStatus.Listener,
        Consumer,
        ImagePickerCallback {
    /**
     * Only accept reads this. Values 4 and 6 to 10 have their own branches, and any other value
     * falls to the search-text branch.
     */
    public final int type;
    /**
     * This is the captured object the callbacks act on, and its runtime class must fit the
     * callback used: an Activity for onValue, a LyricsItem for apply, an EditAlbumFragment for
     * onUriPicked.
     */
    public final Object param;

    public CallbackAdapter(Object param, int type) {
        int invType = type;
        this.type = invType;
        this.param = param;
    }

    /**
     * On success the current time goes both to the static lastShowTime and to preferences under
     * show_time, so it outlives the process. The show listener, if one is set, is told the result
     * in either case.
     */
    @Override
    public void onValue(boolean isSuccess) {
        Activity activity = (Activity) param;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (isSuccess) {
            long showTime = AppOpenAdManager.lastShowTime = System.currentTimeMillis();
            // The preferences are opened once and cached in a static field, so later calls reuse
            // that instance. Mode 0 keeps the file private to the app.
            if (AppOpenAdManager.ConfigStore.prefs == null) {
                AppOpenAdManager.ConfigStore.prefs = activity.getSharedPreferences(
                        "BackAppOpenAdConfig", 0);
            }
            SharedPreferences prefs = AppOpenAdManager.ConfigStore.prefs;
            Intrinsics.checkNotNull(prefs);
            prefs.edit().putLong("show_time", showTime).apply();
        }
        StateListener callback = AppOpenAdManager.showCallback;
        if (callback != null) {
            callback.setActive(isSuccess);
        }
    }

    @Override
    public void accept(Object p0) {
        int invType = type;
        switch (invType) {
            // A true result builds the object from the backup_success text and a false result from
            // the backup_fail text. i() is then called on whichever object was built.
            case 4:
                Context context = (Context) param;
                Boolean success = (Boolean) p0;

                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullExpressionValue(success, "isSuccess");
                (success.booleanValue()
                        ? ToastCompat.c(context,
                                context.getResources().getText(R.string.backup_success))
                        : ToastCompat.f(context, false,
                                context.getResources().getText(R.string.backup_fail))).i();

                break;
            case 6:
                ((ForYouFragment) param).updateSections((Pair) p0);
                break;
            case 7:
                // The emitted Long is a player position, and the lyrics view scrolls to it so the
                // shown line follows playback. checkNotNull fails if the fragment's binding is
                // null at that moment.
                LyricsFragment lyricsFragment2 = (LyricsFragment) param;
                Long long1 = (Long) p0;

                int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(lyricsFragment2, "this$0");
                Log.d("LyricsShowFragment", "Player position  = " + long1);

                FragmentLyricsShowBinding lyricsBinding = lyricsFragment2.getBinding();
                Intrinsics.checkNotNull(lyricsBinding);
                final LrcViewComponent lrcView = lyricsBinding.lrcText;
                Intrinsics.checkNotNullExpressionValue(long1, "it");
                lrcView.scrollToTime(long1);

                break;
            case 8:
                // The same emitted list replaces the adapter's items and then drives the
                // empty-state view, so the two always reflect one list.
                final DirectoryFragment directoryFragment = (DirectoryFragment) param;
                List directories = (List) p0;

                int directoryCount = DirectoryFragment.DEFAULT_FLAGS;
                directoryFragment.getAdapter().setItems(directories);
                directoryFragment.updateEmptyState(directories);

                break;
            case 9:
                // The playlist list replaces the adapter's items, and unlike case 8 no empty-state
                // update follows.
                final PlaylistManagerFragment managerFragment = (PlaylistManagerFragment) param;
                List playlists = (List) p0;

                int managerCount = PlaylistManagerFragment.mCount;
                Intrinsics.checkNotNullParameter(managerFragment, "this$0");

                managerFragment.getAdapter().setItems(playlists);

                break;
            case 10:
                SongsFragment songsFragment = (SongsFragment) param;
                List songs = (List) p0;

                int songsCount = SongsFragment.defaultFlag;
                songsFragment.updateSongs(songs, false);

                break;
            // Here p0 is the search text. TextUtils.isEmpty treats null and "" alike: both make
            // the result pager INVISIBLE (it keeps its layout space) and set the grey search icon.
            // Any other text, for example "abc", makes the pager VISIBLE and sets the close icon.
            default:
                SearchActivity searchActivity = (SearchActivity) param;
                String p17 = (String) p0;

                int searchValue = SearchActivity.value;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");

                ImageView searchIcon;
                int iconRes;
                if (TextUtils.isEmpty(p17)) {
                    SearchBinding binding = searchActivity.binding;
                    // binding is a late-initialised property, so reading it before it is set
                    // raises the uninitialized-property error that names it, not a bare
                    // NullPointerException.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View viewpager = binding.viewpager;
                    Intrinsics.checkNotNullExpressionValue(viewpager, "binding.viewpager");
                    viewpager.setVisibility(View.INVISIBLE);
                    SearchBinding currentBinding = searchActivity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    searchIcon = currentBinding.searchIcon;
                    iconRes = R.drawable.ic_search_grey;
                } else {
                    SearchBinding binding = searchActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View viewpager = binding.viewpager;
                    Intrinsics.checkNotNullExpressionValue(viewpager, "binding.viewpager");
                    viewpager.setVisibility(View.VISIBLE);
                    SearchBinding currentBinding = searchActivity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    searchIcon = currentBinding.searchIcon;
                    iconRes = R.drawable.ic_search_close;
                }
                searchIcon.setImageResource(iconRes);
                break;
        }
    }

    /**
     * Ignores type and maps the emitted file to a LyricsFile for the captured item. A file of
     * length 0, which also covers one that does not exist, throws, so the stream fails instead of
     * storing an empty entry. Any throwable is passed on unchanged through rethrow.
     */
    @Override
    public Object apply(Object p0) {
        try {
            switch (type) {
                default:
                    LyricsItem info = (LyricsItem) param;
                    File file = (File) p0;
                    LyricsRepository repository = LyricsRepository.INSTANCE;
                    Intrinsics.checkNotNullParameter(info, "$info");
                    if (file.length() <= 0L) {
                        throw new Exception("file is empty");
                    }
                    LyricsFile lyricsFile = new LyricsFile();
                    // The key comes from the item, and the path is absolute so it does not depend
                    // on the working directory. The source is tagged LOCAL_FILE, and the update
                    // time is set to now.
                    lyricsFile.setKey(ResultUtils.toKey(info));
                    lyricsFile.setPath(file.getAbsolutePath());
                    lyricsFile.setSources("LOCAL_FILE");
                    lyricsFile.setUpdate(System.currentTimeMillis());
                    return lyricsFile;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A picked URI reaches the album editor as its string form, and a null uri becomes a null
     * cover.
     */
    @Override
    public void onUriPicked(Uri uri) {
        final Object o;
        EditAlbumFragment editAlbumFragment = (EditAlbumFragment) param;
        int value = EditAlbumFragment.FLAG_NONE;

        Intrinsics.checkNotNullParameter(editAlbumFragment, "this$0");
        if (uri != null) {
            o = uri.toString();
        } else {
            o = null;
        }
        editAlbumFragment.updateCover((String) o);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable leaves as-is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
