/*
 * Receives changes of an active flag and a separate finish call.
 */
package logging2;

public interface StateListener {
   void finish();

   void setActive(boolean active);
}
