/*
 * Holds four untyped references whose meaning depends on the constructor used: a db2 media source
 * with its two event dispatchers and a key, a set of views, or a remote service, callback and
 * component. The event methods rely on the db2 layout. Each one first calls updateState to resolve
 * the period id and to rebuild the dispatchers if needed, then forwards the event to the window
 * dispatcher.
 */
package session;

import android.content.ComponentName;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.db2;
import com.google.android.gms.internal.ads.fe0;
import com.google.android.gms.internal.ads.hb2;
import com.google.android.gms.internal.ads.o92;
import com.google.android.gms.internal.ads.ob2;
import com.google.android.gms.internal.ads.p92;
import com.google.android.gms.internal.ads.xb2;
import com.google.android.gms.internal.ads.xl1;
import com.google.android.gms.internal.ads.yb2;

import java.io.IOException;

import remote.RemoteCallback;
import remote.RemoteService;

public final class MediaEventForwarder implements yb2, p92 {
    // Tells which constructor built this instance.
	public final int mode;
    public Object windowEvents;
    public Object mediaEvents;
    /**
     * The db2 constructor stores the key that updateState passes to source.r; the remote
     * constructor stores a fresh private object.
     */
    public final  Object lock;
    public final Object source;

    public MediaEventForwarder(db2 mediaSource, Object key) {
    	// The view constructor takes its mode from the caller; the remote constructor uses 0.
    	this.mode = 1;
    	this.source = mediaSource;
        // The starting dispatchers come from the source's c and d via a(0, null); updateState
        // swaps them out once an event carries a different index or id.
        this.windowEvents = mediaSource.c.a(0, null);
		this.mediaEvents = mediaSource.d.a(0, null);
        this.lock = key;
    }
    
    public MediaEventForwarder(LinearLayout linearLayout, View actionNext, TextView tvNext, View actionReplay,int mode) {
    	this.mode = mode;    	
    	this.lock = (Object) linearLayout;
    	this.windowEvents = (Object) actionNext;
    	this.mediaEvents = (Object) tvNext;
    	this.source = (Object)actionReplay;
    }
    
    public MediaEventForwarder(RemoteService windowEvents, RemoteCallback mediaEvents, ComponentName source) {
    	this.mode = 0;
    	this.lock = new Object();
    	this.windowEvents = windowEvents;
    	this.mediaEvents = mediaEvents;
    	this.source = (Object) source;
	}

	// Resolves the period id and rebuilds both dispatchers when the index or id has changed.
	public boolean updateState(int i, ob2 periodId) {
        ob2 resolvedId;
        if (periodId != null) {
            // An id that the source cannot resolve makes updateState return false, so the event is
            // dropped.
            resolvedId = ((db2)this.source).r(this.lock, periodId);
            if (resolvedId == null) {
                return false;
            }
        } else {
            resolvedId = null;
        }
        xb2 currentWindowEvents = (xb2)this.windowEvents;
        // The dispatcher is kept while its index a and id b still match; for example, with a at 0
        // and an event for index 2, a new one is built from the source dispatcher's c with index 2
        // and the resolved id, and later events for index 2 and the same id reuse it.
        if (currentWindowEvents.a != i || !xl1.e(currentWindowEvents.b, resolvedId)) {
        	xb2 sourceWindowEvents = ((db2)this.source).c;
            this.windowEvents = new xb2(sourceWindowEvents.c, i, resolvedId);
        }
        o92 currentMediaEvents = (o92)this.mediaEvents;
        // The media dispatcher follows the same rule on its own, so either dispatcher can be
        // rebuilt without the other.
        if (currentMediaEvents.a != i || !xl1.e(currentMediaEvents.b, resolvedId)) {
        	o92 sourceMediaEvents = ((db2)this.source).d;
            this.mediaEvents = new o92(sourceMediaEvents.c, i, resolvedId);
        }
        return true;
    }
    
    /**
     * Each event method forwards only after updateState returns true, and uses the dispatcher it
     * may just have replaced.
     */
    @Override
    public void u(int i, ob2 periodId, hb2 info, fe0 data) {
        if (this.updateState(i, periodId)) {
            ((xb2)this.windowEvents).c(info, data);
        }
    }

    @Override
    public void z(int i, ob2 periodId, hb2 info, fe0 data) {
        if (this.updateState(i, periodId)) {
            ((xb2)this.windowEvents).d(info, data);
        }
    }

    @Override
    public void A(int i, ob2 periodId, fe0 data) {
        if (this.updateState(i, periodId)) {
            ((xb2)this.windowEvents).b(data);
        }
    }

    @Override
    public void k(int i, ob2 periodId, hb2 info, fe0 data) {
        if (this.updateState(i, periodId)) {
            ((xb2)this.windowEvents).f(info, data);
        }
    }

    @Override
    public void l(int i, ob2 periodId, hb2 info, fe0 data, IOException exception, boolean flag) {
        // The load error and its flag pass to the dispatcher unchanged.
        if (this.updateState(i, periodId)) {
            ((xb2)this.windowEvents).e(info, data, exception, flag);
        }
    }
}
