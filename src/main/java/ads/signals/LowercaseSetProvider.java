package ads.signals;

import com.google.android.gms.internal.ads.co0;
import com.google.android.gms.internal.ads.u52;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

/**
 * Supplies a value chosen by kind. Kind 0 gives a new one-element HashSet holding the
 * AdFormatRequest's format in lowercase. Kind 1 gives the g field of a co0 source. Any other kind
 * gives null.
 */
public final class LowercaseSetProvider implements u52 {
   public final int kind;
   public final Object source;
   public LowercaseSetProvider(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final Object a() {
      Object result;
      switch (this.kind) {
         case 0:
            AdFormatRequest request = (AdFormatRequest)this.source;
            Objects.requireNonNull(request);
            HashSet formats = new HashSet();
            // Locale.ROOT keeps the result independent of the device locale, so "BANNER" always
            // becomes "banner". A null format throws NullPointerException here.
            formats.add(request.adFormat.toLowerCase(Locale.ROOT));
            result = formats;
            break;
         case 1:
            result = ((co0)this.source).g;
            break;
         default:
            result = null;
      }

      return result;
   }
}
