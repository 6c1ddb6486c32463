/*
 * Describes one sort choice: a key, a localized display name, a default direction and a label for
 * each direction.
 */
package sortdialog;

import android.content.Context;

public interface SortOption
{
    String getKey();

    String getDisplayName(Context context);

    boolean isAscendingDefault();

    CharSequence getAscendingLabel(Context context);

    CharSequence getDescendingLabel(Context context);
}
