package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The playing track's metadata, as the media session and notification show it: filled by
 * update() from the track's uri, then read through the getters.
 */
public interface BrowseTree {
    void update(Context context, Uri uri);

    long getId();

    String getTitle();

    String getArtistName();

    String getAlbumName();

    String getAlbumArtist();

    long getArtistId();

    long getAlbumId();

    long getDuration();

    String getPath();

    String getGenre();

    Bitmap getArtwork();

    Bitmap getIcon();
}
