/*
 * Turns a document-pick activity result into a status report and an emission on the subject. Only
 * an OK result that carries a uri does anything; a cancelled pick or an empty result is dropped
 * silently.
 */
package repository;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import activityresult.ActivityLauncher;
import io.reactivex.rxjava3.subjects.Subject;
import kotlin.jvm.functions.Function1;

/** A picked document goes to the subject, reported as status 1 (selected). */
public final class PickResultCallback implements ActivityLauncher.Callback {
    public final Function1<Integer, ?> consumer;
    public final Subject<Uri> subject;

    public PickResultCallback(Function1<Integer, ?> consumer, Subject<Uri> subject) {
        this.consumer = consumer;
        this.subject = subject;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // data is null when the picker returns no intent, so the uri is read only from an intent
        // that is present.
        Uri uri = data == null ? null : data.getData();
        if (resultCode == Activity.RESULT_OK && uri != null) {
            // The status is reported before the uri reaches the subject, so the consumer hears
            // about the selection before any subscriber handles the uri.
            consumer.invoke(1);
            subject.onNext(uri);
        }
    }
}
