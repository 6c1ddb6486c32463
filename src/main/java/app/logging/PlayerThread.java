package app.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.util.Timer;

public final class PlayerThread {
    public static final PlayerThread placeholder = null;
    public static final Handler mainHandler;
    public static final Handler handler;
    public static final HandlerThread thread;
    public static final Timer timer;

    static {
        mainHandler = new Handler(Looper.getMainLooper()); // Handler bound to the main thread of the Android app.
        // The thread is started once in the static initializer and never quit in this class, so it
        // lives as long as the process.
        HandlerThread handlerthread = new HandlerThread("PlayerThread"); // Represents a background thread for player-related tasks.

        // Starting the player thread and obtaining its handler.
        handlerthread.start();
        // getLooper waits until the started thread has created its looper, so start must come
        // before this call.
        Looper looper = handlerthread.getLooper();
        thread = handlerthread;
        handler = new Handler(looper); // Handler for running tasks on the player thread.
        timer = new Timer(); // Shared timer instance.
    }

    // Function to run a given action on the main thread.
    public static final void runOnMain(Function0 block) {
        // myLooper is null on threads without a looper, and those threads post too. On the main
        // thread the block runs before runOnMain returns; from any other thread it runs later.
        Looper currentLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();

        // Check if the current thread is already the main thread, and if not, post the action to the main thread handler.
        if (!Intrinsics.areEqual(currentLooper, mainLooper)) {
            // Retrieving mainHandler and posting the action wrapped in a RunnableTask.
            Handler mainhandler = mainHandler;
            // Kind 0 makes RunnableTask invoke the block as a Function0.
            RunnableTask runTask = new RunnableTask(block, 0);
            mainhandler.post(runTask);
        } else {
            // If already on the main thread, execute the action directly.
            block.invoke();
        }
    }

    // Function to run a given runnable on the player thread.
    public static final void runOnThread(Runnable block) {
        Looper threadLooper = thread.getLooper();
        Looper currentLooper = Looper.myLooper();

        // Check if the current thread is already the player thread, and if not, post the runnable to the player thread handler.
        if (!Intrinsics.areEqual(threadLooper, currentLooper)) {
            // Posted work runs later, in FIFO order with the other player-thread tasks.
            handler.post(block);
        } else {
            // On the player thread the block runs inline, ahead of tasks already queued.
            block.run();
        }
    }
}
