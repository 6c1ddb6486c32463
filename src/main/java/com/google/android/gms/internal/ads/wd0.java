/*
 * Keeps the views of a storage-warning layout as final fields set once by the constructor, and
 * meets the ViewBinding contract by handing back the root LinearLayout from getRoot. Callers reach
 * the free-space button and the two size labels through the letter fields, and the title and
 * message through named ones.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

/**
 * View binding of storage_less_recommender (StorageLessRecommenderDialog): A the free-space
 * button, B the remaining size, C the required size.
 */
public final class wd0 implements ViewBinding {
    public final LinearLayout root;
    public final CornersButton A;
    public final TextView B;
    public final TextView C;
    public final TextView title;
    public final TextView message;

    public wd0(LinearLayout root, CornersButton free, TextView remaining, TextView required, TextView title, TextView message) {
        this.root = root;
        this.A = free;
        this.B = remaining;
        this.C = required;
        this.title = title;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
