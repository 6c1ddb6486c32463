/*
 * Holds two untyped values: either two fresh AtomicInteger counters starting at zero, or a
 * FrameLayout with its IndexFastScrollRecyclerView; callers must cast according to the constructor
 * used.
 */
package app.background;

import android.widget.FrameLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewPair {

  public final Object first;

  public final Object second;

  public  ViewPair() {
    this.first = new AtomicInteger();
    this.second = new AtomicInteger();
  }

  public  ViewPair(FrameLayout first, IndexFastScrollRecyclerView second) {
    this.first = first;
    this.second = second;
  }

}
