/*
 * Carries one payload and a type code, and the payload decides which of its many interfaces can be
 * used. With a proxied WebView provider factory it answers the ProviderFactory methods; with a
 * remote listener it relays banner and interstitial mediation events; with a future it settles
 * that future from a finished Task; with a list of value frames it builds a point series. Each
 * mediation event logs, checks for the main thread, and off that thread posts a runnable built
 * from this adapter to the main-thread handler and returns. On the main thread it calls the
 * listener and logs any RemoteException instead of throwing it.
 */
package webview.compat;

import android.graphics.PointF;
import android.os.RemoteException;

import com.google.ads.AdRequest$ErrorCode;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.b00;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.g72;
import com.google.android.gms.internal.ads.gd_2;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.id_2;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.j70;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.ji_2;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.l62;
import com.google.android.gms.internal.ads.mj_2;
import com.google.android.gms.internal.ads.nn0;
import com.google.android.gms.internal.ads.zn0;
import com.google.android.gms.internal.ads.ti1;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.vx;
import com.google.android.gms.internal.ads.xi_2;
import com.google.android.gms.internal.ads.xs1;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.ads.zzces;
import com.google.android.gms.internal.ads.zzfhy;

import app.data.DataUtils;

import i2.ConstantPointSeries;

import java.util.Collections;
import java.util.List;

import l2.PointSeriesSource;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import v4.AdLogger;
import v4.CallbackRunnable;
import v4.ListenerRunnable;
import v4.RelayRunnable;

public class ProviderFactoryAdapter implements ProviderFactory, PointSeriesSource, j70, MediationBannerListener, MediationInterstitialListener, nn0, zn0, ji_2, l6.TaskListener, j41 {
    public final int type;
    public Object payload;

    /**
     * The no-argument form uses type 1 and a one-element list whose only frame sits at (0, 0),
     * ready for getResultSet.
     */
    public ProviderFactoryAdapter() {
        this.type = 1;
        this.payload = Collections.singletonList(new r2.ValueFrame(new PointF(0.0F, 0.0F)));
    }

    @Override
    public void g(Object obj) {
        // Codes 5, 7 and 9 pick a branch; every other code, including 0 and 1 used by these
        // constructors, falls to the default.
        switch (this.type) {
            case 5:
                ((dw) obj).J((zzces) payload);
                return;
            case 7:
                ti1 order = (ti1) obj;
                ji1 order2 = (ji1) payload;
                order.f((zzfhy) order2.z, order2.A);
                return;
            case 9:
                // The payload's e field is what reaches the receiver's s0.
                g72 a = (g72) this.payload;
                uv order3 = (uv) obj;
                order3.s0(a.e);
                return;
            // The default reads the payload as l62 and passes its v field to the receiver's v0.
            default:
                uv order4 = (uv) obj;
                l62 source = (l62) payload;
                order4.v0(source.v);
                return;
        }
    }

