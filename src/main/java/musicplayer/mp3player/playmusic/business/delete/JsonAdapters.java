package musicplayer.mp3player.playmusic.business.delete;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

import app.util2.AppPrefs;
import app.util2.StorageUtils;

import appcontext.AppContextHolder;

/**
 * The SD-card tree store of the delete flow, written from its callers (DeleteConsumer kind 0,
 * DeleteSongsCallable kind 0): the document tree the user granted (pref "document_tree_uri",
 * written by app.library.TaskCallback kind 2) and the document of a file under it.
 */
public final class JsonAdapters {
    private JsonAdapters() {
    }

    /** The granted document tree, or null when none was granted. */
    public static String getSdCardTreeUri() {
        AppPrefs.getInstance(AppContextHolder.context);
        return AppPrefs.preferences.getString("document_tree_uri", null);
    }

    public static String getTreeUriString() {
        return getSdCardTreeUri();
    }

    /**
     * The root of the secondary storage volume (SD card) holding file, or null when file lies on
     * the primary storage or on no known volume.
     */
    public static String findTreeRoot(File file) {
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = file.getAbsolutePath();
        for (String root : StorageUtils.getStorageVolumePaths(AppContextHolder.context)) {
            if (!root.equals(primary) && path.startsWith(root + File.separator)) {
                return root;
            }
        }
        return null;
    }

    /**
     * The document of file under the granted tree treeUri, found by walking the file's path below
     * its volume root; null when the file is on no SD card or a part of the path is missing.
     */
    public static DocumentFile getDocumentFile(Uri treeUri, File file) {
        String root = findTreeRoot(file);
        if (root == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(AppContextHolder.context, treeUri);
        for (String name : file.getAbsolutePath().substring(root.length() + 1).split(File.separator)) {
            if (document == null) {
                return null;
            }
            document = document.findFile(name);
        }
        return document;
    }

    public static DocumentFile findDocumentFile(Uri treeUri, File file) {
        return getDocumentFile(treeUri, file);
    }

    /** One string column of the document at uri, or null when the query fails or is empty. */
    public static String queryForString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
