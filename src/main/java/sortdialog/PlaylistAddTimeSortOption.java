/*
 * Sort option keyed "add_time" with the display name sort_key_add_playlist. Ascending is the
 * default direction, and it uses the same labels as the date-added option: sort_order_new_old for
 * descending and sort_order_old_new for ascending.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class PlaylistAddTimeSortOption implements SortOption
{
    @Override
    public boolean isAscendingDefault()
    {
        return true ;
    }

    @Override
    public String getKey()
    {
        return "add_time";
    }

    @Override
    public String getDisplayName(Context context)
    {
        String string = context.getString(R.string.sort_key_add_playlist);
        return string;
    }

    @Override
    public CharSequence getDescendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_new_old);
        return string;
    }

    @Override
    public CharSequence getAscendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_old_new);
        return string;
    }

}
