package app.player.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Once the list is laid out, puts the loading view (and the empty view, if any) into the list's
 * parent over the list's place, where EmptyStateObserver then shows or hides them. Runs once.
 */
public final class LoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View list;
    public final View anchor;
    public final View emptyView;
    public final View loadingView;

    public LoadingLayoutListener(View list, View anchor, View emptyView, View loadingView) {
        this.list = list;
        this.anchor = anchor;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public void onGlobalLayout() {
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!(anchor.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) anchor.getParent();
        int index = parent.indexOfChild(anchor) + 1;
        for (View view : new View[]{emptyView, loadingView}) {
            if (view != null && view.getParent() == null) {
                parent.addView(view, index++, copy());
            }
        }
    }

    private ViewGroup.LayoutParams copy() {
        ViewGroup.LayoutParams params = anchor.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams && anchor.getId() != View.NO_ID) {
            // Pinned to the anchor's four sides (a copy of its params would share its solver widget).
            ConstraintLayout.LayoutParams pinned = new ConstraintLayout.LayoutParams(0, 0);
            pinned.topToTop = pinned.bottomToBottom = pinned.startToStart = pinned.endToEnd = anchor.getId();
            return pinned;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new ViewGroup.LayoutParams(params);
    }
}
