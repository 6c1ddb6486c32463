/*
 * On every event, calls g() on the receiver's owning FirebaseMessaging, but only when the
 * receiver's b() returns true. The event object itself is never read.
 */
package app.listeners;

import com.google.firebase.messaging.FirebaseMessaging;

import events.Event;
import events.EventCallback;

public final class TokenSyncListener implements EventCallback {
    public final FirebaseMessaging.a_2 tokenReceiver;

    @Override
    public final void onEvent(Event event) {
        FirebaseMessaging.a_2 receiver = tokenReceiver;
        if (receiver.b()) {
            FirebaseMessaging messaging = receiver.this$0;
            messaging.g();
        }
    }

    public TokenSyncListener(FirebaseMessaging.a_2 receiver) {
        this.tokenReceiver = receiver;
    }
}