    @Override
    public void onClick(MediationBannerAdapter mediationBannerAdapter) {
        AdLogger.info("Adapter called onClick.");
        v60 utilities = jm.f.a;
        // v60.h() decides the thread: if it is false the event is re-posted through v60.b and this
        // call returns without touching the listener.
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new gd_2(this, 1));
            return;
        }
        // The payload must be the remote listener here; a RemoteException it throws is logged and
        // swallowed, so the mediation adapter never sees it.
        try {
            ((gz) this.payload).zze();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onDismissScreen(MediationBannerAdapter mediationBannerAdapter) {
        AdLogger.info("Adapter called onDismissScreen.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warn("#008 Must be called on the main UI thread.");
            v60.b.post(new ListenerRunnable(this, 2));
            return;
        }
        try {
            ((gz) this.payload).c();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onFailedToReceiveAd(MediationBannerAdapter mediationBannerAdapter, AdRequest$ErrorCode errorCode) {
        AdLogger.info("Adapter called onFailedToReceiveAd with error. ".concat(String.valueOf(errorCode)));
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new id_2(this, errorCode, 1));
            return;
        }
        try {
            ((gz) this.payload).B(android.widget.toast.a_2.y(errorCode));
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onLeaveApplication(MediationBannerAdapter mediationBannerAdapter) {
        AdLogger.info("Adapter called onLeaveApplication.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new c00(this, 0));
            return;
        }
        try {
            ((gz) this.payload).i();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onPresentScreen(MediationBannerAdapter mediationBannerAdapter) {
        AdLogger.info("Adapter called onPresentScreen.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new vx(this, 1));
            return;
        }
        try {
            ((gz) this.payload).zzp();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onReceivedAd(MediationBannerAdapter mediationBannerAdapter) {
        AdLogger.info("Adapter called onReceivedAd.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new d00(this, 0));
            return;
        }
        try {
            ((gz) this.payload).j();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    /**
     * The payload must be an object of type xx here; its C member's j is called, the same work
     * ActionCallback does for its type code 2.
     */
    @Override
    public void zza_3() {
        ((xx) this.payload).C.j();
    }

    /**
     * The type code stays fixed for the object's life, while the payload field can be replaced
     * later.
     */
    public ProviderFactoryAdapter(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    /**
     * The interstitial callbacks repeat the banner ones, each posting a different runnable class
     * when off the main thread.
     */
    @Override
    public void onDismissScreen(MediationInterstitialAdapter mediationInterstitialAdapter) {
        AdLogger.info("Adapter called onDismissScreen.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new CallbackRunnable(this, 2));
            return;
        }
        try {
            ((gz) this.payload).c();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onFailedToReceiveAd(MediationInterstitialAdapter mediationInterstitialAdapter, AdRequest$ErrorCode errorCode) {
        String codeText = String.valueOf(errorCode);
        int length = codeText.length();
        // The fixed text is 46 characters plus the closing period, so length + 47 sizes the
        // builder exactly; a null code prints as "null", giving length 4 and capacity 51.
        AdLogger.info(new StringBuilder(length + 47).append("Adapter called onFailedToReceiveAd with error ").append(codeText).append(".").toString());
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new vf_2(this, errorCode, 1));
            return;
        }
        // Same conversion as the banner failure path, so both ad kinds report errors to the
        // listener in one form.
        try {
            ((gz) this.payload).B(android.widget.toast.a_2.y(errorCode));
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onLeaveApplication(MediationInterstitialAdapter mediationInterstitialAdapter) {
        AdLogger.info("Adapter called onLeaveApplication.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new RelayRunnable(this, 2));
            return;
        }
        try {
            ((gz) this.payload).i();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onPresentScreen(MediationInterstitialAdapter mediationInterstitialAdapter) {
        AdLogger.info("Adapter called onPresentScreen.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new b00(this, 0));
            return;
        }
        try {
            ((gz) this.payload).zzp();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onReceivedAd(MediationInterstitialAdapter mediationInterstitialAdapter) {
        AdLogger.info("Adapter called onReceivedAd.");
        v60 utilities = jm.f.a;
        if (!v60.h()) {
            AdLogger.warnWithCause("#008 Must be called on the main UI thread.", null);
            v60.b.post(new y7_2(this, 3));
            return;
        }
        try {
            ((gz) this.payload).j();
        } catch (RemoteException e) {
            AdLogger.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    /**
     * The type code is ignored here; the payload is passed to the receiver's r.
     */
    @Override
    public void a(mj_2 receiver) {
        receiver.r((xi_2) payload);
    }

    @Override
    public String[] getSupportedFeatures2() {
        // The payload must be the proxied provider factory, as built with type 0 by
        // WebViewProviderLoader; the call is forwarded as is.
        return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
    }

    @Override
    public void onTaskComplete(com.google.android.gms.tasks.Task task) {
        // The task's state is checked in a fixed order: if n() holds the future is cancelled with
        // false, so nothing running is interrupted; else if p() holds, l() becomes the result;
        // otherwise k() must give a non-null exception, which fails the future.
        xs1 future = (xs1) payload;
        if (task.n()) {
            future.cancel(false);
        } else if (task.p()) {
            future.l(task.l());
        } else {
            Exception exception = task.k();
            if (exception == null) {
                // A task that is neither cancelled nor successful yet has no exception is treated
                // as impossible and throws here, leaving the future unsettled.
                throw new IllegalStateException();
            }
            future.m(exception);
        }
    }

    @Override
    public i2.PointSeries getResultSet() {
        // Only the first frame decides the series kind; an empty list throws
        // IndexOutOfBoundsException from get(0).
        if (((r2.ValueFrame) ((List) payload).get(0)).isConstant()) {
            return new ConstantPointSeries((List) payload);
        }
        return new i2.VaryingPointSeries((List) payload);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The provider's converter is handed with the interface class to DataUtils.newProxy, and
        // the result is cast to that interface for the caller.
        return (WebkitToCompatConverterBoundaryInterface) DataUtils.newProxy(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) payload).getWebkitToCompatConverter());
    }
}
