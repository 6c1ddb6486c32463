/*
 * A mutable value that pairs the activity requesting a delete with the songs to delete; it is the
 * item type of the presenter's shared request stream.
 */
package musicplayer.mp3player.playmusic.business.delete;

import android.app.Activity;

import dev.android.player.framework.data.model.Song;

import java.util.List;

public class DeleteRequest {
    public Activity activity;
    public List<Song> songs;

    public DeleteRequest(Activity activity,List<Song> songs) {
        this.activity = activity;
        this.songs = songs;
    }
}
