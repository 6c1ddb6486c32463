package android.widget.toast;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span driven by SpanMovementMethod: drawn without underline, and a click ends the shared
 * pressed state. Subclasses do their action after calling super.onClick.
 */
public class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        SpanMovementMethod.pressed = false;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
