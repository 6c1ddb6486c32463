/*
 * Builds the content URIs that the app's data is addressed by. Every URI starts from one base
 * authority, and each nested class adds one fixed path segment to it. The two static helpers
 * derive request-specific URIs from any of them. One adds a limit query parameter, and the other
 * adds an extra path segment.
 */
package database;

import android.net.Uri;
import android.provider.BaseColumns;

public class MusicProviderContract
{
    /**
     * Every nested URI is built from this base, so changing it moves all of them together.
     */
    public final static Uri contentUri = Uri.parse("content://musicplayer.mp3player.playmusic.data");

    public static class MusicsContract
    {
        public static final Uri musicsUri = contentUri.buildUpon().appendPath("musics").build();
    }
    public static class AlbumsContract
    {
        public static final Uri albumsUri = contentUri.buildUpon().appendPath("albums").build();
    }
    public static class ArtistsContract
    {
        public static final Uri artistsUri = contentUri.buildUpon().appendPath("artists").build();
    }
    public static class AudioGenresContract
    {
        public static final Uri audioGenresUri = contentUri.buildUpon().appendPath("audio_genres").build();
    }

    /**
     * BaseColumns supplies the standard _ID and _COUNT column-name constants.
     */
    public static class IncexcContract implements BaseColumns {
        public static final Uri incexcUri = contentUri.buildUpon().appendPath("incexc").build();

    }

    public static class PlaybackQueueContract implements BaseColumns
    {
        public static final Uri playbackQueueUri = contentUri.buildUpon().appendPath("playbackqueue").build();
    }

    @Deprecated
    public static class SongPlayCountContract implements BaseColumns
    {
        public static final Uri songPlayCountUri = contentUri.buildUpon().appendPath("songplaycount").build();
    }

    public static class RecentContract implements BaseColumns
    {
        public static final Uri recentUri = contentUri.buildUpon().appendPath("recent").build();
    }
    public static Uri withLimit(Uri uri, int limit)
    {
        if(limit > 0)
            return uri.buildUpon().appendQueryParameter("limit", limit+"").build();
        else
            return uri;
    }

    public static Uri withPath(Uri uri, String segments)
    {
        // appendPath encodes its argument as one segment. For example, "5" on the musics URI gives
        // .../musics/5, while a "/" inside segments is encoded instead of adding further levels.
        return uri.buildUpon().appendPath(segments).build();
    }


}
