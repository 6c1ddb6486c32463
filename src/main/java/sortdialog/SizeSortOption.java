/*
 * Numeric sort option keyed "size" and labelled sort_key_size; its direction default and labels
 * come from NumberSortOption.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class SizeSortOption extends NumberSortOption {
    @Override
    public String getKey() {
        return "size";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_size);
        return string;
    }
}
