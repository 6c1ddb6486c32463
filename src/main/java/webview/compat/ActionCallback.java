/*
 * Carries one payload and a type code fixed at construction, and acts as whichever of its callback
 * interfaces the caller invokes. g casts the payload and the received object per type code and
 * passes one to the other. k and p record an outcome in an AtomicInteger held by the payload: 1 on
 * success, -1 on failure. b and a forward to the payload without checking the type code. The
 * caller must pair each type code with a payload of the class that branch casts to, or a
 * ClassCastException follows.
 */
package webview.compat;

import android.util.Pair;

import com.google.android.gms.internal.ads.by;
import com.google.android.gms.internal.ads.g82;
import com.google.android.gms.internal.ads.h70;
import com.google.android.gms.internal.ads.is1;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.ji_2;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.k70;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.l70;
import com.google.android.gms.internal.ads.mj_2;
import com.google.android.gms.internal.ads.nn0;
import com.google.android.gms.internal.ads.ti1;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.ve1;
import com.google.android.gms.internal.ads.wb0;
import com.google.android.gms.internal.ads.xi_2;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.zd1;
import com.google.android.gms.internal.ads.zn0;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzfhy;

import java.util.concurrent.atomic.AtomicInteger;

import v4.AdLogger;

public class ActionCallback implements k70, is1, wb0, nn0, ji_2, ve1, zn0, j41 {
    public final int type;
    public Object payload;

    public ActionCallback(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void b(boolean value) {
        // The boolean argument is ignored; the payload's own A field is fed back into its a
        // method.
        h70 callback = (h70) this.payload;
        callback.a(callback.A);
    }

    @Override
    public void g(Object obj) {
        String text;
        // The type chosen at construction decides how the payload is handed to the receiver.
        switch (type) {
            // This branch acts on the payload's C member rather than on the received object, after
            // writing a debug log line.
            case 2:
                by order = (by) obj;
                AdLogger.debug("Releasing engine reference.");
                ((xx) payload).C.j();
                return;
            case 5:
                zzbfk order1 = (zzbfk) payload;
                ((zd1) obj).f(order1);
                return;
            case 7:
                // The payload must be a Pair of two Strings; first and second become the two
                // arguments of e4, in that order.
                Pair pair = (Pair) payload;
                ((jn) obj).e4((String) pair.first, (String) pair.second);
                return;
            case 8:
                zzbew order2 = (zzbew) payload;
                ((l40) obj).s0(order2.z);
                return;
            case 10:
                // The payload's z and A fields are unpacked, with z cast to zzfhy, and passed to
                // the receiver's a.
                ji1 order3 = (ji1) payload;
                ti1 order4 = (ti1) obj;
                Object order5 = order3.z;
                text = order3.A;
                order4.a((zzfhy) order5, text);
                return;
            case 11:
                tk order6 = (tk) payload;
                ((uv) obj).B0(order6);
                return;
            // Any code not listed above returns without calling anything on the receiver.
            default:
                g82 order7 = (g82) obj;
                return;
        }
    }

    /**
     * The payload's A field must hold an AtomicInteger; success stores 1 whatever obj is, so a
     * reader can tell it apart from the -1 written by p.
     */
    @Override
    public void k(Object obj) {
        ((AtomicInteger) ((l70) this.payload).A).set(1);
    }

    @Override
    public void p(Throwable th) {
        ((AtomicInteger) ((l70) this.payload).A).set(-1);
    }

    /**
     * The type code is not consulted; the payload is always handed to the receiver's r.
     */
    @Override
    public void a(mj_2 receiver) {
        receiver.r((xi_2) payload);
    }
}
