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

import app.click.SdCardPermissionDialog;

import appcontext.AppContextHolder;

import audio.DialogHelper;

import dev.android.player.framework.data.model.Song;

import loading.LoadingDialogFragment;

import java.io.File;
import java.util.List;

/**
 * Kind 0 of DeleteConsumer, moved out of it so the delete flow does not wait for the genre sheet
 * and the scan screens it also serves: checks write access to the songs before the confirm sheet.
 */
public final class DeleteAccessCheck implements io.reactivex.rxjava3.functions.Consumer {
    public final Object primary;
    public final Object secondary;

    public DeleteAccessCheck(Object obj, Object obj2, int kind) {
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void accept(Object obj) {
                DeleteSongPresenterCompat presenter = (DeleteSongPresenterCompat) this.primary;
                List songs = (List) this.secondary;
                List list = (List) obj;
                boolean allWritable = true;
                for (Song song : (List<Song>) songs) {
                    String path = song.path;
                    File file = new File(path);
                    boolean writable;
                    // A file that no longer exists counts as writable, so it never blocks the
                    // delete.
                    if (file.exists()) {
                        // On API 30 and above, existence alone counts as writable.
                        if (Build.VERSION.SDK_INT >= 30) {
                            writable = file.exists();
                        } else if (JsonAdapters.findTreeRoot(file) == null) {
                            writable = file.exists() && file.canWrite();
                        } else if (JsonAdapters.getTreeUriString() != null) {
                            DocumentFile documentFile = JsonAdapters.findDocumentFile(
                                    Uri.parse(JsonAdapters.getTreeUriString()), file);
                            if (documentFile != null) {
                                DocumentFile treeDocument = documentFile;
                                Context context = AppContextHolder.context;
                                Uri uri = treeDocument.getUri();
                                boolean canWrite;
                                // Writable when write permission is granted and the document flags allow it
                                if (context.checkCallingOrSelfUriPermission(uri, 2) == 0) {
                                    String mimeType = JsonAdapters.queryForString(context, uri, "mime_type");
                                    // A failed or empty flags query leaves this at 0. Combined
                                    // with any mime type, 0 denies write below.
                                    long flags = 0;
                                    ContentResolver resolver = context.getContentResolver();
                                    Cursor cursor = null;
                                    try {
                                        cursor = resolver.query(uri, new String[]{"flags"}, null, null, null);
                                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                            flags = cursor.getLong(0);
                                        }
                                    } catch (Exception e) {
                                        Log.w("DocumentFile", "Failed query: " + e);
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                    int flagBits = (int) flags;
                                    // Bits follow DocumentsContract.Document: 4 is delete, 8 is
                                    // directory create, 2 is write. For example, audio/mpeg with
                                    // flags 4 is writable, while flags 1 or 0 is not. An empty
                                    // mime type is never writable.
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
                    // The first non-writable song opens one SD-card dialog and ends the loop. The
                    // confirm dialog is then skipped even if the dialog failed to show.
                    if (writable) {
                        continue;
                    }
                    JsonAdapters.findTreeRoot(file);
                    AppCompatActivity activity = presenter.activity;
                    try {
                        DeleteSongPresenterCompat.DeleteDialogCallback callback = presenter.new DeleteDialogCallback();
                        int requestCode = SdCardPermissionDialog.REQUEST_CODE;
                        SdCardPermissionDialog sdCardPermissionDialog = new SdCardPermissionDialog();
                        sdCardPermissionDialog.setCallback(callback);
                        DialogHelper.show(activity, sdCardPermissionDialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    allWritable = false;
                    break;
                }
                // The loading dialog is dismissed on both outcomes.
                LoadingDialogFragment.Companion.dismiss();
                if (allWritable) {
                    presenter.showConfirmDialog(presenter.songs);
                }
    }
}
