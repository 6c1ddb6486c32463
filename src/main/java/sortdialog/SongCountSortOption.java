/*
 * Numeric sort option keyed "songCount" whose display name reads sort_order_entry_number_of_songs;
 * its direction handling comes from NumberSortOption.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class SongCountSortOption extends NumberSortOption {
    @Override
    public String getKey() {
        return "songCount";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_order_entry_number_of_songs);
        return string;
    }
}
