/*
 * Text sort option keyed "artistName" and labelled sort_key_artist_name; ArtistSortOption has the
 * same key but is labelled with artist_name.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class ArtistNameSortOption extends TextSortOption {
    @Override
    public String getKey() {
        return "artistName";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_artist_name);
        return string;
    }
}
