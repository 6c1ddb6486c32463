/*
 * Runnable that makes one upload attempt for an encoded request. After queuing a step on the task
 * queue, it checks the active network. With no connected network it queues a RetryScheduleTask for
 * the next attempt; otherwise it uploads now. A SynchronizationException schedules attempt plus
 * one directly, and finally runs the callback in every case.
 */
package app.di;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import events.EventStore;

import queue.TaskQueue;

import transport.EventEncoding;

public final class UploadRetryTask implements Runnable {
    public final Uploader uploader;
    public final EventEncoding request;
    public final int attempt;
    public final Runnable callback;

    public UploadRetryTask(Uploader uploader, EventEncoding request, int attempt, Runnable callback) {
        this.uploader = uploader;
        this.request = request;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TaskQueue taskQueue = uploader.taskQueue;
            EventStore store = uploader.store;
            taskQueue.execute(new ListenerAdapter(store, 0));
            // The "connectivity" service is the ConnectivityManager, and a null active network
            // counts as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                uploader.taskQueue.execute(new RetryScheduleTask(uploader, request, attempt));
            } else {
                uploader.upload(request, attempt);
            }
        } catch (SynchronizationException e) {
            uploader.scheduler.schedule(request, attempt + 1);
        } finally {
            callback.run();
        }
    }
}
