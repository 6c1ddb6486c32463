/*
 * Nine preset RxJava callbacks, chosen by a kind number, read lyrics files, map song lists, log,
 * and toggle playback. In apply, kinds 5 and 6 turn a song list into its paths or ids. Every other
 * kind reads a lyrics file, parses each line with LyricsHelper.parseLrc, and returns the rows
 * sorted, or null if reading or parsing fails. In accept, kind 2 logs a song list's size, and the
 * other kinds print a Throwable's stack trace. In run, kind 3 logs that a network fetch completed,
 * and the other kinds toggle play and pause.
 */
package app.events;

import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import app.moreactions.FolderMoreDialog;
import app.moreactions.PlaylistMoreDialogFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.lyrics.LyricsRepository;
import app.playlist.PlaylistFragment;
import lyrics.LyricsFragment;
import app.playback.MusicServiceBridge;
import app.util2.Logger2;

import dev.android.player.framework.data.model.Song;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

/**
 * Shared task whose behaviour is selected by {@code kind}; the unused static field reads only
 * make sure the owning classes are initialized.
 */
public final class LyricsTask
        implements Consumer, Action, Function {

    public static final LyricsTask FETCH_LRC = new LyricsTask(0);
    public static final LyricsTask PARSE_LRC = new LyricsTask(1);
    public static final LyricsTask LOG_LRC = new LyricsTask(2);
    public static final LyricsTask READ_FILE = new LyricsTask(3);
    public static final LyricsTask SAVE_LRC = new LyricsTask(4);
    public static final LyricsTask LOAD_SONGS = new LyricsTask(5);
    public static final LyricsTask LOAD_IDS = new LyricsTask(6);
    public static final LyricsTask LOAD_PATHS = new LyricsTask(7);
    public static final LyricsTask LOAD_ALL = new LyricsTask(8);

    /**
     * The constant names do not limit what an instance does, since each one answers run, apply and
     * accept. For example, FETCH_LRC (kind 0) toggles playback in run and reads a lyrics file in
     * apply.
     */
    public final int kind;

    public LyricsTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                LyricsRepository repository = LyricsRepository.INSTANCE;
                android.util.Log.d("@@@@@Lyrics", "getNetWorkFile onComplete");
                return;
            default:
                int defaultMode = BottomPlayerVew.MODE_DEFAULT;
                MusicServiceBridge.togglePlayPause();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind){
            case 5:
                List<? extends Song> songs5 = (List<? extends Song>) o;
                int count5 = FolderMoreDialog.DEFAULT_COUNT;
                Intrinsics.checkNotNullExpressionValue(songs5, "it");
                // Kotlin's collectionSizeOrDefault returns the real size for any Collection, so
                // the list is presized exactly, and the default of 10 is not used for a List.
                ArrayList<String> paths5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs5, 10));
                for(Song song5: songs5){
                    // Order and duplicates are kept, so two songs with the same path give two
                    // equal entries.
                    paths5.add(song5.path);
                }
                return paths5;
            case 6:
                List<? extends Song> songs6 = (List<? extends Song>) o;
                int count6 = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullExpressionValue(songs6, "it");
                // Same mapping as kind 5, but it collects song ids boxed as Long.
                ArrayList<Long> paths6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs6, 10));
                for(Song song6: songs6){
                    paths6.add(song6.id);
                }
                return paths6;
            default:
                File filePath = (File) o;
                int defaultFlag = LyricsFragment.DEFAULT_FLAG;
                android.widget.toast.LyricsHelper lrcParser = android.widget.toast.LyricsHelper.INSTANCE;
                String content;
                // Declared outside the try so the finally block can close the reader even when
                // reading throws.
                BufferedReader culrc = null;

                // Reads the non-blank lines of the file, each ended by "\r\n".
                try {
                    // A missing or unreadable file throws here. The catch below then sets content
                    // to null.
                    InputStreamReader bis = new InputStreamReader(new FileInputStream(filePath), "utf-8");
                    culrc = new BufferedReader(bis);
                    content = "";

                    while (true) {
                        String line = culrc.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.trim().equals("")) {
                            continue;
                        }
                        // A file that holds only blank lines leaves content empty, and the check
                        // below treats that like a missing file.
                        content = content + line + "\r\n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    content = null;
                } finally {
                    if (culrc != null) {
                        try {
                            culrc.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Both a read failure (null content) and an empty text end here, and the same log
                // message is written either way.
                if (TextUtils.isEmpty(content)) {
                    Log.e("LrcDataBuilder", " lrcFile do not exist");
                    // RxJava 3 operators reject a null result from a Function with a
                    // NullPointerException, so this reaches subscribers as a stream error.
                    return null;
                }

                StringReader read = new StringReader(content);
                final BufferedReader br = new BufferedReader(read);
                final ArrayList rows = new ArrayList();

                try {
                    String line;
                    do {
                        line = br.readLine();
                        if (line != null && line.trim().length() > 0) {

                            List lrcRows = lrcParser.parseLrc(line);

                            // parseLrc returns a list, so one line can add zero or more rows. A
                            // null list would throw here, and the catch below would return null.
                            if (lrcRows.size() > 0 ) {
                                rows.addAll(lrcRows);
                            }
                        }
                    } while (line != null);

                    if (rows.size() > 0) {
                        // Rows are sorted by their natural order, so the row type must implement
                        // Comparable. Otherwise the sort throws, and the catch below returns null.
                        Collections.sort(rows);
                    } else {
                        Log.d("LrcDataBuilder", "rows.size() ==0:");
                    }
                } catch (Exception e) {
                    // Any parse or sort failure throws away all rows gathered so far and returns
                    // null, not a partial list.
                    Log.e("LrcDataBuilder", "\u6b4c\u8bcd\u89e3\u6790\u5f02\u5e38:" + e.getMessage());
                    return null;
                } finally {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    read.close();
                }

                // When text was read but no line parsed, an empty list is returned rather than
                // null.
                return rows;
        }
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 1:
                Throwable e1 = (Throwable) o;
                e1.printStackTrace();
                Logger2 logger = Logger2.INSTANCE;
                return;
            case 2:
                List<? extends Song> songs2 = (List<? extends Song>) o;
                Log.d("DataManager",
                        new StringBuilder("getAllSongsRelay All Size = ").append(songs2.size()).toString());
                return;
            default:
                Throwable e = (Throwable) o;
                int defaultCode = PlaylistFragment.defaultCode;
                e.printStackTrace();
        }
    }

}
