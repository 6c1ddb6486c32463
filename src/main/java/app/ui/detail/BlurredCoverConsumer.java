package app.ui.detail;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ui.bindings.CoverBinding;

/**
 * Kind 2 of app.permission2.ListenerDispatcher, moved out of it so DetailFragment does not wait
 * for the other screens ListenerDispatcher serves: the blurred cover becomes the page's backdrop.
 */
public final class BlurredCoverConsumer implements Consumer {
    public final Object target;

    public BlurredCoverConsumer(DetailFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                DetailFragment detailFragment = (DetailFragment) this.target;
                Drawable drawable = (Drawable) obj;
                int i12 = DetailFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                CoverBinding coverBinding = detailFragment.binding;
                Intrinsics.checkNotNull(coverBinding);
                // A null result becomes a transparent drawable, which still replaces any cover
                // shown before.
                if (drawable == null) {
                    drawable = new ColorDrawable(0);
                }
                coverBinding.coverImage.setImageDrawable(drawable);
                return;
    }
}
