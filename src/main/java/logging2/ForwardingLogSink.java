/*
 * Logs each message through the app logger with the application context, then passes it on to an
 * optional next sink, and forwards flush the same way. Sinks can therefore be chained, with a null
 * next ending the chain.
 */
package logging2;

import appcontext.AppContextHolder;

import logging.AppLogger;

public final class ForwardingLogSink implements LogSink {
   public final LogSink next;

   @Override
   public void flush() {
      LogSink next = this.next;
      if (next != null) {
         next.flush();
      }

   }

   public ForwardingLogSink(LogSink next) {
      this.next = next;
   }

   @Override
   public void write(String message) {
      // The app logger sees each message before the next sink does.
      AppLogger.getInstance().logMessage(AppContextHolder.context, message);
      LogSink next = this.next;
      if (next != null) {
         next.write(message);
      }

   }
}
