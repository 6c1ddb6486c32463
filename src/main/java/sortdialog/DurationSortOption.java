/*
 * Sort option keyed "duration" that implements SortOption itself. isAscendingDefault returns
 * false, the descending label reads sort_order_short_long, the ascending label reads
 * sort_order_long_short, and the display name comes from sort_key_duration.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public final class DurationSortOption implements SortOption {

    @Override
    public boolean isAscendingDefault()
    {
        return false;
    }

    @Override
    public String getKey()
    {
        return "duration";
    }

    @Override
    public String getDisplayName(Context context)
    {
        String string = context.getString(R.string.sort_key_duration);
        return string;
    }

    @Override
    public CharSequence getDescendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_short_long);
        return string;
    }

    @Override
    public CharSequence getAscendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_long_short);
        return string;
    }

}
