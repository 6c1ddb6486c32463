package app.util2;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Where the app keeps its files on external storage (the playlist backups, logs) and small file
 * helpers for them.
 */
public final class BackupStorage {
    private BackupStorage() {
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File getDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The folder of the manual or of the automatic playlist backup; siblings under "backup". */
    public static File getBackupDir(Context context, boolean manual) {
        File dir = new File(new File(getDirectory(context), "backup"), manual ? "manual" : "auto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Renames the file or folder within its folder, replacing what had the new name. */
    public static boolean renameFile(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        if (target.exists()) {
            delete(target);
        }
        return file.renameTo(target);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Opens a stored cover: a content:, file: or android.resource: URI, or a plain file path. */
    public static InputStream openStream(Context context, String cover) throws FileNotFoundException {
        if (cover.contains("://")) {
            InputStream stream = context.getContentResolver().openInputStream(Uri.parse(cover));
            if (stream == null) {
                throw new FileNotFoundException(cover);
            }
            return stream;
        }
        return new FileInputStream(cover);
    }

    /** A byte count for people: 512 B, 1.5 KB, 80.0 MB, 2.0 GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
