/*
 * Holds an album row's five views in letter-named final fields, in constructor argument order: z
 * the root, A the cover, B the description, C the selection radio image and D the title.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_album_view (an album row of the multi-select page). */
public final class cb0 {
    public final RelativeLayout z;
    public final ShapeableImageView A;
    public final TextView B;
    public final ImageView C;
    public final TextView D;

    public cb0(RelativeLayout root, ShapeableImageView cover, TextView description, ImageView radio, TextView title) {
        z = root;
        A = cover;
        B = description;
        C = radio;
        D = title;
    }
}
