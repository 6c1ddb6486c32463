/*
 * Hands the adding of songs to a playlist to BackgroundRunner, as an app.playback.ActionHandler
 * built from the playlist, the songs and the value 3.
 */
package app.playlist;


import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.List;

import util.disposable.BackgroundRunner;

public class PlaylistTasks {

    public static void addSongs(PlayList playlist, List<Song> songs) {
        BackgroundRunner.execute(new app.playback.ActionHandler(playlist, songs, 3));
    }

}
