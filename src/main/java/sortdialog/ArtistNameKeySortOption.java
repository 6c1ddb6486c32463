/*
 * Text sort option keyed "name" and labelled sort_key_artist_name, so it shares its key with
 * AlbumSortOption but not its label.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class ArtistNameKeySortOption extends TextSortOption {
    @Override
    public String getKey() {
        return "name";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_artist_name);
        return string;
    }
}
