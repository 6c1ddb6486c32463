/*
 * Filter chosen by mode. Mode 0 keeps Directories with a positive songCount, and any other mode
 * keeps Artists whose cover is neither null nor empty.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;

import java.util.function.Predicate;

/**
 * 过滤掉没有歌曲的目录或没有封面的艺人
 */
public final class NonEmptyItemFilter implements Predicate {

    public static final NonEmptyItemFilter ARTIST_COVER_NOT_EMPTY = new NonEmptyItemFilter(1);

    public static final NonEmptyItemFilter SONG_COUNT_POSITIVE = new NonEmptyItemFilter(0);

    public final int mode;

    public NonEmptyItemFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object arg) {
        switch (mode){
            case 0:
                // A count of zero or below, such as 0, drops the directory.
                return ((Directory) arg).songCount > 0;
            default:
                // TextUtils.isEmpty treats null and "" alike, so both are dropped.
                return !TextUtils.isEmpty(((Artist) arg).cover);
        }
    }
}
