package app.listeners;

// Library internals (firebase-messaging's FirebaseMessaging token-store SuccessContinuation: saves the fetched token and broadcasts NEW_TOKEN) that R8 merged into DeleteRecoveryHandler, split off unchanged; left out of the build (obfuscated firebase-messaging store/app members a_2, a_2.a_3, n7.d_2 and the package-private FirebaseMessaging fields, store and BroadcastProcessor of the served firebase-messaging 24.1.0 jar).

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

// DeleteRecoveryHandler's SuccessContinuation (l6.f_2):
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
