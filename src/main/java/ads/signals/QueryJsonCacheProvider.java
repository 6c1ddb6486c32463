/*
 * Provider whose a() returns a new, independent QueryJsonCache each time it is called.
 */
package ads.signals;

import com.google.android.gms.internal.ads.u52;

public final class QueryJsonCacheProvider implements u52 {
   public final Object a() {
      return new QueryJsonCache();
   }
}
