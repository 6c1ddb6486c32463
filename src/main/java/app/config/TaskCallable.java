package app.config;

import app.moreactions.FolderMoreDialog;
import app.scan.ScanNotifier;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import ui.songdetail.SongDetailsFragment;

/**
 * One Callable for several unrelated tasks. lambdaId picks the branch and fixes the type that
 * captured must have, so a mismatched pair throws ClassCastException.
 */
public final class TaskCallable implements Callable {

    public final int lambdaId;
    public final Object captured;

    public TaskCallable(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.lambdaId) {
            case 0:
                ConfigStorage configStorage = (ConfigStorage) this.captured;
                // Holds the storage object's monitor, the same one FileWriteCallable takes, so a
                // read never overlaps a write to the same file.
                synchronized (configStorage) {
                    FileInputStream fileInputStream = null;
                    try {
                        // A missing or malformed file yields null.
                        try {
                            fileInputStream = configStorage.context.openFileInput(configStorage.name);
                            int available = fileInputStream.available();
                            byte[] bytes = new byte[available];
                            fileInputStream.read(bytes, 0, available);
                            return ConfigValues.fromJson(new JSONObject(new String(bytes, "UTF-8")));
                        } catch (JSONException | FileNotFoundException ignored) {
                            return null;
                        }
                    } finally {
                        // Runs on every path, including the null returns. Any IOException other
                        // than a missing file still reaches the caller.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            case 1:
                Directory directory = (Directory) this.captured;
                // The Directory is searched by its path. Case 2 looks up a Genre by its id
                // instead.
                int folderCode = FolderMoreDialog.defaultCode;
                gy.h(directory, "$it");
                return (List) app.library.DataManager.Companion.instance.searchSongs(directory.path).b();
            case 2:
                Genre genre = (Genre) this.captured;
                int genreCode = app.moreactions.GenreMoreDialog.defaultCode;
                gy.h(genre, "$it");
                return (List) app.library.DataManager.Companion.instance.getSongsById(genre.id).b();
            // Any lambdaId other than 0, 1 or 2 lands here, so captured must then be a
            // SongDetailsFragment.
            default:
                SongDetailsFragment songDetailsFragment = (SongDetailsFragment) this.captured;
                int detailsCode = SongDetailsFragment.DEFAULT_INT;
                gy.h(songDetailsFragment, "this$0");
                androidx.fragment.app.o_2 activity = songDetailsFragment.C();
                // Without an activity the media store sync is skipped, but songs are still
                // reloaded and counted.
                if (activity != null) {
                    app.velvetec.VelveTecUtil.syncMediaStore(activity);
                }
                List loadSongsNow = app.library.DataManager.Companion.instance.loadSongsNow();
                ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
                // Keep this order: new songs are counted before the scan time is saved.
                int countNewSongs = scanNotifier.countNewSongs();
                scanNotifier.saveLastScanTime();
                // The result pairs the loaded song list with the number of new songs.
                return new Pair(loadSongsNow, Integer.valueOf(countNewSongs));
        }
    }
}
