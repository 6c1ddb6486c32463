/*
 * Handles the error from a failed media delete by asking the system for a user confirmation intent
 * and launching it through the presenter's intentSenderLauncher, or showing the delete-failed
 * message when no intent can be had. The presenter, context and uri list arrive as Objects and are
 * cast in accept.
 */
package app.listeners;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;

import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class DeleteRecoveryHandler implements
        io.reactivex.rxjava3.functions.Consumer {
    public final Object owner;
    public final Object context;
    public final Object uris;

    public DeleteRecoveryHandler(Object owner, Object context, Object uris) {
        this.owner = owner;
        this.context = context;
        this.uris = uris;
    }

    @Override
    public void accept(Object accept) {
        DeleteSongPresenterCompat this$0 = (DeleteSongPresenterCompat) owner;
        Context $context = (Context) context;
        List $uris = (List) uris;
        // The throwable only matters on Android 10; on Android 11 and later the request is built
        // from the uris whatever the error was.
        Throwable it = (Throwable)accept;
        io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> KEYS = DeleteSongPresenterCompat.KEYS;
        Objects.requireNonNull(this$0);

        try {
                ContentResolver resolver = $context.getContentResolver();

                // 兼容低版本
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // One system dialog asks the user to confirm deleting every uri in the list at
                    // once.
                    pendingIntent = MediaStore.createDeleteRequest(resolver, $uris);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it instanceof RecoverableSecurityException) {
                    // Only a RecoverableSecurityException carries a user action whose intent can
                    // grant access to the file.
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) it;
                    pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
                }

                // Still null below Android 10, or on Android 10 when the error was not
                // recoverable.
                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();

                    // The outcome of the dialog comes back to the callback registered with this
                    // launcher, not to this method.
                    this$0.intentSenderLauncher.launch(request, null);

                } else {

                    Exception e = new Exception("onDeleteMediaStore Exception");
                    this$0.showDeleteFailed();
                }
            } catch (Exception e) {
                // A failure while building or launching the request ends in the same failure
                // message as having no intent.
                e.printStackTrace();
                this$0.showDeleteFailed();
            }
    }
}
