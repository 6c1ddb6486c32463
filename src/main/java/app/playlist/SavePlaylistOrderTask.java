package app.playlist;

import android.util.Log;

import app.rx.util.PlaylistKeyRemover;
import app.rx.util.SessionStore;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/**
 * Kind 3 of app.playback.ActionHandler, moved out of it so the playlist pages do not wait for the
 * other screens ActionHandler serves: stores the songs' order in the playlist, and once a row
 * changed drops the playlist's saved sort so the stored order shows.
 */
public final class SavePlaylistOrderTask implements Action {
    public final Object first;
    public final Object second;

    public SavePlaylistOrderTask(PlayList playlist, List songs) {
        this.first = playlist;
        this.second = songs;
    }

    @Override
    public void run() {
                PlayList playList = (PlayList)this.first;
                List songIds = (List)this.second;
                int count = bw0.s(playList, songIds);
                // A change event is posted only when at least one row was updated. The count is
                // logged either way.
                if (count > 0) {
                    long playListId = playList.id;
                    SessionStore.INSTANCE.post(new PlaylistKeyRemover(playListId));
                }
                StringBuilder builder = new StringBuilder();
                builder.append("Update Count = ");
                builder.append(count);
                Log.d("PlayListDetail", builder.toString());
    }
}
