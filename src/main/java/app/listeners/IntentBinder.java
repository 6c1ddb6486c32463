/*
 * Accepts bind requests only from the app's own uid, runs each request's intent on the messaging
 * service's executor, and attaches a listener to the task tied to that run.
 */
package app.listeners;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Binder through which components of the same app hand intents to the messaging service.
 */
public class IntentBinder extends Binder {
  public final BindStrategy strategy;

  public IntentBinder(BindStrategy strategy) {
    this.strategy = strategy;
  }

  public void handleBind(AppServiceConnection.BindRequest request) {
    // A caller from any other process falls through to the SecurityException.
    if (Binder.getCallingUid() == Process.myUid()) {
      if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        Log.d("FirebaseMessaging", "service received new intent via bind strategy");
      }
      BindStrategy strategy = this.strategy;
      Intent intent = request.intent;
      // The strategy must be a MessagingService.ServiceBinding; any other type fails this cast.
      MessagingService service = ((MessagingService.ServiceBinding) strategy).this$0;
      Objects.requireNonNull(service);
      com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource<>();
      // source goes to the runnable, and its task is the one the listener below is attached to.
      service.executor.execute(new IntentTaskRunnable(service, intent, source, 0));
      l6.x_2 task = source.a;
      // The listener runs on whatever thread completes the task.
      Executor executor = Runnable::run;
      // Finishes the request once the intent has been handled.
      CallbackDispatcher listener = new CallbackDispatcher(request, 0);
      task.b.a(new l6.p_2<>(executor, listener));
      task.v();
      return;
    }
    throw new SecurityException("Binding only allowed within app");
  }

  public interface BindStrategy {}
}
