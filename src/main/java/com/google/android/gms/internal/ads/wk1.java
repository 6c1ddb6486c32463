/*
 * Collects an empty-page description through chained setters that each return the builder, then
 * turns it into a freshly inflated view in b. The setters only record state and b only reads it,
 * so every setter must run before b. Each b call inflates a new view and adds one button per
 * recorded action.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import musicplayer.mp3player.playmusic.R;

/**
 * Builds the empty state of a list page (layout view_common_empty_builder): d sets the image, c
 * the message, each a adds an action button with its icon, text and click; b builds the view.
 */
public final class wk1 {
    private final Context context;
    private int imageRes;
    private int titleRes;
    /**
     * actionLabels and actionClicks grow together in a, so index i of both always describes the
     * same button: element 0 of the pair is the icon, element 1 the text.
     */
    private final List<int[]> actionLabels = new ArrayList<>();
    private final List<Function1<? super View, Unit>> actionClicks = new ArrayList<>();

    public wk1(Context context) {
        this.context = context;
    }

    public wk1 d(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public wk1 c(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public wk1 a(int iconRes, int textRes, Function1<? super View, Unit> onClick) {
        actionLabels.add(new int[]{iconRes, textRes});
        actionClicks.add(onClick);
        return this;
    }

    public View b() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_empty_builder, null, false);
        LinearLayout container = view.findViewById(R.id.container);
        ImageView state = view.findViewById(R.id.state);
        TextView title = view.findViewById(R.id.title);
        // 0 means no resource was set, so the layout's own image and message stay in place.
        if (imageRes != 0) {
            state.setImageResource(imageRes);
        }
        if (titleRes != 0) {
            title.setText(titleRes);
        }
        // Buttons are added in the order a was called; with no actions the container keeps only
        // what the layout defines.
        for (int i = 0; i < actionLabels.size(); i++) {
            CornersButton button = new CornersButton(context);
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(actionLabels.get(i)[0], 0, 0, 0);
            button.setText(actionLabels.get(i)[1]);
            Function1<? super View, Unit> onClick = actionClicks.get(i);
            button.setOnClickListener(onClick::invoke);
            container.addView(button);
        }
        return view;
    }
}
