package app.util2;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** Files the app keeps on storage: its own folder, the playlist backups, cover streams. */
public final class BackupStorage {
    private BackupStorage() {
    }

    /** The app's folder on external storage, or its internal files folder when there is none. */
    public static File getDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Manual and automatic playlist backups each have their own folder. */
    public static File getBackupDir(Context context, boolean manual) {
        return new File(getDirectory(context), manual ? "ManualBackup" : "AutoBackup");
    }

    /** Renames within the same folder, replacing whatever has the new name already. */
    public static boolean renameFile(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        if (target.exists()) {
            deleteRecursively(target);
        }
        return file.renameTo(target);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Opens a cover given as a content or file Uri, or as a plain path. */
    public static InputStream openStream(Context context, String cover) throws IOException {
        if (cover.startsWith("content://") || cover.startsWith("file://") || cover.startsWith("android.resource://")) {
            return context.getContentResolver().openInputStream(Uri.parse(cover));
        }
        return new FileInputStream(cover);
    }

    /** For example 83886080 gives "80.0 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
