/*
 * Holds a loading view's outer and inner containers, image and progress bar for direct access.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class LoadingViewBinding {

  public final FrameLayout rootContainer;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final FrameLayout contentContainer;

  /**
   * Arguments arrive as root, content container, image, progress bar.
   */
  public LoadingViewBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView,
      ProgressBar progressBar) {
    this.rootContainer = frameLayout;
    this.contentContainer = frameLayout2;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }
}
