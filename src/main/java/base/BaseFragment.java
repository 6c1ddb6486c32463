package base;

import eventloop.EventLoopBase;
import scan.ScanParams;

public abstract class BaseFragment extends EventLoopBase {
   // The parameters are accepted but not used.
   public BaseFragment(ScanParams params) {
   }

   /**
    * Sets no state, the same as the constructor that ignores its parameters.
    */
   public BaseFragment() {
   }
}
