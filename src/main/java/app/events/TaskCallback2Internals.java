package app.events;

// Library internals (Crashlytics' Utils task continuation: copies a Task's outcome into a TaskCompletionSource on ReportSender's executor) that R8 merged into TaskCallback2, split off unchanged; left out of the build (app.background.ReportSender and tasks.* are renamed SDK types absent from the tree).

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import app.background.ReportSender;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

    @Override
    public Object onTaskComplete(Task task) {

        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = ReportSender.executor;

        // Copies the task's outcome into the completion source, then returns null.
        if (task.isSuccessful()) {

            taskCompletionSource.setResult(task.getResult());

        } else {

            Exception exception = task.getException();
            // A failed task must report an exception. A null one throws NullPointerException here,
            // before the source is completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;

    }
