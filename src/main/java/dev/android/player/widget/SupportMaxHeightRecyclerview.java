package dev.android.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import musicplayer.mp3player.playmusic.R;

/**
 * A RecyclerView that grows with its content up to the height given by the maxHeight attribute.
 */
public class SupportMaxHeightRecyclerview extends RecyclerView {
    private final int maxHeight;

    public SupportMaxHeightRecyclerview(Context context) {
        this(context, null);
    }

    public SupportMaxHeightRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SupportMaxHeightRecyclerview);
        maxHeight = a.getDimensionPixelSize(R.styleable.SupportMaxHeightRecyclerview_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
