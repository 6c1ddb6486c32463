/*
 * Turns a zzcdq request into a qs1 carrying a SignalsResponse. An invalid request id gives a ks1
 * at once. Otherwise the loader in helper.c is started at most once, and its z result is shared.
 * That result is then passed through rt1.s with the u3 flag value in seconds, rt1.l with a wy0 for
 * any Throwable, and rt1.r with a JsonBundleParser on this executor.
 */
package ads.signals;

import admanager.AdManager;

import android.os.Binder;

import callbacks.CallbackRunnable;

import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.jz0;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.ks1;
import com.google.android.gms.internal.ads.qs1;
import com.google.android.gms.internal.ads.rs1;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.wr1;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.xy0;
import com.google.android.gms.internal.ads.zp;
import com.google.android.gms.internal.ads.zzcdq;
import com.google.android.gms.internal.ads.zzeeg;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import v4.AdUtil;

public final class QuerySignalsFetcher implements wr1 {
   public final Executor executor;
   public final xy0 helper;

   public QuerySignalsFetcher(Executor executor, xy0 helper) {
      this.executor = executor;
      this.helper = helper;
   }

   public final qs1 g(Object input) {
      zzcdq request = (zzcdq)input;
      xy0 helper = this.helper;
      Objects.requireNonNull(helper);
      String requestId = request.C;
      AdUtil util = AdManager.instance.util;
      qs1 signals;
      // An invalid id skips the loader entirely and yields a ks1 around zzeeg(1).
      if (AdUtil.isInvalid(requestId)) {
         zzeeg error = new zzeeg(1);
         signals = new ks1<>(error);
      } else {
         jz0 loader = helper.c;
         // B is checked and set under the lock A, so only the first request is stored in D, calls
         // E.n() and registers a CallbackRunnable. Every later request, even one with a different
         // id, gets the same loader.z.
         synchronized(loader.A) {
            if (!loader.B) {
               loader.B = true;
               loader.D = request;
               loader.E.n();
               i70 pending = loader.z;
               CallbackRunnable callback = new CallbackRunnable(loader, 2);
               rs1 callbackExecutor = g70.f;
               pending.z.g(callback, callbackExecutor);
            }

            signals = loader.z;
         }
      }

      // getCallingUid is the remote caller's uid only while a binder call is being handled on this
      // thread; otherwise it is this process's own uid. The value is captured here and handed to
      // the wy0.
      int callingUid = Binder.getCallingUid();
      es1 future = es1.r(signals);
      up timeoutFlag = zp.u3;
      return rt1.r(rt1.l((es1)rt1.s(future, ((Integer)km.d.c.a(timeoutFlag)).intValue(), TimeUnit.SECONDS, helper.a), Throwable.class,
            new wy0(helper, request, callingUid), helper.b), new JsonBundleParser(request), this.executor);
   }
}
