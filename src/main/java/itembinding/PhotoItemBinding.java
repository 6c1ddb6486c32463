/*
 * Holds the views of one photo item in the feedback form: its root, the delete button as first and
 * the image as third, handed in already found.
 */
package itembinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

/** Binding of layout feedback_item_photo: first = item_delete, third = item_image. */
public final class PhotoItemBinding {
    public final RelativeLayout root;
    public final AppCompatImageView first;
    public final ShapeableImageView third;

    public PhotoItemBinding(RelativeLayout root, AppCompatImageView first, ShapeableImageView third) {
        this.root = root;
        this.first = first;
        this.third = third;
    }
}
