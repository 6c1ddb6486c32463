package app.ui.detail;

import com.google.android.material.appbar.AppBarLayout;

import ui.bindings.CoverBinding;

/**
 * Tracks whether the app bar is expanded, collapsed or in between and fades the
 * header views of the detail page along with the scroll offset.
 */
public abstract class CollapsingAlphaListener implements AppBarLayout.OnOffsetChangedListener {

    /** 1 when expanded, -1 when fully collapsed, 0 in between. */
    public int state = 0;

    /**
     * Called only when the state value changes, not on every offset, and receives the offset and
     * total scroll range at that moment.
     */
    public abstract void onStateChanged(int state, int offset, int range);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        if (verticalOffset == 0) {
            if (state != 1) {
                state = 1;
                onStateChanged(state, verticalOffset, scrollRange);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != -1) {
                state = -1;
                onStateChanged(state, verticalOffset, scrollRange);
            }
        } else {
            if (state != 0) {
                this.state = 0;
                onStateChanged(state, verticalOffset, scrollRange);
            }
        }

        // Any subclass that is not DetailFragment.AppBarListener fails here with a
        // ClassCastException.
        final DetailFragment.AppBarListener listener = (DetailFragment.AppBarListener) this;
        // At offset -150 with a range of 300, ratio is 0.5 and both views show at half alpha.
        final float ratio = Math.abs(verticalOffset) / (float) scrollRange;
        CoverBinding binding = listener.fragment.binding;
        binding.expandedView.setAlpha(1 - ratio);
        listener.fragment.binding.collapsedView.setAlpha(ratio);
    }
}
