/*
 * Queue task that deletes the given events from the uploader's event store and returns null.
 */
package app.di;

import queue.TaskQueue;

public final class ClearEventsTask implements TaskQueue.Task {
    public final Uploader uploader;
    public final Iterable events;

    public ClearEventsTask(Uploader uploader, Iterable events) {
        this.uploader = uploader;
        this.events = events;
    }

    @Override
    public Object call() {
        uploader.store.deleteEvents(events);
        return null;
    }
}
