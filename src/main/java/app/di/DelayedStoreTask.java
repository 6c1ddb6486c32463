/*
 * The four fields mean different things depending on which constructor filled them. Built from an
 * uploader, events, an encoded request and a delay, call marks the events delivered and then
 * schedules the request at the clock's now plus the delay. Built from two strings, a number and
 * session metadata, onNativeComponentReady passes them to the native reporter's prepareSession.
 * Calling the method that does not fit the constructor fails with a ClassCastException.
 */
package app.di;

import components.ComponentRegistry;
import components.NativeComponentProvider;

import nativecrash.NativeReporter;

import queue.TaskQueue;

import sessiondata.SessionMetadata;

import transport.EventEncoding;

public final class DelayedStoreTask implements TaskQueue.Task, ComponentRegistry.NativeComponentListener {
    public final Object value;
    public final Object value2;

    public final Object value3;

    public final long value4;

    public DelayedStoreTask(Uploader uploader, Iterable list, EventEncoding request, long delay) {
        this.value = uploader;
        this.value2 = list;
        this.value3 = request;
        this.value4 = delay;
    }

    /**
     * The value4 parameter goes into value3 and valueCount into value4, which matches the fields
     * each method reads.
     */
    public DelayedStoreTask(
            String value, String value2, long valueCount, SessionMetadata value4) {
        this.value = value;
        this.value2 = value2;
        this.value4 = valueCount;
        this.value3 = value4;
    }

    @Override
    public Object call() {
        Uploader uploader = (Uploader) value;
        Iterable list = (Iterable) value2;
        EventEncoding request = (EventEncoding) value3;
        long value = this.value4;
        uploader.store.markDelivered(list);
        uploader.store.scheduleAt(request,
                uploader.clock.now() + value);
        return null;
    }

    @Override
    public void onNativeComponentReady(
            NativeComponentProvider nativeComponentProvider) {

        final String str = (String) value;
        final String str2 = (String) value2;
        final long timestamp = this.value4;
        final SessionMetadata metadata = (SessionMetadata) value3;
        ((NativeReporter) nativeComponentProvider.get()).prepareSession(str, str2, timestamp, metadata);
    }
}
