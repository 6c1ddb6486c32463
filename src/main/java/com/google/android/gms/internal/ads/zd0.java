/*
 * Holds the ten views of a multi-select page as final fields a to j, each set once by the
 * constructor in parameter order: a the root, b the container, c and d the hint layout and its
 * text, e the nothing-found scroll view, f the query field, g the fast-scroll list, h the search
 * icon, i the select-all header and j the toolbar.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;
import dev.android.player.widget.text.EditText;

import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/** Views of R.layout.fragment_basic_manager (the multi-select pages), in the order they are bound. */
public final class zd0 {
    public final LinearLayout a;
    public final LinearLayout b;
    public final LinearLayout c;
    public final TextView d;
    public final NestedScrollView e;
    public final EditText f;
    public final IndexFastScrollRecyclerView g;
    public final ImageView h;
    public final SelectedAllHeader i;
    public final Toolbar j;

    public zd0(LinearLayout root, LinearLayout container, LinearLayout hintLayout, TextView hintText,
               NestedScrollView nothingFoundView, EditText query, IndexFastScrollRecyclerView recyclerview,
               ImageView search, SelectedAllHeader selectedAll, Toolbar toolbar) {
        a = root;
        b = container;
        c = hintLayout;
        d = hintText;
        e = nothingFoundView;
        f = query;
        g = recyclerview;
        h = search;
        i = selectedAll;
        j = toolbar;
    }
}
