/*
 * Queue task that reports each entry of a map from name to count to the drop logger with reason
 * INVALID_PAYLOD; an empty map logs nothing. The map is cast to String keys and Integer counts
 * without a check.
 */
package app.di;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;

import queue.TaskQueue;

public final class LogDroppedTask implements TaskQueue.Task {

    public final Uploader uploader;
    public final Map dropCounts;

    public LogDroppedTask(Uploader uploader, Map dropCounts) {
        this.uploader = uploader;
        this.dropCounts = dropCounts;
    }

    @Override
    public Object call() {
        for (Map.Entry<String, Integer> e : ((Map<String, Integer>) dropCounts).entrySet()) {
            uploader.dropLogger.log(e.getValue(), LogEventDropped.Reason.INVALID_PAYLOD,
                  e.getKey());
        }
        return null;
    }

}
