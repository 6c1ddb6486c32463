/*
 * Checks whether a particular mail app is installed by scanning the installed-package list for one
 * exact package name. The two checks differ only in that name. getInstance lazily creates one
 * shared instance, and neither constructor holds any state.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class CompositeHelper {

    public CompositeHelper() {
    }

    public static CompositeHelper instance;

    public static synchronized CompositeHelper getInstance() {
        if (instance == null) {
            instance = new CompositeHelper();
        }
        return instance;
    }

    public CompositeHelper(int ignored) {
    }

    public boolean hasEmailApp(Context context) {
        try {
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data,
            // so those count as installed too.
            List<PackageInfo> pkgAppsList = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            // A null or empty list is treated as no app found.
            if (pkgAppsList == null || pkgAppsList.size() <= 0) {
                return false;
            }

            for (PackageInfo info : pkgAppsList) {
                // The isEmpty check skips packages that have no name before the exact comparison.
                if (!TextUtils.isEmpty(info.packageName) && info.packageName.equals("com.android.email")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        return false;
    }

    public boolean hasGmailApp(Context context) {
        try {
            List<PackageInfo> pkgAppsList = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            if (pkgAppsList == null || pkgAppsList.size() <= 0) {
                return false;
            }

            for (PackageInfo info : pkgAppsList) {
                // Same scan as hasEmailApp, matched against the Gmail package name.
                if (!TextUtils.isEmpty(info.packageName) && info.packageName.equals("com.google.android.gm")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        return false;
    }
}
