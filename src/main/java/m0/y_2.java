package m0;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.sequences.Sequence;

/** ViewGroup.children under the short name the playlist more sheet calls it by. */
public final class y_2 {
    private y_2() {
    }

    public static Sequence<View> a(ViewGroup group) {
        return ViewGroupKt.getChildren(group);
    }
}
