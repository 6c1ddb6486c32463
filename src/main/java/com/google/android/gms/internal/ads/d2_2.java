/*
 * Keeps the three views of an artist card in final fields set once by the constructor: z the root
 * layout, A the cover image and B the title.
 */
package com.google.android.gms.internal.ads;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of a recently played artist card (layout item_recent_played_artist_view). */
public final class d2_2 {
    public final RelativeLayout z;
    public final ShapeableImageView A;
    public final TextView B;

    public d2_2(RelativeLayout root, ShapeableImageView cover, TextView title) {
        this.z = root;
        this.A = cover;
        this.B = title;
    }
}
