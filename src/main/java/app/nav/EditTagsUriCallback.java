/*
 * Turns an image-picker result into a launch of the tag editor, passing on the picked Uri together
 * with the context and arguments captured at construction.
 */
package app.nav;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import app.permission.ImagePickerCallback;

import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity;

public final class EditTagsUriCallback implements ImagePickerCallback {

    public final Context context;
    public final Parcelable args;

    @Override
    public final void onUriPicked(Uri uri) {
        EditTagsActivity.Starter.start(context, args, uri);
    }

    public EditTagsUriCallback(Context context, Parcelable parcelable) {
        this.context = context;
        this.args = parcelable;
    }
}
