/*
 * Shared base for numeric sort options, whose subclasses add only a key and a display name.
 * isAscendingDefault returns false, descending maps to sort_order_small_big and ascending maps to
 * sort_order_big_small.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public abstract class NumberSortOption implements SortOption {
    @Override
    public boolean isAscendingDefault()
    {
        return false;
    }

    @Override
    public CharSequence getDescendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_small_big);
        return string;
    }

    @Override
    public CharSequence getAscendingLabel(Context context) {
        String string = context.getString(R.string.sort_order_big_small);
        return string;
    }
}
