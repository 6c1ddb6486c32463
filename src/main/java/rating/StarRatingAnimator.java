/*
 * Drives a row of StarCheckView stars for a rating control. updatePosition calls b on every star
 * at once, passing whether its index is at or below the new position, after cancelling pending
 * steps and ending any running animator. animateStep instead works one star per call and posts a
 * delayed message to the handler, which calls it again for the next index. After the target is
 * passed, it calls setEndListener on the last star. The handler, position, animating flag and
 * animator field are shared by these methods and AnimatorEndListener.
 */
package rating;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.StarCheckView;

import java.util.List;

public class StarRatingAnimator {
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 messages are steps: arg1 is the next star index, arg2 the target, and
            // obj the boxed flag passed on to setEndListener.
            if (msg.what == 1) {
                int index = msg.arg1;
                int target = msg.arg2;
                boolean isEnd = (boolean) msg.obj;
                animateStep(index, target, isEnd);
            }
        }
    };

    public int position = -1;
    public boolean animating = false;
    public ObjectAnimator animator;

    public List<StarCheckView> stars;

    public StarRatingAnimator(List<StarCheckView> stars) {
        this.stars = stars;
    }

    public final void uncheckAll() {
        if (stars == null) return;
        for (StarCheckView star : stars) {
            if (star != null) {
                star.setCheck(false);
            }
        }
    }

    public final void setEndListener(boolean enabled) {
        if (stars == null || stars.size() <= 0) {
            return;
        }

        StarCheckView star = stars.get(stars.size() - 1);
        if (star == null) return;

        star.setOnAnimationEnd(new StarCheckView.a_2() {

        });
    }

    public boolean updatePosition(int position) {
        // Returns false without touching any state when the position is unchanged.
        if (this.position == position) return false;
        this.position = position;
        // Dropping the queued step messages stops an earlier animateStep chain from continuing
        // after this update.
        handler.removeMessages(1);
        animating = true;
        if (animator != null) {
            animator.end();
        }
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).b(i <= position, false);
        }
        return true;
    }

    public final void animateStep(int index, int target, boolean enabled) {
        // The chain stops once index passes target or leaves the list. For example, animateStep(0,
        // 2, x) handles stars 0, 1 and 2 at 160 ms intervals, then at index 3 calls
        // setEndListener.
        if (target < index || stars == null || stars.size() <= index || index < 0) {
            setEndListener(enabled);
            return;
        }
        StarCheckView star = stars.get(index);
        if (star == null) {
            setEndListener(enabled);
            return;
        }

        star.setPosition(index);
        star.b(true, true);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = index + 1;
        msg.arg2 = target;
        msg.obj = enabled;
        // Each step is reposted through the handler, so removeMessages(1) in updatePosition can
        // cancel the rest of the chain.
        handler.sendMessageDelayed(msg, 160);
    }
}
