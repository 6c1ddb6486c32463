/*
 * Immutable holder for a single Firebase MessagingClientEvent, kept by reference without copying.
 */
package messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessageEventHolder {
    public final MessagingClientEvent event;

    public MessageEventHolder(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }
}
