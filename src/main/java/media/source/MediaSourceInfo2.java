package media.source;

import android.net.Uri;

/**
 * A playable media item described by its location and its length.
 */
public interface MediaSourceInfo2 {
    long getDuration();

    Uri getUri();
}
