/*
 * A single callback type whose behavior is chosen by mode, with target holding the object that
 * mode acts on. accept serves modes 0, 3, 4, 5 and any other value as the song-deletion handler;
 * apply serves mode 1 for lyrics and any other value for album search filtering; onActivityResult
 * ignores mode and always treats target as a DeleteSongPresenterCompat. A target of the wrong type
 * for the mode fails with a ClassCastException when the callback fires.
 */
package app.library;

import android.content.Context;
import android.net.Uri;
import android.widget.EditText;

import album.ui.AlbumDetailFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.components.BioAlbumsView;

import appcontext.AppContextHolder;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.lyrics.provider.data.LyricsResponse;

import app.edit.EditGenreFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.genre.ui.GenreDetailFragment;

import app.image.ImageLoader;


import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.lyrics.LyricsRepository;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import app.search2.SearchAllFragment;

import bindings.EditGenreBinding;

import app.songs.SongSelectionDialog;

import lyrics.store.LyricsItem;

import ui.AlbumPredicate;

import app.util2.AppPrefs;
import app.util2.Logger2;

public final class TaskCallback implements Consumer, Function, ActivityResultCallback {
    public final int mode;
    public final Object target;

    public TaskCallback(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    // Stores the picked document tree and asks again for delete confirmation
    @Override
    public void onActivityResult(Object obj) {
        DeleteSongPresenterCompat deleteSongPresenterCompat = (DeleteSongPresenterCompat) this.target;
        Uri uri = (Uri) obj;
        PublishSubject<DeleteRequest> queryKeys = DeleteSongPresenterCompat.resultSubject;
        Objects.requireNonNull(deleteSongPresenterCompat);
        // A null uri means no folder was picked; nothing is stored, but the confirm dialog below
        // is still shown.
        if (uri != null) {
            Context appContext = AppContextHolder.context;
            AppPrefs appPrefs = AppPrefs.getInstance(appContext);
            String treeUri = uri.toString();
            Objects.requireNonNull(appPrefs);
            // The picked tree is saved under document_tree_uri so it can be read back later from
            // AppPrefs.
            AppPrefs.preferences.edit().putString("document_tree_uri", treeUri).apply();
            // 3 = read and write permission
            appContext.getContentResolver().takePersistableUriPermission(uri, 3);
        }
        // Runs whether or not a folder was picked, showing the dialog again for the songs the
        // presenter already holds.
        deleteSongPresenterCompat.showConfirmDialog(deleteSongPresenterCompat.songs);
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                DataManager dataManager = (DataManager) this.target;
                Throwable e = (Throwable) obj;
                Objects.requireNonNull(dataManager);
                e.printStackTrace();
                Logger2 logger = Logger2.INSTANCE;
                // On a load error the stack trace is printed and an empty list is pushed to
                // albumsRelay, so its subscribers receive an empty album list.
                dataManager.albumsRelay.accept(Collections.emptyList());
                break;
            case 3:
                EditGenreFragment editGenreFragment = (EditGenreFragment) this.target;
                Genre genre = (Genre) obj;
                int defaultPosition = EditGenreFragment.DEFAULT_POSITION;
                Objects.requireNonNull(editGenreFragment);
                // genre and editedGenre each get their own newInstance() result built from the
                // loaded genre.
                editGenreFragment.genre = genre.newInstance();
                editGenreFragment.editedGenre = genre.newInstance();
                EditGenreBinding mediaEventForwarder = editGenreFragment.binding;
                // Each binding access is checked first, so a null binding throws instead of
                // updating the view.
                Intrinsics.checkNotNull(mediaEventForwarder);
                mediaEventForwarder.genre.setText(genre.name);
                EditGenreBinding mediaEventForwarder2 = editGenreFragment.binding;
                Intrinsics.checkNotNull(mediaEventForwarder2);
                EditText editText = mediaEventForwarder2.genre;
                String str = genre.name;
                // Puts the cursor at the end of the name: Rock gives position 4, and a null name
                // gives 0.
                editText.setSelection(str != null ? str.length() : 0);
                EditGenreBinding mediaEventForwarder3 = editGenreFragment.binding;
                Intrinsics.checkNotNull(mediaEventForwarder3);
                ShapeableImageView shapeableImageView = mediaEventForwarder3.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
                // Loads the genre's cover into the cover image view with ImageLoader, passing mode
                // 2.
                ImageLoader.load(shapeableImageView, genre, 2);
                break;
            case 4:
                AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this.target;
                List list = (List) obj;
                int defaultFlags = AlbumDetailFragment.DEFAULT_FLAGS;
                // Hands the loaded songs to the fragment, passing false as the second argument.
                albumDetailFragment.updateSongs(list, false);
                break;
            case 5:
                GenreDetailFragment genreDetailFragment = (GenreDetailFragment) this.target;
                List list2 = (List) obj;
                BioAlbumsView bioAlbumsView = genreDetailFragment.getLoadingAdapter();
                // With no adapter yet, the list is dropped and nothing is shown.
                if (bioAlbumsView != null) {
                    bioAlbumsView.setData(list2);
                    break;
                }
                break;
            default:
                SongSelectionDialog songSelectionDialog = (SongSelectionDialog) this.target;
                DeleteResult deleteResult = (DeleteResult) obj;
                int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(songSelectionDialog, "this$0");
                // Selected songs are removed from the view model only when the delete succeeded.
                if (deleteResult.success) {
                    songSelectionDialog.getViewModel().removeSongs(songSelectionDialog.getViewModel().getSelectedSongs());
                }
                // The selection is cleared after both success and failure.
                songSelectionDialog.getViewModel().clearSelection();
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 1:
                LyricsItem lyricsItem = (LyricsItem) this.target;
                LyricsResponse it = (LyricsResponse) obj;
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(lyricsItem, "$info");
                LyricsRepository lyricsRepository2 = LyricsRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Saves the fetched lyrics for this item through LyricsRepository and returns what
                // saveLyricsFile returns; a null response is rejected by the check above.
                return LyricsRepository.saveLyricsFile(lyricsItem, it);
            default:
                final Pattern pattern = (Pattern) this.target;
                List list = (List) obj;
                int noResultType = SearchAllFragment.NO_RESULT_TYPE;
                // Keeps only the items that pass AlbumPredicate built with the pattern and 1,
                // collecting them into a new list in their original order.
                return (List) list.stream().filter(new AlbumPredicate(pattern, 1)).collect(Collectors.toList());
        }
    }
}
