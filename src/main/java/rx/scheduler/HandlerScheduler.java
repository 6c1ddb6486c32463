/*
 * Runs RxJava work on an Android Handler's thread by posting each task as a Message whose callback
 * is a ScheduledRunnable, which hands task errors to RxJavaPlugins. scheduleDirect posts straight
 * to the handler. Each HandlerWorker tags its messages with itself, so one dispose() call drops
 * every task it still has queued. Delays are converted to whole milliseconds before posting.
 */
package rx.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Workers are always built in asynchronous mode, so their messages are marked asynchronous
        // just like those from scheduleDirect.
        return new HandlerWorker(this.handler, true);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
        // Message.obtain with a Runnable makes the handler call the ScheduledRunnable when the
        // message is dispatched. The returned object also serves as the Disposable, and its
        // dispose() removes this callback if it has not run yet.
        Message message = Message.obtain(this.handler, scheduled);
        message.setAsynchronous(true);
        // toMillis truncates, so a 500 microsecond delay becomes 0 ms and the task runs on the
        // next dispatch. Handler treats a negative delay as zero.
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public volatile boolean disposed;
        public final Handler handler;
        public final boolean async;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            // A disposed worker accepts no new work and returns the shared no-op Disposable.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // Tags the message with this worker so dispose() can remove all of its pending messages
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }

                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // dispose() may run on another thread between the first check and the post. In
                // that case the message just sent was queued after removeCallbacksAndMessages ran,
                // so it is removed here instead.
                if (this.disposed) {
                    this.handler.removeCallbacks(scheduled);
                    return EmptyDisposable.INSTANCE;
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // The flag is set first so schedule stops posting. Then every queued message whose obj
            // is this worker is removed. A task that is already running is not interrupted.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removes any pending message that would run this runnable. After the task has run,
            // this only sets the flag.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Errors from the task are handed to RxJavaPlugins.onError instead of being thrown
            // straight out of the Handler dispatch.
            try {
                this.delegate.run();
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }

        }
    }
}
