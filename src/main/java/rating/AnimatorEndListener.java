/*
 * Animation listener that clears the owning StarRatingAnimator's animator field when an animation
 * ends, so updatePosition no longer calls end() on a finished animator.
 */
package rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
  public final StarRatingAnimator owner;

  public AnimatorEndListener(StarRatingAnimator owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    owner.animator = null;
  }
}
