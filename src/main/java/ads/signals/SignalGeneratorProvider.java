/*
 * Provides one of three objects chosen by kind, resolving its dependencies only when a() runs.
 * Kind 0 asks a si1 for a GENERATE_SIGNALS task using the config's b() value. It chains a newly
 * built QuerySignalsFetcher onto that task and passes the u3 flag value in seconds to h. Kind 1
 * builds a cb1 from a q50, the g70.a executor and a Context. Any other kind returns the Set that
 * rt1.o builds from a dx0 and that executor.
 */
package ads.signals;

import android.content.Context;

import com.google.android.gms.internal.ads.cb1;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.dh1;
import com.google.android.gms.internal.ads.dx0;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.ni1;
import com.google.android.gms.internal.ads.oi1;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.rs1;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.si1;
import com.google.android.gms.internal.ads.u52;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.xy0;
import com.google.android.gms.internal.ads.yk0;
import com.google.android.gms.internal.ads.yy0;
import com.google.android.gms.internal.ads.zk0;
import com.google.android.gms.internal.ads.zp;
import com.google.android.gms.internal.ads.zzfhy;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SignalGeneratorProvider implements u52 {
   public final int kind;
   public final d62 firstProvider;
   public final d62 secondProvider;
   public final Object thirdProvider;

   /**
    * This constructor fixes kind at 2, so a() always takes the default branch.
    */
   public SignalGeneratorProvider(rt1 third, d62 first, d62 second) {
      this.kind = 2;
      this.thirdProvider = third;
      this.firstProvider = first;
      this.secondProvider = second;
   }

   public SignalGeneratorProvider(d62 first, d62 second, d62 third, int kind) {
      this.kind = kind;
      this.firstProvider = first;
      this.secondProvider = second;
      this.thirdProvider = third;
   }

   public final Object a() {
      switch (this.kind) {
         case 0: {
            // firstProvider must yield a si1 here, or the cast throws ClassCastException.
            oi1 generator = (si1)this.firstProvider.a();
            // secondProvider must be a QuerySignalsFetcherProvider. Its a() is not called; the
            // fetcher is built here with the same executor and helper steps.
            QuerySignalsFetcherProvider fetcherProvider = (QuerySignalsFetcherProvider)this.secondProvider;
            Objects.requireNonNull(fetcherProvider);
            rs1 executor = g70.a;
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            xy0 helper = ((yy0)fetcherProvider.helperProvider).a();
            QuerySignalsFetcher fetcher = new QuerySignalsFetcher(executor, helper);
            // thirdProvider must be a zk0, or the cast throws ClassCastException.
            yk0 config = ((zk0)(d62)this.thirdProvider).a();
            ni1 task = generator.b(zzfhy.GENERATE_SIGNALS, config.b());
            // The fetcher runs on the executor that the task itself carries in f.a.
            ni1 chained = task.g(fetcher, task.f.a);
            up<Integer> timeoutFlag = zp.u3;
            return chained.h(km.d.c.a(timeoutFlag).intValue(), TimeUnit.SECONDS).a();
         }
         case 1: {
            q50 source = (q50)this.firstProvider.a();
            rs1 executor = g70.a;
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            // Here thirdProvider must be a dh1 that supplies the Context.
            Context context = ((dh1)(d62)this.thirdProvider).b();
            return new cb1(source, executor, context);
         }
         default: {
            dx0 source = (dx0)this.firstProvider.a();
            rs1 executor = g70.a;
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            // A null set from rt1.o throws NullPointerException with this message.
            Set listeners = rt1.o(source, executor);
            Objects.requireNonNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
            return listeners;
         }
      }
   }
}
