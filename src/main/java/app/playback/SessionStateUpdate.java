/*
 * Copies one playback broadcast's extras into SessionState and notifies subscribers. The id and
 * playing flag are always overwritten and emitted together. The song changes only when the bundle
 * carries one.
 */
package app.playback;

import android.os.Bundle;
import android.util.Pair;

import io.reactivex.rxjava3.functions.Action;
import unnamed.LogHelper;

import dev.android.player.framework.data.model.Song;

public final class SessionStateUpdate implements Action {
    public final Bundle bundle;
    public final String action;

    public SessionStateUpdate(Bundle bundle, String action) {
        this.bundle = bundle;
        this.action = action;
    }

    @Override
    public final void run() {
        Bundle bundle = this.bundle;
        String action = this.action;
        // A missing key gives 0.
        SessionState.sessionId = bundle.getLong("id");
        SessionState.playing = bundle.getBoolean("playing");
        // Built after both fields are written, so the emitted pair matches the stored state.
        Pair<Long, Boolean> pair = Pair.create(SessionState.sessionId, SessionState.playing);
        SessionState.playStateSubject.onNext(pair);
        Song song = (Song)bundle.getParcelable("song");
        // Without a song in the bundle, the previous currentSong and songSubject value stay as
        // they are.
        if (song != null) {
            SessionState.currentSong = song;
            SessionState.songSubject.onNext(song);
        }
        LogHelper.debug("completableOnSingle  = ", action, "SessionsEvent");
    }
}
