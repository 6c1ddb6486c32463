/*
 * Shows a TextView's text in upper case, using the locale read once from the context's
 * configuration at construction.
 */
package app.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

    public Locale locale;

    public AllCapsTransformation(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // toString drops any spans, and the stored locale matters for letters such as the Turkish
        // dotted i; null input stays null.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(
        View view,
        CharSequence sourceText,
        boolean focused,
        int direction,
        Rect previouslyFocusedRect) {
        // do nothing
    }

}
