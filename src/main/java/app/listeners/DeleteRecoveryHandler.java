package app.listeners;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.IntentSenderRequest;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * accept reads owner, context and uris as presenter, Context and uri list. b reads them as
 * FirebaseMessaging, subtype and saved token.
 */
public final class DeleteRecoveryHandler implements l6.f_2,
        gd.f_2 {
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
        Throwable it = (Throwable)accept;
        wd.b_2<DeleteRequest> KEYS = DeleteSongPresenterCompat.KEYS;
        Objects.requireNonNull(this$0);

        try {
                ContentResolver resolver = $context.getContentResolver();

                // 兼容低版本
                PendingIntent pendingIntent = null;
                // On Android 11 and later, a delete request for all uris is built whatever the
                // error was. On Android 10, only a RecoverableSecurityException yields an intent.
                // Anything else falls through to the failure path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pendingIntent = MediaStore.createDeleteRequest(resolver, $uris);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) it;
                    pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
                }

                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);

                    // Asks the user to confirm. The result arrives through the presenter's
                    // launcher.
                    this$0.intentSenderLauncher.a(request, null);

                } else {

                    Exception e = new Exception("onDeleteMediaStore Exception");
                    this$0.showDeleteFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this$0.showDeleteFailed();
            }
    }

    @Override
    public l6.g_2 b(Object then) {
        FirebaseMessaging this$0 = (FirebaseMessaging) owner;
        String $subtype = (String) context;
        com.google.firebase.messaging.a_2.a_3 $savedToken = (com.google.firebase.messaging.a_2.a_3) uris;
        String it = (String) then;
        com.google.firebase.messaging.a_2 dataStoreProxy = FirebaseMessaging.c(this$0.d);
        String sender = this$0.d();
        String fis = this$0.j.a();
        // commit is synchronous, so the token is on disk before any NEW_TOKEN broadcast below.
        synchronized (dataStoreProxy) {
            String tokenWithTimestamp = com.google.firebase.messaging.a_2.a_3.a(it, fis, System.currentTimeMillis());
            // If formatting yields null, nothing is stored, but the token is still returned.
            if (tokenWithTimestamp != null) {
                final SharedPreferences.Editor editor = dataStoreProxy.a.edit();
                editor.putString(dataStoreProxy.a(sender, $subtype), tokenWithTimestamp);
                editor.commit();
            }
        }
        // Broadcasts only when there is no saved token or it changed, and only for the default
        // app.
        if (($savedToken == null || !it.equals($savedToken.a))) {
            n7.d_2 app = this$0.a;
            app.a();
            if ("[DEFAULT]".equals(app.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder sb = android.support.v4.media.b_2.b("Invoking onNewToken for app: ");
                    n7.d_2 app2 = this$0.a;
                    app2.a();
                    sb.append(app2.b);
                    Log.d("FirebaseMessaging", sb.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", it);
                new BroadcastProcessor(this$0.d).process(intent);
            }
        }
        // The new token is always the result, whether or not it was stored.
        return l6.j_2.e(it);
    }
}
