package musicplayer.mp3player.playmusic.business.delete;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import appcontext.AppContextHolder;

import java.util.Objects;

import app.util2.AppPrefs;

/**
 * The activity result of app.library.TaskCallback (kind 2), moved out of it so the presenter does
 * not wait for the other screens it serves.
 */
public final class TreeUriResultCallback implements ActivityResultCallback {
    public final Object target;

    public TreeUriResultCallback(Object obj, int mode) {
        this.target = obj;
    }

    // Stores the picked document tree and asks again for delete confirmation
    @Override
    public void onActivityResult(Object obj) {
        DeleteSongPresenterCompat deleteSongPresenterCompat = (DeleteSongPresenterCompat) this.target;
        Uri uri = (Uri) obj;
        Objects.requireNonNull(deleteSongPresenterCompat);
        // A null uri means no tree was picked. Nothing is stored, but the confirm dialog is still
        // shown below.
        if (uri != null) {
            Context appContext = AppContextHolder.context;
            AppPrefs appPrefs = AppPrefs.getInstance(appContext);
            String treeUri = uri.toString();
            Objects.requireNonNull(appPrefs);
            // apply() writes in the background, and the value is readable from preferences at
            // once. Persisting the grant keeps access to the tree after the app restarts.
            AppPrefs.preferences.edit().putString("document_tree_uri", treeUri).apply();
            // 3 = read and write permission
            appContext.getContentResolver().takePersistableUriPermission(uri, 3);
        }
        deleteSongPresenterCompat.showConfirmDialog(deleteSongPresenterCompat.songs);
    }
}
