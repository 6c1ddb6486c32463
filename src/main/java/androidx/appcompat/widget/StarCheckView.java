package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One star of the rate-us dialog: checked (filled) or not, with a short pop when it is checked
 * with animation; its end listener hears when that pop ends.
 */
public class StarCheckView extends AppCompatImageView {

    /** Hears the end of a star's check animation. */
    public interface a_2 {
        default void onAnimationEnd(StarCheckView star) {
        }
    }

    private boolean checked;
    private int position = -1;
    private a_2 endListener;

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheck(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public int getPosition() {
        return position;
    }

    /** The star's index in its row. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnAnimationEnd(a_2 listener) {
        this.endListener = listener;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /** Checks or unchecks the star; a star checked with animation pops from 60 % to full size. */
    public void b(boolean checked, boolean animate) {
        setCheck(checked);
        animate().cancel();
        if (!checked || !animate) {
            setScaleX(1f);
            setScaleY(1f);
            return;
        }
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(160).withEndAction(() -> {
            if (endListener != null) {
                endListener.onAnimationEnd(this);
            }
        }).start();
    }
}
