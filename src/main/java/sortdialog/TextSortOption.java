/*
 * Base for text sort options, whose subclasses supply only a key and a name. isAscendingDefault
 * returns false, the descending label reads sort_order_a_z and the ascending label reads
 * sort_order_z_a.
 */
package sortdialog;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;

public abstract class TextSortOption implements SortOption {

    @Override
    public boolean isAscendingDefault()
    {
        return false;
    }

    @Override
    public CharSequence getDescendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_a_z);
        return string;
    }

    @Override
    public CharSequence getAscendingLabel(Context context)
    {
        String string = context.getString(R.string.sort_order_z_a);
        return string;
    }

}
