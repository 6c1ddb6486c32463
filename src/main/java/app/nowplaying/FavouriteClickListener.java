package app.nowplaying;

import app.util2.AppLogger;
import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.Song;
import java.util.concurrent.Callable;

/**
 * The NowPlayingFragment kind (default branch) of app.moreactions.FavouriteToggleCallable, moved
 * out of it so NowPlayingFragment does not wait for the other screens it serves: adds the song to
 * or takes it off the favourites. The favourite button (kind 5 of app.ui.DialogActionListener)
 * runs it.
 */
public final class FavouriteClickListener implements Callable<Object> {
    public final NowPlayingFragment target;

    public FavouriteClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public final Object call() {
         NowPlayingFragment fragment = (NowPlayingFragment) this.target;
         Song song = fragment.song;
         String path = null;
         Object result = false;
         if (song != null) {
            // This state, read before toggling, picks the branch and is negated for the result.
            boolean favourite = bw0.l(song.path);
            if (favourite) {
               AppLogger.logEvent("FullScreen_Song", "FavouriteCancel");
               // currentSong is read again, so path stays null if it was cleared meanwhile.
               Song current = fragment.song;
               if (current != null) {
                  path = current.path;
               }
               // The others are told only when bw0.n returns true.
               if (bw0.n(path)) {
                  fragment.notifyFavouriteChanged();
               }
            } else {
               AppLogger.logEvent("FullScreen_Song", "Favourite");
               Song current = fragment.song;
               if (current != null) {
                  path = current.path;
               }
               if (bw0.f(path)) {
                  fragment.notifyFavouriteChanged();
               }
            }
            // The new favourite state after toggling.
            result = !favourite;
         }
         // False when no song is current; otherwise the negated prior state, even when bw0.n or
         // bw0.f returned false.
         return result;
    }
}
