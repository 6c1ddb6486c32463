/*
 * Routes callbacks from RxJava streams, a Preference click and an image picker to screen handlers
 * held in target. Each interface method casts target and its argument to the types its branch
 * expects, so a mismatched pairing of kind and target fails with ClassCastException when the
 * callback fires. accept handles kinds 2, 3 and 5 and has a fallback for the rest. apply handles
 * kind 1 with a fallback, and run handles kind 6 with a fallback. onPreferenceClick and
 * onUriPicked ignore kind.
 */
package app.listeners;

import android.net.Uri;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import ui.songdetail.SongListAdapter;

import app.util2.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import bindings.EditGenreBinding;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.components.SongsHeaderView;

import app.click.DeletePermissionDialog;
import deletedialog.DeleteRetryDialog;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.storage.sort.data.SortStatus;
import dev.android.player.lyrics.provider.data.LyricsFile;

import audio.DialogHelper;

import app.directory.DirectoryFragment;

import app.edit.EditGenreFragment;

import app.genres.GenresFragment;

import app.permission.ImagePickerCallback;

import app.image.ImageLoader;

import java.util.stream.Collectors;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import files.ResultUtils;

import loading.LoadingDialogFragment;

import lyrics.store.LyricsItem;

import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.business.delete.ExcludePathPredicate;

import app.playback.MusicServiceBridge;

import app.library.ArtistNamePredicate;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.ui.settings.SettingsFragment;

import sleeptimer.SleepTimerHelper;

import ui.songdetail.SongDetailsFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;


// Shared callback object; kind selects which handler body runs for the target.
public final class DispatchCallback implements Function, Consumer, ImagePickerCallback, Action, Preference.OnPreferenceClickListener {
    /**
     * Picks the branch inside accept, apply and run. It is fixed at construction, so one instance
     * serves one handler.
     */
    public final int kind;
    /**
     * Owner of the handler, such as a fragment, presenter, activity or Pattern; its runtime type
     * must match what the kind's branch casts to.
     */
    public final Object target;

