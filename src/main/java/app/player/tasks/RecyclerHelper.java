package app.player.tasks;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import musicplayer.mp3player.playmusic.R;

/**
 * Sets a list up the way the app's list pages show it: a vertical list (unless the layout gave it
 * another manager) whose rows play a layout animation when a page calls scheduleLayoutAnimation.
 */
public final class RecyclerHelper {
    private RecyclerHelper() {
    }

    /** fromBottom: the rows rise from the bottom; otherwise they fade in. */
    public static void attach(RecyclerView recyclerView, boolean fromBottom) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        int anim = fromBottom ? R.anim.default_page_bottom_in : R.anim.default_page_fade_in;
        LayoutAnimationController controller =
                new LayoutAnimationController(AnimationUtils.loadAnimation(recyclerView.getContext(), anim), 0.1f);
        recyclerView.setLayoutAnimation(controller);
    }

    public static void setup(RecyclerView recyclerView, boolean fromBottom) {
        attach(recyclerView, fromBottom);
    }
}
