/*
 * Forwards finish and active-state changes unchanged to an optional next listener and does nothing
 * when next is null; it adds no behaviour of its own.
 */
package logging2;

public final class ForwardingStateListener implements StateListener {
   public final StateListener next;

   public ForwardingStateListener(StateListener next) {
      this.next = next;
   }

   @Override
   public void finish() {
      StateListener next = this.next;
      if (next != null) {
         next.finish();
      }

   }

   @Override
   public void setActive(boolean active) {
      StateListener next = this.next;
      if (next != null) {
         next.setActive(active);
      }

   }
}
