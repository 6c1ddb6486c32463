package android.widget.toast;

import android.widget.TextView;

import java.util.Arrays;

/** Sets the text of a view to format filled with the first count args. */
public final class d_2 {
    private d_2() {
    }

    public static void b(Object[] args, int count, String format, String what, TextView view) {
        String text = String.format(format, Arrays.copyOf(args, count));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, what);
        view.setText(text);
    }
}
