/*
 * Holds the scan filter panel's views under a LinearLayout root: four CheckedTextView options, two
 * LinearLayout groups and a TextView title for each group. The constructor stores them as passed.
 */
package viewbinding;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of view_scan_filter_panel (merged into its ScanFilterPanelView). */
public final class ScanFilterPanelBinding {
    public final LinearLayout root;
    public final CheckedTextView ignoreShort100k;
    public final CheckedTextView ignoreShort30s;
    public final CheckedTextView ignoreShort50k;
    public final CheckedTextView ignoreShort60s;
    public final LinearLayout ignoreShortDurationGroup;
    public final TextView ignoreShortDurationTitle;
    public final LinearLayout ignoreShortFileGroup;
    public final TextView ignoreShortFileTitle;

    /**
     * Arguments follow the fields' alphabetical order, so the options arrive as 100k, 30s, 50k,
     * 60s rather than grouped. All four share one type, so a misplaced one compiles and is noticed
     * only at run time.
     */
    public ScanFilterPanelBinding(LinearLayout root, CheckedTextView ignoreShort100k, CheckedTextView ignoreShort30s,
            CheckedTextView ignoreShort50k, CheckedTextView ignoreShort60s, LinearLayout ignoreShortDurationGroup,
            TextView ignoreShortDurationTitle, LinearLayout ignoreShortFileGroup, TextView ignoreShortFileTitle) {
        this.root = root;
        this.ignoreShort100k = ignoreShort100k;
        this.ignoreShort30s = ignoreShort30s;
        this.ignoreShort50k = ignoreShort50k;
        this.ignoreShort60s = ignoreShort60s;
        this.ignoreShortDurationGroup = ignoreShortDurationGroup;
        this.ignoreShortDurationTitle = ignoreShortDurationTitle;
        this.ignoreShortFileGroup = ignoreShortFileGroup;
        this.ignoreShortFileTitle = ignoreShortFileTitle;
    }
}
