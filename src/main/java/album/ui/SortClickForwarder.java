package album.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of album.ui.ClickDispatcher, moved out of it so AlbumHeaderView does not wait for the
 * search screen ClickDispatcher also serves: the click goes on to the function held in target.
 */
public final class SortClickForwarder implements View.OnClickListener {
    public final Object target;

    public SortClickForwarder(kotlin.jvm.functions.Function1 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(view);
    }
}
