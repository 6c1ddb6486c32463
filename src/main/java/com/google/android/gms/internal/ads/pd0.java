/*
 * Holds an artist row's five views in final fields a to e, matching the constructor's parameter
 * order: root, cover, description, selection radio image and title.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_artist_view (an artist row of the multi-select page). */
public final class pd0 {
    public final RelativeLayout a;
    public final ShapeableImageView b;
    public final TextView c;
    public final ImageView d;
    public final TextView e;

    public pd0(RelativeLayout root, ShapeableImageView cover, TextView description, ImageView radio, TextView title) {
        a = root;
        b = cover;
        c = description;
        d = radio;
        e = title;
    }
}
