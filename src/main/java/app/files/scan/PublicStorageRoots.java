/*
 * Builds scan roots from the standard public storage folders, and on API level 29 and up also
 * Screenshots and Audiobooks. It then merges them with the parent-folder roots computed by
 * ParentDirRoots. It reports the highest possible priority, unlike the parent's 0.
 */
package app.files.scan;

import kotlin.collections.SetsKt;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import app.filter2.FilterLists;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PublicStorageRoots extends ParentDirRoots { 

    /**
     * Shadows the config field of ParentDirRoots; both hold the same object passed to the
     * constructor.
     */
    public final FilterLists config;

    public PublicStorageRoots(FilterLists config) {
        super(config);
        this.config = config;
    }

    @Override
    public Set<String> getRoots(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // LinkedHashSet keeps the folders in the order added and drops a path that appears twice.
        Set roots = new LinkedHashSet();
        Object obj = Environment.getExternalStoragePublicDirectory("DCIM").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…ECTORY_DCIM).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory("Music").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…CTORY_MUSIC).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory("Download").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…Y_DOWNLOADS).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory("Alarms").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…TORY_ALARMS).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…Y_DOCUMENTS).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…TORY_MOVIES).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…TIFICATIONS).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…RY_PICTURES).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…RY_PODCASTS).absolutePath");
        roots.add(obj);
        obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…Y_RINGTONES).absolutePath");
        roots.add(obj);
        // Screenshots and Audiobooks are added only when the device runs API level 29 or newer;
        // older devices get the ten folders above.
        if (Build.VERSION.SDK_INT >= 29) {
            obj = Environment.getExternalStoragePublicDirectory("Screenshots").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…SCREENSHOTS).absolutePath");
            roots.add(obj);
            obj = Environment.getExternalStoragePublicDirectory("Audiobooks").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(obj, "getExternalStoragePublic…_AUDIOBOOKS).absolutePath");
            roots.add(obj);
        }
        // SetsKt.plus returns a new set with the parent's roots first, then these folders,
        // skipping any path already present. For example, if the parent yields
        // "/storage/emulated/0" and DCIM resolves to "/storage/emulated/0/DCIM", both appear once.
        return SetsKt.plus(super.getRoots(context), (Iterable<String>) roots);

    }

    @Override
    public int getPriority() {
        // Integer.MAX_VALUE is the largest int, so any comparison by priority ranks this provider
        // at or above every other one.
        return Integer.MAX_VALUE;
    }
}
