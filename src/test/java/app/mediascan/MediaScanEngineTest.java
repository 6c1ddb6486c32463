/*
 * Checks that a MediaScanEngine walk over external storage hands only accepted audio files to the
 * system scanner. It then reports completion once the scanner answers for each file. The filter
 * excludes the Podcasts folder, keeps audio extensions only, and applies a MediaPathPredicate. The
 * scan runs as a ScanJob launched in the engine's coroutine scope, and the listener records events
 * and the new-file list. The test polls the shadow scanner's saved paths, then calls
 * onScanCompleted for each file to drive the completion callback.
 */
package app.mediascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.callbacks.ScanListener;
import appcontext.AppContextHolder;
import app.files.scan.DefaultScanRoots;
import app.filter2.ListFilter;
import app.library.CompositeKeyMatcher;
import app.library.MediaLimits;
import app.scan.MediaPathPredicate;
import app.util2.AudioFormats;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** A device scan finds the audio files MediaStore lacks and hands them to the system scanner. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanEngineTest {

    /**
     * Creates the folder first, then writes a zero-filled file of the given size and returns its
     * absolute path.
     */
    private static String file(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void scanFindsNewAudioFilesAndReportsCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        File storage = Environment.getExternalStorageDirectory();
        // Only a and b, the latter three folders deep, are expected to reach the system scanner.
        // The 100-byte file, the text file and the file in a dot-named folder are not.
        String a = file(new File(storage, "Music"), "a.mp3", 60_000);
        String b = file(new File(storage, "Music/deep/er"), "b.flac", 60_000);
        String small = file(new File(storage, "Music"), "small.mp3", 100);
        file(new File(storage, "Music"), "notes.txt", 60_000);
        file(new File(storage, ".hidden"), "c.mp3", 60_000);

        // Excluded by the builder's excludes set, which holds the Podcasts folder path.
        file(new File(storage, "Podcasts/skip"), "d.mp3", 60_000);
        ListFilter.Builder builder = new ListFilter.Builder();
        builder.excludes = java.util.Collections.singleton(new File(storage, "Podcasts").getAbsolutePath());
        // Keeps only audio extensions, so notes.txt is skipped.
        builder.withIncludes(AudioFormats.audioExtensions);
        builder.policy = new MediaPathPredicate(new CompositeKeyMatcher(new MediaLimits()));
        ListFilter config = builder.build();

        List<String> events = new ArrayList<>();
        List<String> diff = new ArrayList<>();
        // Records callbacks in order; onScanComplete also copies the new-file list into diff.
        ScanListener listener = new ScanListener() {
            @Override
            public void onScanStarted() {
                events.add("started");
            }

            @Override
            public void onFileScanned(float progress, String file, Uri fileUri, boolean hasNext) {
                events.add("scanned " + new File(file).getName());
            }

            @Override
            public void onScanComplete(Context context, List<String> newFiles, List<? extends Pair<String, ? extends Uri>> result) {
                diff.addAll(newFiles);
                events.add("complete");
            }

            @Override
            public void onScanStopped() {
                events.add("stopped");
            }
        };
        MediaScanEngine engine = new MediaScanEngine(app, config, listener, null);
        // DEFAULT start schedules the ScanJob in the engine's scope at once, over the roots the
        // config yields.
        BuildersKt.launch(engine.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ScanJob(engine, new DefaultScanRoots(config), null));

        // the walk runs on the pool; the system scanner then gets the accepted files
        long end = System.currentTimeMillis() + 30_000;
        // Idles the main looper each turn so posted work runs, until both files reach the shadow
        // scanner or 30 s pass.
        while (ShadowMediaScannerConnection.getSavedPaths().size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Set<String> expected = new HashSet<>();
        expected.add(a);
        expected.add(b);
        assertEquals(expected, ShadowMediaScannerConnection.getSavedPaths());
        // The state is read after the scanner got its files and before any report came back.
        assertEquals(1, engine.getState());

        // the system scanner reports back for each file it got
        engine.onScanCompleted(a, null);
        engine.onScanCompleted(b, null);
        // Completion follows the reports above, so the test polls for it with the same deadline.
        while (!events.contains("complete") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(events.toString(), events.contains("started"));
        assertTrue(events.toString(), events.contains("complete"));
        // the small file was left to the scanner's own check and counts as done without a scan
        assertTrue(diff.contains(small));
        // Three new files in all, the small one among them.
        assertEquals(3, diff.size());
    }
}
