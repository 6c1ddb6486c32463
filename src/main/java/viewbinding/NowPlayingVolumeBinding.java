/*
 * Holds the volume row's LinearLayout root and its SeekBar. getRoot returns that root typed as a
 * plain View, so a caller that needs it as a LinearLayout reads the root field instead.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** Views of view_nowplaying_bottom_volume, merged into NowPlayingBottomVolumeControllerView. */
public final class NowPlayingVolumeBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar volumeProgress;

    public NowPlayingVolumeBinding(LinearLayout root, SeekBar volumeProgress) {
        this.root = root;
        this.volumeProgress = volumeProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
