/*
 * Builds a new QuerySignalsFetcher on each a() call. It pairs the g70.a executor with a helper
 * from helperProvider, which must be a yy0 or the cast throws.
 */
package ads.signals;

import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.rs1;
import com.google.android.gms.internal.ads.u52;
import com.google.android.gms.internal.ads.xy0;
import com.google.android.gms.internal.ads.yy0;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class QuerySignalsFetcherProvider implements u52 {
   public final d62<Executor> executorProvider;
   public final d62<xy0> helperProvider;

   public QuerySignalsFetcherProvider(d62<Executor> executorProvider, d62<xy0> helperProvider) {
      this.executorProvider = executorProvider;
      this.helperProvider = helperProvider;
   }

   public final Object a() {
      rs1 executor = g70.a;
      // If g70.a is null, this throws NullPointerException with this message instead of building a
      // fetcher.
      Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      xy0 helper = ((yy0)this.helperProvider).a();
      return new QuerySignalsFetcher(executor, helper);
   }
}
