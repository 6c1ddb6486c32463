/*
 * Storage helpers: a write-permission check, free space on the internal data partition, and the
 * list of storage volume paths, read by reflection through StorageManager's getVolumePaths. The
 * two queries catch failures and return 0 or the paths collected so far.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * @return 判断是否允许写外部存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Before Android 6.0 the permission is granted at install time, so the check
        // short-circuits to true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取手机内部剩余存储空间
     */
    public static long getAvailableBytes() {
        long size = 0;
        try {
            File data = Environment.getDataDirectory();
            StatFs stat = new StatFs(data.getPath());
            // Free bytes are block size times available blocks, e.g. 4096 × 1,000,000 =
            // 4,096,000,000, computed in long.
            size = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * @return 返回所有存储目录的路径列表
     */
    public static List<String> getStorageVolumePaths(Context context) {
        List<String> paths = new ArrayList<>();
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);
            Object invoke = getVolumePathsMethod.invoke(storageManager);

            // If the call fails or returns a non-array, the exception is caught and the paths
            // already added are returned.
            for (Object item : (Object[]) invoke) {
                if (item != null) {
                    paths.add(item.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

}
