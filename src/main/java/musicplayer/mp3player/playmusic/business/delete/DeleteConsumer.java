/*
 * A single RxJava consumer that serves three jobs, chosen by kind. The two objects captured at
 * construction and the emitted value are read with a different meaning in each branch. Kind 0
 * checks that every song's file can be written. It opens the SD-card permission sheet at the first
 * file that can't, and otherwise opens the delete confirmation. Kind 1 starts playback of a
 * genre's song ids. Every other kind starts a media scan whose folder roots depend on the filter's
 * limit.
 */
package musicplayer.mp3player.playmusic.business.delete;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import audio.DialogHelper;

import app.click.SdCardPermissionDialog;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import app.files.scan.DefaultScanRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;

import app.filter2.ListFilter;

import loading.LoadingDialogFragment;

import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;

import app.moreactions.GenreMoreDialog;

import app.playback.MusicServiceBridge;

import app.scan.ScanNotifier;

import app.callbacks.ScanListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public final class DeleteConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Selects the branch: kind 0 expects a presenter and a song list; kind 1 expects an activity
     * and a Genre; any other kind expects a Context and a ScanListener.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public DeleteConsumer(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                DeleteSongPresenterCompat presenter = (DeleteSongPresenterCompat) this.primary;
                List songs = (List) this.secondary;
                List list = (List) obj;
                // Stays true only if the loop finishes without a song that fails the check, so an
                // empty song list goes straight to the confirmation.
                boolean allWritable = true;
                for (Song song : (List<Song>) songs) {
                    String path = song.path;
                    File file = new File(path);
                    boolean writable;
                    // A file that no longer exists counts as writable, so songs already gone from
                    // disk never trigger the permission prompt.
                    if (file.exists()) {
                        // On API 30 and above, existence alone is enough. Below that, a file
                        // outside any tree root needs File.canWrite, and a file under one needs a
                        // stored tree URI that resolves to a document.
                        if (Build.VERSION.SDK_INT >= 30) {
                            writable = file.exists();
                        } else if (JsonAdapters.findTreeRoot(file) == null) {
                            writable = file.exists() && file.canWrite();
                        } else if (JsonAdapters.getTreeUriString() != null) {
                            DocumentFile documentFile = JsonAdapters.findDocumentFile(
                                    Uri.parse(JsonAdapters.getTreeUriString()), file);
                            if (documentFile != null) {
                                DocumentFile treeDocument = documentFile;
                                Context context = appcontext.AppContextHolder.context;
                                Uri uri = treeDocument.getUri();
                                boolean canWrite;
                                // Writable when write permission is granted and the document flags allow it
                                if (context.checkCallingOrSelfUriPermission(uri, 2) == 0) {
                                    // An empty or missing mime type makes the document unwritable,
                                    // whatever its flags.
                                    String mimeType = JsonAdapters.queryForString(context, uri, "mime_type");
                                    long flags = 0;
                                    ContentResolver resolver = context.getContentResolver();
                                    Cursor cursor = null;
                                    try {
                                        // A failed query, including a null cursor that throws on
                                        // moveToFirst, is logged and leaves flags at 0. Flags of 0
                                        // make canWrite false.
                                        cursor = resolver.query(uri, new String[]{"flags"}, null, null, null);
                                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                            flags = cursor.getLong(0);
                                        }
                                    } catch (Exception e) {
                                        Log.w("DocumentFile", "Failed query: " + e);
                                    } finally {
                                        if (cursor != null) cursor.close();
                                    }
                                    int flagBits = (int) flags;
                                    // Example: mime "audio/mpeg" with flags 2 is writable. The
                                    // same mime with only bit 8 is not, because bit 8 counts only
                                    // for the directory mime type.
                                    canWrite = !TextUtils.isEmpty(mimeType) && ((flagBits & 4) != 0
                                            || "vnd.android.document/directory".equals(mimeType) && (flagBits & 8) != 0
                                            || !TextUtils.isEmpty(mimeType) && (flagBits & 2) != 0);
                                } else {
                                    canWrite = false;
                                }
                                writable = canWrite;
                            } else {
                                writable = false;
                            }
                        } else {
                            writable = false;
                        }
                    } else {
                        writable = true;
                    }
                    if (writable) {
                        continue;
                    }
                    JsonAdapters.findTreeRoot(file);
                    AppCompatActivity activity = presenter.activity;
                    try {
                        // The callback is an inner instance of this presenter, so the sheet's
                        // allow button reaches this presenter's tree launcher.
                        DeleteSongPresenterCompat.DeleteDialogCallback callback = presenter.new DeleteDialogCallback();
                        int requestCode = SdCardPermissionDialog.REQUEST_CODE;
                        SdCardPermissionDialog sdCardPermissionDialog = new SdCardPermissionDialog();
                        sdCardPermissionDialog.setCallback(callback);
                        // If showing the sheet fails, the failure is only printed; the song still
                        // counts as unwritable and the loop stops, so no confirmation follows.
                        DialogHelper.show(activity, sdCardPermissionDialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    allWritable = false;
                    break;
                }
                // The loading dialog is dismissed on both outcomes, before the confirmation opens.
                LoadingDialogFragment.Companion.dismiss();
                if (allWritable) {
                    // The confirmation receives the presenter's own songs field rather than the
                    // list that was just checked.
                    presenter.showConfirmDialog(presenter.songs);
                }
                return;
            }
            case 1: {
                AppCompatActivity activity = (AppCompatActivity) this.primary;
                Genre genre = (Genre) this.secondary;
                List ids = (List) obj;
                int defaultCode = GenreMoreDialog.defaultCode;
                // The ids are converted to a primitive long array and played with the genre id and
                // IdType.Genre.
                MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(ids), genre.id, IdType.Genre);
                return;
            }
            // Any other kind scans. limit 0 uses ParentDirRoots, limit 1 uses PublicStorageRoots,
            // and any other limit uses DefaultScanRoots.
            default: {
                Context context = (Context) this.primary;
                ScanListener scanListener = (ScanListener) this.secondary;
                ListFilter listFilter = (ListFilter) obj;
                ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
                ScanNotifier.ScanResultListener scanResultListener = new ScanNotifier.ScanResultListener(scanListener);
                int limit = listFilter.limit;
                FolderScanner folderScanner = limit != 0
                        ? limit != 1
                                ? limit != 2 ? new DefaultScanRoots(listFilter) : new DefaultScanRoots(listFilter)
                                : new PublicStorageRoots(listFilter)
                        : new ParentDirRoots(listFilter);
                // The engine receives the same filter as the scanner, and the listener is wrapped
                // so that results pass through ScanNotifier.
                MediaScanEngine mediaScanEngine = new MediaScanEngine(context, listFilter, scanResultListener, null);
                // launch returns at once; the scan runs as a ScanJob inside the engine's own
                // coroutine scope.
                BuildersKt.launch(mediaScanEngine.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanJob(mediaScanEngine, folderScanner, null));
                // A weak reference lets the notifier find the latest engine without keeping it
                // alive.
                ScanNotifier.INSTANCE.setLastScanner(new WeakReference<>(mediaScanEngine));
                return;
            }
        }
    }
}
