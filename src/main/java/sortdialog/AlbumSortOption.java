/*
 * Text sort option keyed "name" but labelled with sort_key_album_name; its direction default and
 * labels come from TextSortOption.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class AlbumSortOption extends TextSortOption {
    @Override
    public String getKey() {
        return "name";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_album_name);
        return string;
    }
}
