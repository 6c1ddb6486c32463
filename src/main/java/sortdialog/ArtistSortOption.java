/*
 * Text sort option keyed "artistName" whose display name is read from the artist_name string
 * resource, not from sort_key_artist_name.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class ArtistSortOption extends TextSortOption {

    @Override
    public String getKey()
    {
        return "artistName";
    }

    @Override
    public String getDisplayName(Context context)
    {
        String string = context.getString(R.string.artist_name);
        return string;
    }

}
