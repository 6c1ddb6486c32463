package listutil;

import java.util.Collections;
import java.util.List;

/** Sorts a folder's paths for the file explorer: by name, ignoring case. */
public final class ListSorter {
    private ListSorter() {
    }

    public static void sort(List<String> paths) {
        Collections.sort(paths, String.CASE_INSENSITIVE_ORDER);
    }
}
