/*
 * Sort option keyed "dateAdded" that implements SortOption directly rather than through a text or
 * number base, so it supplies its own values. Ascending is the default direction, the descending
 * label reads sort_order_new_old, the ascending label reads sort_order_old_new, and the display
 * name is sort_key_time_added.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class DateAddedSortOption implements SortOption {

    @Override
    public boolean isAscendingDefault()
    {
        return true ;
    }

    @Override
    public String getKey()
    {
        return "dateAdded";
    }

    @Override
    public String getDisplayName(Context context)
    {
        String string = context.getString(R.string.sort_key_time_added);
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
