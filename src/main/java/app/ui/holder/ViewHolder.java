/*
 * Groups three untyped values: either a view, an image view and another view, or one string stored
 * in all three fields; readers must cast back.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class ViewHolder {
    public Object first;
    public Object second;
    public Object third;

    public ViewHolder(View view, ImageView imageView, View extraView) {
        this.first = view;
        this.second = imageView;
        this.third = extraView;
    }

    public ViewHolder(Context context, String text) {
        this.first = text;
        this.second = text;
        this.third = text;
    }
}
