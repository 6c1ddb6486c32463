package androidx.appcompat.widget;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

/** One star of the rate dialog: shown filled while selected (checked); a check may pop in. */
public class StarCheckView extends AppCompatImageView {
    /** Told when a star's check animation ends. */
    public static class a_2 extends AnimatorListenerAdapter {
    }

    private a_2 onAnimationEnd;

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean checked) {
        b(checked, false);
    }

    public void b(boolean checked, boolean animate) {
        setSelected(checked);
        animate().cancel();
        if (animate && checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(160).setListener(onAnimationEnd);
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    /** Its place in the row, read out as the number of stars it stands for. */
    public void setPosition(int position) {
        setContentDescription(String.valueOf(position + 1));
    }

    public void setOnAnimationEnd(a_2 listener) {
        onAnimationEnd = listener;
    }
}