    public DispatchCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Consumer side: kind 2 finishes a song deletion, 3 enqueues song ids, 5 refreshes a song
     * list, and any other kind reports a failed backup for a Fragment target.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 2:
                {
                    DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
                    List paths = (List) obj;
                    Objects.requireNonNull(compat);
                    LoadingDialogFragment.Companion loading = LoadingDialogFragment.Companion;
                    // The loading dialog is closed before any outcome branch, so every path below
                    // starts with it dismissed.
                    loading.dismiss();
                    if (paths == null) {
                        new Exception("paths is null");
                        compat.showDeleteFailed();
                    } else if (compat.songs.size() == paths.size()) {
                        AppLogger.logEvent("Delete", "DeleteSuccess");
                        String message = wm0.j(compat.activity, musicplayer.mp3player.playmusic.R.plurals.NNNtracksdeleted,
                                paths.size());
                        ToastCompat.c(compat.activity, message).i();
                        loading.dismiss();
                        PublishSubject<DeleteResult> results = DeleteSongPresenterCompat.songSubject;
                        // songSubject is static and may be null when nobody listens; on full
                        // success the stream is also completed.
                        if (results != null) {
                            results.onNext(new DeleteResult(true, paths));
                            DeleteSongPresenterCompat.songSubject.onComplete();
                        }
                    } else if (compat.songs.size() > 1 && paths.size() > 0) {
                        // Only part of the files went away: keep the rest pending and offer them again.
                        List matchedItems = (List) compat.songs.stream().filter(new ExcludePathPredicate(paths))
                                .collect(Collectors.toList());
                        // songs is replaced with a new list, not changed in place.
                        compat.songs = (List) compat.songs.stream()
                                .filter(new ExcludePathPredicate(paths))
                                .collect(Collectors.toList());
                        // The partial outcome is published with success false and the paths that
                        // did come back.
                        PublishSubject<DeleteResult> results = DeleteSongPresenterCompat.songSubject;
                        if (results != null) {
                            results.onNext(new DeleteResult(false, paths));
                        }
                        // The retry dialog gets a fresh inner callback bound to this presenter, so
                        // its answer comes back to the same compat instance.
                        DeleteRetryDialog.Launcher.show(compat.activity, matchedItems, compat.new DeleteDialogCallback());
                    } else {
                        // Reached when no paths came back or a single song was not deleted. The
                        // user gets a DeletePermissionDialog wired to the presenter's callback
                        // instead of a retry list.
                        AppCompatActivity activity = compat.activity;
                        DeleteSongPresenterCompat.DeleteDialogCallback callback = compat.new DeleteDialogCallback();
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        DeletePermissionDialog dialog = new DeletePermissionDialog();
                        dialog.setCallback(callback);
                        DialogHelper.showDialog(activity, dialog);
                    }
                    return;
                }
            case 3:
                {
                    AppCompatActivity activity = (AppCompatActivity) this.target;
                    List ids = (List) obj;
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullExpressionValue(ids, "ids");
                    // ids must hold Long values, since toLongArray unboxes each element into the
                    // primitive array.
                    MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(ids), 0L, IdType.NA);
                    return;
                }
            case 5:
                {
                    SongDetailsFragment fragment = (SongDetailsFragment) this.target;
                    List items = (List) obj;
                    SongListAdapter adapter = fragment.getSongAdapter();
                    SortStatus status = fragment.mCurrentSort;
                    // mCurrentSort must be set before the song stream emits. Otherwise the Kotlin
                    // helper throws, and the throw null after it is never reached.
                    if (status == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                        throw null;
                    }
                    // The sort key is applied before setSongs, and the same items then feed the
                    // header index bar when it exists.
                    adapter.setSortKey(status.key);
                    fragment.getSongAdapter().setSongs(items);
                    fragment.getSongAdapter().loadBannerAd(fragment.requireContext());
                    SongsHeaderView indexBar = fragment.sortHeader;
                    if (indexBar != null) {
                        indexBar.setData(items);
                    }
                    return;
                }
            default:
                {
                    // Fallback for every kind not listed above. obj is the stream's error; it only
                    // triggers the backup_fail message, and its content is never read.
                    Fragment fragment = (Fragment) this.target;
                    Throwable error = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ToastCompat.e(fragment.requireContext(), false, musicplayer.mp3player.playmusic.R.string.backup_fail).i();
                    return;
                }
        }
    }

    /**
     * Function side: kind 1 maps a chosen file to a LyricsFile record, and any other kind treats
     * target as a Pattern and filters a list.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                {
                    LyricsItem lyricsItem = (LyricsItem) this.target;
                    File file = (File) obj;
                    Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                    // The key comes from the lyrics item and the path from the file's absolute
                    // path. The source tag is fixed to CUSTOM_CLIP, and no extension is set.
                    LyricsFile lyricsFile = new LyricsFile();
                    lyricsFile.setKey(ResultUtils.toKey(lyricsItem));
                    lyricsFile.setPath(file.getAbsolutePath());
                    lyricsFile.setSources("CUSTOM_CLIP");
                    lyricsFile.setExtension(null);
                    return lyricsFile;
                }
            default:
                {
                    Pattern pattern = (Pattern) this.target;
                    List list = (List) obj;
                    // Returns a new list and leaves the input list unchanged. It keeps the
                    // elements that ArtistNamePredicate accepts for this pattern with argument 1.
                    return (List) list.stream().filter(new ArtistNamePredicate(pattern, 1)).collect(Collectors.toList());
                }
        }
    }

    /**
     * Opens the sleep timer from settings and logs the event. Returning true tells the preference
     * framework the click was handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        SleepTimerHelper.show(settingsFragment);
        AppLogger.logEvent("Settings", "SleepTimer");
        return true;
    }

    /**
     * A null uri is not rejected: the cover view is loaded with null, and the edited genre's cover
     * is set to null.
     */
    @Override
    public void onUriPicked(Uri uri) {
        EditGenreFragment editGenreFragment = (EditGenreFragment) this.target;
        Intrinsics.checkNotNullParameter(editGenreFragment, "this$0");
        String uri2 = uri != null ? uri.toString() : null;
        EditGenreBinding binding = editGenreFragment.binding;
        // A null binding throws here, before anything is loaded or stored.
        Intrinsics.checkNotNull(binding);
        ShapeableImageView shapeableImageView = (ShapeableImageView) binding.cover;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, uri2, 2);
        Genre genre = editGenreFragment.editedGenre;
        if (genre != null) {
            genre.cover = uri2;
        }
        // Runs even when editedGenre is null, so the change callback always receives the original
        // genre and the current edited copy.
        editGenreFragment.onEditChanged(editGenreFragment.genre, genre);
    }

    /**
     * Action side: kind 6 plays all songs of the directory screen, and any other kind enqueues the
     * ids selected on the genres screen.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 6:
                {
                    DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
                    Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                    FragmentActivity activity = directoryFragment.getActivity();
                    // getActivity returns null once the fragment is detached, and then the action
                    // does nothing.
                    if (activity != null) {
                        MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(directoryFragment.collectSongIds()), 0L, IdType.NA);
                    }
                    return;
                }
            default:
                {
                    GenresFragment genresFragment = (GenresFragment) this.target;
                    Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                    FragmentActivity activity = genresFragment.getActivity();
                    if (activity != null) {
                        MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(genresFragment.getSelectedIds()), 0L, IdType.NA);
                    }
                    return;
                }
        }
    }
}
