package app.nowplaying;

import android.view.View;

import app.util2.AppLogger;
import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.Callable;
import util.disposable.DisposableMap;

/**
 * Kind 5 of app.ui.DialogActionListener and the NowPlayingFragment kind (default branch) of
 * app.moreactions.FavouriteToggleCallable, moved out of them so NowPlayingFragment does not wait for
 * the other screens they serve: the favourite button adds the song to or takes it off the
 * favourites.
 */
public final class FavouriteClickListener implements View.OnClickListener, Callable<Object> {
    public final NowPlayingFragment target;

    public FavouriteClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
				NowPlayingFragment nowPlayingFragment = (NowPlayingFragment)this.target;
				// Nothing is started once the fragment has no activity.
				if (nowPlayingFragment.getActivity() != null) {
					Disposable subscribed = Single.fromCallable(this).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new FavouriteIconConsumer(nowPlayingFragment), Functions.ON_ERROR_MISSING);
					// The observer is stored in DisposableMap under this fragment, so the
					// subscription stays reachable through it.
					DisposableMap.addDisposable(nowPlayingFragment, subscribed);
				}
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
