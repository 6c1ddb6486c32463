/*
 * Returns one of two results from call(), chosen by kind: the main-thread scheduler, or a merged
 * list of audio folder paths to leave out. The two shared instances are SCHEDULER (kind 0) and
 * RINGTONE_FILES (kind 1). The path list gathers fixed notification and ringtone folders under
 * external storage, the subdirectories AudioFilterRules lists under some media folders, and the
 * type 1 rule paths. These go to ExcludeUtils.mergeExcludes together with the type 0 rule paths.
 */
package rx.scheduler;

import kotlin.collections.CollectionsKt;

import android.os.Environment;

import io.reactivex.rxjava3.core.Scheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

import app.player.tasks.AudioFilterRules;
import app.player.tasks.ExcludeUtils;

public final class SchedulerCallable implements Callable {
    public static final SchedulerCallable SCHEDULER;
    public static final SchedulerCallable RINGTONE_FILES;
    public final int kind;

    public SchedulerCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Scheduler current = Schedulers.scheduler;
                return Schedulers.MainHolder.MAIN;
            // Every kind other than 0 takes this branch, not only 1.
            default:
                // The HashSet drops duplicates, so a folder that is both fixed here and returned
                // by a listing or rule appears once.
                HashSet excluded = new HashSet();
                excluded.add((new File(Environment.getExternalStorageDirectory(), "Notifications")).getAbsolutePath());
                excluded.add((new File(Environment.getExternalStorageDirectory(), "Ringtones")).getAbsolutePath());
                excluded.add((new File(Environment.getExternalStorageDirectory(), "TextMe/attachments/sounds")).getAbsolutePath());
                excluded.add((new File(Environment.getExternalStorageDirectory(), "Telegram/Telegram Audio")).getAbsolutePath());
                ArrayList gmailDirs = new ArrayList();

                // A failure while listing either of the next two folders is printed and skipped,
                // and the rest of the list is still built.
                try {
                    gmailDirs.addAll(AudioFilterRules.listDirectories(new File(Environment.getExternalStorageDirectory(), "Android/media/com.google.android.gm/Notifications")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                excluded.addAll(gmailDirs);
                ArrayList ringtoneDirs = new ArrayList();

                try {
                    ringtoneDirs.addAll(AudioFilterRules.listDirectories(new File(Environment.getExternalStorageDirectory(), "Music/ringtone")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                excluded.addAll(ringtoneDirs);
                // This listing has no try/catch, so an exception from it propagates out of call().
                excluded.addAll(AudioFilterRules.listDirectories(new File(Environment.getExternalStorageDirectory(), "Android/media/com.google.android.talk")));
                excluded.addAll(AudioFilterRules.getRulePaths(1));
                HashSet dirs = new HashSet<>(AudioFilterRules.getRulePaths(0));
                // Both sets are turned into lists before merging, and HashSet gives them no
                // defined order.
                return ExcludeUtils.mergeExcludes(CollectionsKt.toList(excluded), CollectionsKt.toList(dirs));
        }

    }

    static {
        SCHEDULER = new SchedulerCallable(0);
        RINGTONE_FILES = new SchedulerCallable(1);
    }
}
