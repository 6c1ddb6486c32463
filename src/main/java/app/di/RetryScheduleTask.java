/*
 * Queue task that asks the uploader's scheduler to schedule the request again with the attempt
 * number raised by one, so attempt 2 becomes 3. It returns null.
 */
package app.di;

import queue.TaskQueue;

import transport.EventEncoding;

public final class RetryScheduleTask implements TaskQueue.Task {
    public final Uploader uploader;
    public final EventEncoding request;
    public final int attempt;

    public RetryScheduleTask(Uploader uploader, EventEncoding request, int attempt) {
        this.uploader = uploader;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public Object call() {
        uploader.scheduler.schedule(request, attempt + 1);
        return null;
    }
}
