/*
 * Stores the ten views of the debug ad config page in fields a to j, each assigned from one
 * constructor parameter in argument order.
 */
package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.text.CornersButton;

/** Views of R.layout.fragment_debug_ad_pref (the debug ad config page), in the order they are bound. */
public final class od0 {
    public final FrameLayout a;
    /**
     * Fields b to e hold the Clear, Copy, Exit and Save buttons, in that order.
     */
    public final CornersButton b;
    public final CornersButton c;
    public final CornersButton d;
    public final CornersButton e;
    /**
     * f is the RecyclerView container and g is the controller layout.
     */
    public final RecyclerView f;
    public final LinearLayout g;
    /**
     * h and j are the local and remote data texts, and i is the locale title between them.
     */
    public final TextView h;
    public final TextView i;
    public final TextView j;

    public od0(FrameLayout root, CornersButton btnClear, CornersButton btnCopy, CornersButton btnExit,
               CornersButton btnSave, RecyclerView container, LinearLayout controller, TextView localData,
               TextView localeTitle, TextView remoteData) {
        a = root;
        b = btnClear;
        c = btnCopy;
        d = btnExit;
        e = btnSave;
        f = container;
        g = controller;
        h = localData;
        i = localeTitle;
        j = remoteData;
    }
}
