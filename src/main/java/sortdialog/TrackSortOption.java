/*
 * Numeric sort option keyed "track" and labelled sort_key_track; it is the first choice in
 * SongSortOrders.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class TrackSortOption extends NumberSortOption {
    @Override
    public String getKey() {
        return "track";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_track);
        return string;
    }
}
