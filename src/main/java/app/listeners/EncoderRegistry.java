/*
 * Builds a shared EncoderSet once, at class load, that maps three classes to their encoder
 * singletons, with FallbackEncoder for any other type. getEvent is left to subclasses.
 */
package app.listeners;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import encoders.EncoderSet;
import encoders.FallbackEncoder;

import java.util.HashMap;
import java.util.Map;

import messaging.MessageEventHolder;

public abstract class EncoderRegistry {
    public static final EncoderSet encoderRegistry;
    
    public abstract MessageEventHolder getEvent();
    
    static {
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        final FallbackEncoder fallback = FallbackEncoder.INSTANCE;
        ((Map<Class<EncoderRegistry>, RegistryEncoder>)hashMap).put(EncoderRegistry.class, RegistryEncoder.INSTANCE);
        hashMap2.remove(EncoderRegistry.class);
        ((Map<Class<MessageEventHolder>, EventHolderEncoder>)hashMap).put(MessageEventHolder.class, EventHolderEncoder.INSTANCE);
        hashMap2.remove(MessageEventHolder.class);
        ((Map<Class<MessagingClientEvent>, ClientEventEncoder>)hashMap).put(MessagingClientEvent.class, ClientEventEncoder.INSTANCE);
        hashMap2.remove(MessagingClientEvent.class);
        // Both maps are copied before they are handed to EncoderSet, so later changes to the local
        // maps would not reach it. The second map ends up with no entries.
        encoderRegistry = new EncoderSet(new HashMap((Map<?, ?>)hashMap), new HashMap((Map<?, ?>)hashMap2), fallback);
    }
}
