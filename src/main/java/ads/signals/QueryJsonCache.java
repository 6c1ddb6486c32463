/*
 * Time-limited cache of query JSON strings keyed by String, where each value is paired with a
 * timestamp stored as the pair's first element. The capacity and lifetime come from ad flags read
 * once at construction. The entries live in a BoundedQueryMap, built with this cache, behind a
 * synchronized wrapper. removeExpiredEntries walks the entries from the start and stops at the
 * first one still within the lifetime. This is correct only if iteration order follows the stored
 * timestamps.
 */
package ads.signals;

import admanager.AdManager;

import android.util.Pair;

import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.p60;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.zp;


import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class QueryJsonCache {
   public final Map<String, Pair<Long, String>> entries;
   public final int maxEntries;
   public final long expirationMillis;
   public QueryJsonCache() {
      up<Integer> maxEntriesFlag = zp.L4;
      km flags = km.d;
      // The flag values are read only here; later flag changes do not reach an existing cache.
      this.maxEntries = flags.c.a(maxEntriesFlag).intValue();
      up<Long> expirationFlag = zp.M4;
      this.expirationMillis = flags.c.a(expirationFlag).longValue();
      // Single calls are synchronized; iterating entrySet must hold the map's own lock.
      this.entries = java.util.Collections.synchronizedMap(new BoundedQueryMap(this));
   }

   public final void removeExpiredEntries() {
      long now = AdManager.instance.clock.b();
      Set<Map.Entry<String, Pair<Long, String>>> entrySet = this.entries.entrySet();

      synchronized (this.entries) {
      try {
         // Example: with a lifetime of 1000 and entries stamped 100, 500 and 2000, a call at now =
         // 1600 removes the first two (ages 1500 and 1100) and stops at the third (age -400).
         Iterator<Map.Entry<String, Pair<Long, String>>> iterator = entrySet.iterator();
         // Stops at the first entry that has not expired.
         while (iterator.hasNext() && now - iterator.next().getValue().first.longValue() > this.expirationMillis) {
            iterator.remove();
         }
      } catch (ConcurrentModificationException e) {
         p60 reporting = AdManager.instance.crashReporting;
         v20.d(reporting.e, reporting.f).c(e, "QueryJsonMap.removeExpiredEntries");
      }
      }
   }
}
