package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Binding of R.layout.dialog_remove_playlist (the remove-songs-from-playlist sheet). */
public final class mm1 {
    public final LinearLayout a;
    public final CornersButton b;
    public final CornersButton c;
    public final TextView d;
    public final TextView e;

    /** Root, Cancel, Remove, the message and the title. */
    public mm1(LinearLayout root, CornersButton btnCancel, CornersButton btnRemove, TextView description, TextView title) {
        this.a = root;
        this.b = btnCancel;
        this.c = btnRemove;
        this.d = description;
        this.e = title;
    }
}
