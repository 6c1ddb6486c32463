/*
 * Queue task that reschedules an encoded request in the uploader's store at the clock's current
 * time plus the stored offset, so now 1000 with value 500 gives 1500. It returns null.
 */
package app.di;

import queue.TaskQueue;

import transport.EventEncoding;

public final class DelayedUploadTask implements TaskQueue.Task {
    public final Uploader uploader;
    public final EventEncoding request;
    public final long value;

    public DelayedUploadTask(Uploader uploader, EventEncoding request, long value) {
        this.uploader = uploader;
        this.request = request;
        this.value = value;
    }

    @Override
    public Object call() {
        uploader.store.scheduleAt(request,
              uploader.clock.now() + value);
        return null;
    }
}
