package links;

import android.widget.toast.SpanMovementMethod;

/** Movement method that makes LinkSpans tappable; one shared instance. */
public class LinkMovement extends SpanMovementMethod {
    public static LinkMovement instance;
}
