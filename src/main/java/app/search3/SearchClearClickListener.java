package app.search3;

import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;

import dev.android.player.widget.text.EditText;

/**
 * Kind 1 of app.backup.MultiClickListener, moved out of it so BaseMultiSelectFragment does not
 * wait for the other screens MultiClickListener serves: the search icon clears the query.
 */
public final class SearchClearClickListener implements View.OnClickListener {
    public final Object target;

    public SearchClearClickListener(BaseMultiSelectFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                final BaseMultiSelectFragment baseMultiSelectFragment = (BaseMultiSelectFragment) this.target;
                int fragmentState = BaseMultiSelectFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(baseMultiSelectFragment, "this$0");
                zd0 binding = baseMultiSelectFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The field is only reset when it holds text, so tapping on an already empty field
                // changes nothing.
                if (!TextUtils.isEmpty(((EditText) binding.f).getText())) {
                    zd0 currentBinding = baseMultiSelectFragment.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    ((EditText) currentBinding.f).setText("");
                    return;
                }
                return;
    }
}
