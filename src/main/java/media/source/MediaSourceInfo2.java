package media.source;

import android.net.Uri;

/**
 * A playable queue item: its identity (the track id) and its location.
 */
public interface MediaSourceInfo2 {
    long getId();

    Uri getUri();
}
