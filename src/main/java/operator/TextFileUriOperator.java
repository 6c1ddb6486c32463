/*
 * RxJava operator that lets a Uri through only when it looks like a plain-text or LRC file. For
 * each Uri it asks the content resolver of AppContextHolder.context for the MediaStore DATA path
 * and MIME type. It then takes an extension from that path through getSupportedExtension. The Uri
 * is emitted if either the extension or the MIME type matches; otherwise the stream ends with an
 * IllegalArgumentException. Completion, errors and the subscription are forwarded unchanged.
 */
package operator;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.ObservableOperator;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import appcontext.AppContextHolder;

public class TextFileUriOperator implements ObservableOperator<Uri, Uri> {
    @Override
    public Observer<? super Uri> apply(Observer<? super Uri> downstream) {
        return new Observer<Uri>() {
            @Override
            public void onNext(Uri fileUri) {
                String fileName;
                String mimeType;
                try {
                    // These are the fallbacks when the query gives no row or column: the Uri text
                    // stands in for the path, and the MIME type stays null, so only the extension
                    // can match.
                    fileName = fileUri.toString();
                    mimeType = null;

                    // Any query failure, including a null cursor failing at moveToFirst, is
                    // printed and swallowed here, so the check falls back to the defaults instead
                    // of erroring the stream.
                    try (Cursor cursor = AppContextHolder.context.getContentResolver().query(fileUri, null, null, null, null)) {
                        if (cursor.moveToFirst()) {
                            // 파일 경로 추출
                            if (cursor.getColumnIndex(MediaStore.MediaColumns.DATA) != -1) {
                                fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            }

                            if (cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE) != -1) {
                                mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String extension = TextFileUriOperator.this.getSupportedExtension(fileName);

                    // The comparisons are case-sensitive, so an extension of "TXT" does not match,
                    // and only a matching MIME type can then admit the file.
                    boolean isTextFile = TextUtils.equals(extension, "txt")
                            || TextUtils.equals(extension, "lrc")
                            || TextUtils.equals(mimeType, "text/plain")
                            || TextUtils.equals(mimeType, "application/lrc");

                    if (isTextFile) {
                        downstream.onNext(fileUri);
                    } else {
                        downstream.onError(new IllegalArgumentException("Not Support File Extension"));
                    }
                } catch (Exception e) {
                    // This outer catch turns anything thrown outside the query, such as a null
                    // fileUri failing at toString, into a stream error.
                    e.printStackTrace();
                    downstream.onError(e);
                }
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                downstream.onSubscribe(disposable);
            }
        };
    }

    private String getSupportedExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        int index;

        index = fileName.lastIndexOf('#');
        // The test is index > 0, not >= 0, so a string that starts with '#' or '?' is left whole.
        if (index > 0) {
            fileName = fileName.substring(0, index);
        }

        index = fileName.lastIndexOf('?');
        if (index > 0) {
            fileName = fileName.substring(0, index);
        }

        index = fileName.lastIndexOf('/');
        if (index >= 0) {
            fileName = fileName.substring(index + 1);
        }

        if (fileName.isEmpty()) {
            return "";
        }

        index = fileName.lastIndexOf('.');
        // A name like "notes." gives "", and ".txt" gives "txt".
        if (index >= 0) {
            return fileName.substring(index + 1);
        }

        return "";
    }
}
