/*
 * Predicate whose value type depends on mode. Mode 0 matches an IncludeExcludeItem whose path
 * equals a Directory's path. Mode 1 matches a Song whose path is in a list, and any other mode
 * matches a Song against a text query.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class SearchFilter implements Predicate {

    public final int mode;
    public final Object value;

    public SearchFilter(Object value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public boolean test(Object songOrExcludeItem) {
        switch (mode){
            case 0:
                // TextUtils.equals counts two null paths as equal.
                return TextUtils.equals(((IncludeExcludeItem) songOrExcludeItem).path, ((Directory) value).path);
            case 1:
                return ((List<?>) value).contains(((Song) songOrExcludeItem).path);
            default:
                String query = (String) value;
                Song song = (Song) songOrExcludeItem;
                boolean matched = true;
                // A null or empty query keeps every song.
                if (!TextUtils.isEmpty(query)) {
                    // 去掉 * 后按标题或艺人名忽略大小写匹配
                    Pattern pattern = Pattern.compile(Pattern.quote(new Regex("\\*").replace(query, "")), Pattern.CASE_INSENSITIVE);
                    // Pattern.quote makes characters such as . or ( literal. The query "*rock*"
                    // becomes "rock" and matches the title "Rock Anthem" or the artist "Bedrock".
                    // A query of only "*" leaves an empty pattern that matches every song.
                    if (!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find()) {
                        matched = false;
                    }
                }
                return matched;
        }
    }
}
