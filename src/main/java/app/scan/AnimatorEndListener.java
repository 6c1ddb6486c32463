/*
 * Animator listener whose end callback just calls the adapter's default and adds nothing.
 */
package app.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
  }
}
