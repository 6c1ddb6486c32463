package links;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

/** The span of one LinkRule: drawn in the rule's color, a tap runs its action. */
public class LinkSpan extends android.widget.toast.LinkSpan {
    public final Context context;
    public final LinkRule rule;

    public LinkSpan(Context context, LinkRule rule) {
        this.context = context;
        this.rule = rule;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        if (rule.action != null) {
            rule.action.onLinkClick(rule.phrase);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (rule.color != 0) {
            ds.setColor(rule.color);
        }
    }
}
