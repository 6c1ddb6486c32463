package functions;

import android.util.Log;

import ec.LyricRow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** LRC line parsing of android.widget.toast.LyricsHelper (parseLrc and parseTime), for the lyrics view. */
public class LrcRowsParser {
    public static final LrcRowsParser INSTANCE = new LrcRowsParser();

    /**
     * Text not starting with '[' becomes one row with an empty timestamp and time Long.MAX_VALUE.
     * A null lrc throws at the Log call.
     */
    public List<LyricRow> parseLrc(String lrc) {
        Log.d("DefaultLrcRowsParser", lrc);
        final List<LyricRow> rows = new ArrayList<>();
        if (lrc.matches("^\\[[\\S|\\s]*")) {
            final List<LyricRow> stamps = new ArrayList<>();
            if (!lrc.matches("^\\[[al|ar|au|by|offset|ti|ve]+[\\S|\\s]*")) {
                final Pattern pattern = Pattern.compile("\\[(\\d+:\\d+(.\\d+)*)]");
                final Matcher matcher = pattern.matcher(lrc);
                List<String> timestamps = new ArrayList<>();
                while (matcher.find()) {
                    timestamps.add(matcher.group(1));
                }

                // Every timestamp shares the whole text with all timestamps removed.
                // "[00:01.00][00:05.00]Hi" gives two rows of "Hi" at 1000 and 5000 ms.
                String content = lrc.replaceAll("\\[(\\d+:\\d+(.\\d+)*)]", "");
                for (String timestamp : timestamps) {
                    if (timestamp.trim().length() == 0) {
                        continue;
                    }
                    try {
                        long time = parseTime(timestamp);
                        // The display stamp keeps only the first two fields, so "01:23.45" shows
                        // as "01:23".
                        String ts = timestamp.replace('.', ':');
                        String[] mtimes = ts.split(":");
                        if (mtimes.length >= 2) {
                            ts = String.format("%s:%s", mtimes[0], mtimes[1]);
                        }
                        stamps.add(new LyricRow(content, ts, time));
                    } catch (Exception e) {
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
     * "." is treated like ":". For example, "01:23.45" gives 1*60000 + 23*1000 + 45 = 83045. Any
     * other field count returns Long.MIN_VALUE, and non-numeric fields throw
     * NumberFormatException.
     */
    public long parseTime(String timestamp) {
        String ts = timestamp.replace('.', ':');
        String[] mTines = ts.split(":");
        if (mTines.length == 3) {
            int minutes = Integer.parseInt(mTines[0]);
            int seconds = Integer.parseInt(mTines[1]);
            int millis = Integer.parseInt(mTines[2]);
            return minutes * 60 * 1000 + seconds * 1000 + millis;
        } else if (mTines.length == 2) {
            int minutes = Integer.parseInt(mTines[0]);
            int seconds = Integer.parseInt(mTines[1]);
            return minutes * 60 * 1000 + seconds * 1000;
        } else {
            return Long.MIN_VALUE;
        }
    }
}
