package app.playlist;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 7 (the default) of app.rx.util.DispatchingConsumer, moved out of it so PlaylistFragment does
 * not wait for the other screens DispatchingConsumer serves: shows the loaded playlists.
 */
public final class PlaylistsLoadedConsumer implements Consumer {

  public final PlaylistFragment target;

  public PlaylistsLoadedConsumer(PlaylistFragment target) {
    this.target = target;
  }

  @Override
  public void accept(Object t) {
            PlaylistFragment playlistFragment = (PlaylistFragment) target;
            List list = (List) t;
            Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
            Log.d("PlayListFragment", "onLazyLoad() called with: it = [" + list + "]");
            Intrinsics.checkNotNullExpressionValue(list, "it");
            playlistFragment.showPlaylists(list, false);
  }
}
