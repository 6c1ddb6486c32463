/*
 * Creates threads that all carry the same fixed name and daemon setting, so every thread from one
 * factory shares that name.
 */
package app.util.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final String threadName;
   public final boolean daemon;

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread t = new Thread(runnable, threadName);
      t.setDaemon(daemon);
      return t;
   }

   public NamedThreadFactory(String threadName, boolean daemon) {
      this.threadName = threadName;
      this.daemon = daemon;
   }
}
