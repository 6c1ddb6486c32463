/*
 * Text sort option keyed "albumName"; it shares its display string with AlbumSortOption, which
 * uses the key "name".
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class AlbumNameSortOption extends TextSortOption {
    @Override
    public String getKey() {
        return "albumName";
    }

    @Override
    public String getDisplayName(Context context) {
        String string = context.getString(R.string.sort_key_album_name);
        return string;
    }
}
