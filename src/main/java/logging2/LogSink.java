/*
 * Receives text messages through write and a separate request to flush.
 */
package logging2;

public interface LogSink {
   void flush();

   void write(String message);
}
