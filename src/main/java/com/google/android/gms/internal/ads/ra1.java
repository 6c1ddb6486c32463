/*
 * Holds the four views of a delete-confirm layout as final fields set once by the constructor, in
 * parameter order: z the root, A cancel, B delete, C the title.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Views of R.layout.dialog_delete_song (the delete confirm sheet). */
public final class ra1 {
    public final LinearLayout z;
    public final CornersButton A;
    public final CornersButton B;
    public final TextView C;

    public ra1(LinearLayout root, CornersButton cancel, CornersButton delete, TextView title) {
        z = root;
        A = cancel;
        B = delete;
        C = title;
    }
}
