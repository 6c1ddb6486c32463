/*
 * Sorts model lists by fields read through reflection, tags each item with a section letter, and
 * turns lyric lines into timed rows. sortByStatuses chains one comparator per SortStatus and sorts
 * the list in place. It then hands the list to applyIndexes, which reads the primary key's field
 * from each item and feeds the value to assignIndexer; only IndexModel items ever receive a
 * letter. parseLrc splits a bracketed line into one row per timestamp and uses parseTime to get
 * milliseconds. The remaining static methods are small string and number utilities.
 */
package android.widget.toast;

import android.text.TextUtils;
import android.util.Log;


import appcontext.AppContextHolder;



import ec.LyricRow;




import app.sort.FieldComparator;
import app.sort.PinyinHelper;


import app.util2.Logger2;

import dev.android.player.framework.data.model.IndexModel;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton holder of sorting, index-letter and lyric parsing helpers (its colour, class-ref and
 * settings members, library internals, are in LyricsHelperInternals).
 */
public class LyricsHelper {
    public static final LyricsHelper INSTANCE = new LyricsHelper();

    /**
     * Sorts the list in place by the given statuses and assigns index letters by the primary status.
     */
    public static final <T extends Object> List<T> sortByStatuses(List<T> source, Class<T> clz, SortStatus status, SortStatus... statuses) {
        // Holds the list's monitor for the whole sort and index pass, so other code synchronizing
        // on the same list waits. Any exception is logged and the same list reference is returned;
        // indexes are assigned only if the sort finished.
        try {
            synchronized (source) {
                // The primary status decides the order; each extra status, in the order given,
                // only breaks ties left by the ones before it.
                Comparator<T> comparator = new FieldComparator<>(clz, status.key, status.order, true);
                if (statuses.length != 0) {
                    for (SortStatus mStatus : statuses) {
                        Comparator<T> mComparator = new FieldComparator<>(clz, mStatus.key, mStatus.order, true);
                        comparator = comparator.thenComparing(mComparator);
                    }
                }
                Collections.sort(source, comparator);
                @SuppressWarnings("UnnecessaryLocalVariable")
                List<T> finalBuffer = source;
                // Index letters come from the primary status key alone, with pinyin conversion
                // switched on.
                applyIndexes(finalBuffer, clz, status, true);
            }
        } catch (Exception e) {
            Logger2.getInstance(AppContextHolder.context).error(e, false);
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Reads the field named by status.key from each item and passes its value to assignIndexer
     * under that same key. If the lookup or any read fails, every item is processed again with a
     * null value. This leaves IndexModel items with a null letter, including those already
     * assigned.
     */
    public static final <T> void applyIndexes(List<? extends T> buffer, Class<T> clz, SortStatus status, boolean usePinyin) {
        try {
            @SuppressWarnings("all")
            Field f;
            // getDeclaredField finds fields of clz itself, private ones included; the getField
            // fallback reaches public fields inherited from superclasses.
            try {
                f = clz.getDeclaredField(status.key);
            } catch (Exception e) {
                f = clz.getField(status.key);
            }
            // Needed so private fields can be read by f.get.
            f.setAccessible(true);
            for (T mOne : buffer) {
                Object value = f.get(mOne);
                assignIndexer(mOne, status.key, value, usePinyin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            for (T t : buffer) {
                assignIndexer(t, status.key, null, usePinyin);
            }
            Logger2.getInstance(AppContextHolder.context).error(e, false);
        }
    }

    /**
     * Computes a section letter for value and stores it on model under key. Models that are not
     * IndexModel are left untouched, and a null, non-string or empty value stores a null letter.
     */
    public static final void assignIndexer(Object model, String key, Object value, boolean usePinyin) {
        String indexer = null;
        if (usePinyin) {
            if (value instanceof String && !TextUtils.isEmpty((String) value) && model instanceof IndexModel) {
                PinyinHelper helper = PinyinHelper.INSTANCE;
                // The value is converted first, so every check below looks at the pinyin form, not
                // the raw text; an empty result stores a null letter.
                String value2 = helper.toPinyin((String) value);
                if (!TextUtils.isEmpty(value2)) {
                    // Chars from U+4E00 up to U+9FA5 are handled here: the char's own pinyin
                    // decides the letter, and a char without pinyin goes under "#".
                    if ((value2.charAt(0) >= '一' && value2.charAt(0) < '\u9fa6')) {
                        String pinyin = helper.charToPinyin(value2.charAt(0));
                        if (TextUtils.equals(pinyin, PinyinHelper.NON_PINYIN)) {
                            indexer = "#";
                        } else {
                            indexer = String.valueOf(pinyin.charAt(0)).toUpperCase();
                        }
                    } else if (!helper.isLetter(value2.charAt(0))) {
                        // Leading digits share the "." bucket, e.g. a value2 starting with "7"
                        // gets ".".
                        if (String.valueOf(value2.charAt(0)).matches("[0-9]")) {
                            indexer = ".";
                        } else {
                            String first = String.valueOf(value2.charAt(0));
                            boolean flagStart = first.matches("[^a-zA-Z0-9]");
                            // A non-alphanumeric first char that collates before "A" goes under
                            // "@"; otherwise a whole value2 collating after "Z" goes under "#".
                            if (flagStart && PinyinHelper.collator.compare(first, "A") < 0) {
                                indexer = "@";
                            } else if (PinyinHelper.collator.compare(value2, "Z") > 0) {
                                indexer = "#";
                            } else {
                                // Binary search over the letters A-Z using the collator
                                int startIndex = 65, endIndex = 90;
                                String tmp;
                                while (true) {
                                    // tmp is set from the midpoint before the exit check. When the
                                    // bounds cross (start = end + 1), the midpoint floors to end:
                                    // e.g. start 70, end 69 yields 'E', the last letter that
                                    // collated below value2.
                                    int indexIndex = (startIndex + endIndex) / 2;
                                    tmp = String.valueOf((char) indexIndex).toUpperCase();
                                    if (startIndex > endIndex) {
                                        break;
                                    }
                                    Collator collator = PinyinHelper.collator;
                                    if (collator.compare(tmp, value2) == 0) {
                                        break;
                                    }
                                    if (collator.compare(tmp, value2) < 0) {
                                        startIndex = indexIndex + 1;
                                        continue;
                                    }
                                    endIndex = indexIndex - 1;
                                }
                                ((IndexModel) model).setIndexer(key, tmp);
                                // Returns here because the letter is already stored, which skips
                                // the shared store at the end.
                                return;
                            }
                        }
                    } else {
                        indexer = String.valueOf(value2.charAt(0)).toUpperCase();
                    }
                }
            } else if (!(model instanceof IndexModel)) {
                // Non-IndexModel targets leave without a store; an IndexModel with an unusable
                // value falls through and gets a null letter.
                return;
            }
        } else if (value instanceof String && !TextUtils.isEmpty((String) value) && model instanceof IndexModel) {
            // Without pinyin the raw first char is used: a letter per PinyinHelper.isLetter is
            // upper-cased, and anything else goes under "#".
            if (!PinyinHelper.INSTANCE.isLetter(((String) value).charAt(0))) {
                indexer = "#";
            } else {
                indexer = String.valueOf(((String) value).charAt(0)).toUpperCase();
            }
        } else if (!(model instanceof IndexModel)) {
            return;
        }
        ((IndexModel) model).setIndexer(key, indexer);
    }

    /**
     * Turns one lyric line into rows; lrc must not be null. A line that does not start with "["
     * becomes one row with an empty time label and Long.MAX_VALUE as its time.
     */
    public List<LyricRow> parseLrc(String lrc) {
        Log.d("DefaultLrcRowsParser", lrc);
        final List<LyricRow> rows = new ArrayList<>();
        if (lrc.matches("^\\[[\\S|\\s]*")) {
            final List<LyricRow> stamps = new ArrayList<>();
            // The bracket text is tested against a character class, not whole tag names. A line
            // whose "[" is followed by characters from that set, as in "[ti:Title]" or
            // "[ar:Name]", yields an empty list; "[00:..." does not match and is parsed.
            if (!lrc.matches("^\\[[al|ar|au|by|offset|ti|ve]+[\\S|\\s]*")) {
                // Captures the inside of each bracketed time tag, such as "01:02.50" from
                // "[01:02.50]".
                final Pattern pattern = Pattern.compile("\\[(\\d+:\\d+(.\\d+)*)]");
                final Matcher matcher = pattern.matcher(lrc);
                List<String> timestamps = new ArrayList<>();
                while (matcher.find()) {
                    timestamps.add(matcher.group(1));
                }

                // Every time tag is stripped from the text, so a line carrying several tags yields
                // one row per tag, each with the same text.
                String content = lrc.replaceAll("\\[(\\d+:\\d+(.\\d+)*)]", "");
                for (String timestamp : timestamps) {
                    if (timestamp.trim().length() == 0) {
                        continue;
                    }
                    try {
                        // Worked example: "[01:02.50]Hello" gives time 1*60000 + 2*1000 + 50 =
                        // 62050 ms and the label "01:02", because the fraction is dropped from the
                        // label.
                        long time = parseTime(timestamp);
                        String ts = timestamp.replace('.', ':');
                        String[] mtimes = ts.split(":");
                        if (mtimes.length >= 2) {
                            ts = String.format("%s:%s", mtimes[0], mtimes[1]);
                        }
                        stamps.add(new LyricRow(content, ts, time));
                    } catch (Exception e) {
                        // A stamp whose parts fail to parse as integers is skipped; the other
                        // stamps still produce rows.
                        e.printStackTrace();
                    }
                }
            }
            rows.addAll(stamps);
        } else {
            rows.add(new LyricRow(lrc, "", Long.MAX_VALUE));
        }

        return rows;
    }


    /**
     * Checks min first, so if min > max a value below min returns min and any other value returns
     * max; e.g. clamp(5, 10, 3) is 10 and clamp(12, 10, 3) is 3.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else return Math.min(value, max);
    }



    /**
     * Null becomes an empty string; the English locale keeps the result independent of the device
     * locale, for example of Turkish dotted and dotless i.
     */
    public static String toLowerCaseSafe(String text) {
        return text != null ? text.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String normalize(String text) {
        return toLowerCaseSafe(text).trim();
    }

    // Maps a zero-based index to its one-based value, defaulting to 1
    public static int findOneBased(int index) {
        // Only indexes 0 to 5 map to index + 1; any other index, negatives included, gives 1, e.g.
        // 3 gives 4 and 7 gives 1.
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            if (value - 1 == index) {
                return value;
            }
        }
        return 1;
    }


    /**
     * Dots are treated like colons, so "mm:ss.xx" and "mm:ss:xx" parse alike. The third part is
     * added as raw milliseconds, e.g. "00:03.5" gives 3005, not 3500.
     */
    public long parseTime(String timestamp) {
        String ts = timestamp.replace('.', ':');
        String[] mTines = ts.split(":");
        if (mTines.length == 3) {
            int minutes = Integer.parseInt(mTines[0]);
            int seconds = Integer.parseInt(mTines[1]);
            int millis = Integer.parseInt(mTines[2]);
            // The sum is computed in int and widened only on return, so minute counts of roughly
            // 35,791 or more overflow.
            return minutes * 60 * 1000 + seconds * 1000 + millis;
        } else if (mTines.length == 2) {
            int minutes = Integer.parseInt(mTines[0]);
            int seconds = Integer.parseInt(mTines[1]);
            return minutes * 60 * 1000 + seconds * 1000;
        } else {
            // Any other part count, e.g. "1:2:3:4", gives Long.MIN_VALUE rather than an exception.
            return Long.MIN_VALUE;
        }
    }

}
