/*
 * Two shared comparators selected by mode: RECENT_FIRST orders albums by descending recent value,
 * and COUNT_DESC orders map entries by descending numeric value. Any mode other than 0 uses the
 * entry comparison.
 */
package app.library;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Album;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public static final SortComparator RECENT_FIRST = new SortComparator(0);
    public static final SortComparator COUNT_DESC = new SortComparator(1);
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Albums, most recent first
                Album album = (Album) obj;
                // Comparing obj2's value against obj's puts the album with the larger recent value
                // first.
                Album other = (Album) obj2;
                // Equal recent values return 0, so a stable sort keeps such albums in their
                // existing order.
                return other.recent > album.recent ? 1 : (other.recent < album.recent ? -1 : 0);
            default:
                // Map entries by descending numeric value
                Map.Entry entry1 = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                Intrinsics.checkNotNullExpressionValue(entry1, "(_, order1)");
                int intValue = ((Number) entry1.getValue()).intValue();
                Intrinsics.checkNotNullExpressionValue(entry2, "(_, order2)");
                // Subtracting entry1's value from entry2's gives a descending order: values 3 and
                // 7 return 4, so the entry with 7 comes first; both values are converted to int
                // before subtracting.
                return ((Number) entry2.getValue()).intValue() - intValue;
        }
    }
}
