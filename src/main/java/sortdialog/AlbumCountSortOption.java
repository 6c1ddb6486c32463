/*
 * Numeric sort option keyed "albumCount" and labelled sort_key_number_of_albums; its direction
 * default and labels come from NumberSortOption.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class AlbumCountSortOption extends NumberSortOption {
    @Override
    public String getKey() {
        return "albumCount";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_number_of_albums);
        return string;
    }
}
