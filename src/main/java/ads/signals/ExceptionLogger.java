/*
 * Shared, stateless function reached through INSTANCE that logs the Exception it receives through
 * AdLogger with an empty message and returns null.
 */
package ads.signals;

import com.google.android.gms.internal.ads.gn1;

import java.util.List;

import v4.AdLogger;

public final class ExceptionLogger implements gn1 {
   public static final ExceptionLogger INSTANCE = new ExceptionLogger();

   public ExceptionLogger() {
   }

   /**
    * The input must be an Exception, or the cast throws ClassCastException.
    */
   public final Object apply(Object input) {
      Exception exception = (Exception)input;
      List<String> strings = AdsUrlUtils.STRINGS;
      AdLogger.logException("", exception);
      return null;
   }
}
