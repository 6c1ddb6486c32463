/*
 * Holds the six views of one song row as final fields, each assigned once by the constructor in
 * parameter order: z the root, A the cover, B the description, C the extents info, D the radio
 * image and E the title text.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_song_view (a song row of the multi-select pages). */
public final class w51 {
    public final RelativeLayout z;
    public final ShapeableImageView A;
    public final TextView B;
    public final TextView C;
    public final ImageView D;
    public final TextView E;

    public w51(RelativeLayout root, ShapeableImageView cover, TextView description, TextView extentsInfo,
               ImageView radio, TextView title) {
        z = root;
        A = cover;
        B = description;
        C = extentsInfo;
        D = radio;
        E = title;
    }
}
