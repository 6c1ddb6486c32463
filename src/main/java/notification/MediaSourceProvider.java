package notification;

import android.app.Notification;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Builds the media notification for the session's current state, posted under getId().
 */
public interface MediaSourceProvider {
    Notification buildNotification(Context context, MediaSessionCompat mediaSession);

    int getId();
}
