/*
 * Forwards a view click by kind. Kind 0 treats the target as a function and calls it with the
 * clicked view. Any other kind treats the target as a SearchAllFragment and opens its search
 * activity with argument 2.
 */
package album.ui;

import android.view.View;

import app.search2.SearchAllFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ClickDispatcher(Object receiver, int kind) {
        this.kind = kind;
        this.target = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(view);
                return;
            }

            // Every kind except 0 lands here, so the target must then be a SearchAllFragment, or
            // the cast throws.
            default: {
                SearchAllFragment fragment = (SearchAllFragment) target;
                int type = SearchAllFragment.NO_RESULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openSearchActivity(2);
                return;
            }
        }

    }

}
