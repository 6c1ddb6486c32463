package app.events;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/** The folder pick's result for ScanMusicActivity (the default kind of ResultDispatcher.onActivityResult, cut out of it). */
public final class ScanFoldersResult implements ActivityResultCallback {
    public final Object target;

    public ScanFoldersResult(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
                    ScanMusicActivity activity = (ScanMusicActivity) this.target;
                    ActivityResult result = (ActivityResult) o;
                    // -1 is RESULT_OK. A cancelled or failed result leaves both folder lists and
                    // foldersChanged untouched.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        // Clear then addAll replaces the lists rather than merging. A missing
                        // extra or null data leaves the list empty.
                        activity.excludeFolders.clear();
                        ArrayList excludeFolders = activity.excludeFolders;
                        ArrayList<String> excluded;
                        if (data != null) {
                            excluded = data.getStringArrayListExtra("scan_exclude_folders");
                        } else {
                            excluded = null;
                        }
                        excludeFolders.addAll(excluded == null ? new ArrayList() : excluded);
                        activity.includeFolders.clear();
                        ArrayList includeFolders = activity.includeFolders;
                        ArrayList<String> included = null;
                        if (data != null) {
                            included = data.getStringArrayListExtra("scan_include_folders");
                        }
                        includeFolders.addAll(included == null ? new ArrayList() : included);
                        // Set on every OK result, even when the returned folders equal the
                        // previous ones.
                        activity.foldersChanged = true;
                    }
    }
}
