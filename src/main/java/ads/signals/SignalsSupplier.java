/*
 * Supplies a value chosen by kind. Kind 0 gives the request's format lowercased with Locale.ROOT.
 * Kind 1 gives AdManager's shared queryInfoSource. Kind 2 gives a new ui0 around the value from a
 * wh0. Any other kind gives the f field of a co0.
 */
package ads.signals;

import admanager.AdManager;

import com.google.android.gms.internal.ads.co0;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.h50;
import com.google.android.gms.internal.ads.u52;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.wh0;

import java.util.Locale;
import java.util.Objects;

public final class SignalsSupplier implements u52 {
   public final int kind;
   public final Object source;
   public SignalsSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final Object a() {
      Object result;
      switch (this.kind) {
         case 0:
            // toLowerCase does not return null, so this check never fires. A null format throws
            // NullPointerException earlier, inside toLowerCase.
            result = Objects.requireNonNull(((AdFormatRequest)this.source).adFormat.toLowerCase(Locale.ROOT), "Cannot return null from a non-@Nullable @Provides method");
            break;
         case 1:
            result = AdManager.instance.queryInfoSource;
            break;
         case 2:
            h50 value = ((wh0)(d62)this.source).a();
            result = new ui0(value);
            break;
         default:
            result = ((co0)this.source).f;
      }

      return result;
   }
}
