/*
 * Text sort option keyed "title" whose display name comes from the song_name string resource
 * rather than a sort_key string.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class TitleSortOption extends TextSortOption {
    @Override
    public String getKey() {
        return "title";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.song_name);
        return string;
    }
}
