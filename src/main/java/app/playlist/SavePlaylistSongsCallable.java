package app.playlist;

import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 (the default) of app.moreactions.PlaylistSongsCallable, moved out of it so SongsFragment
 * does not wait for the other screens it serves: stores the page's song order in its playlist.
 */
public final class SavePlaylistSongsCallable implements Callable<Object> {
	private final SongsFragment source;

	public SavePlaylistSongsCallable(SongsFragment source) {
		this.source = source;
	}

	@Override
	public Object call() {
				SongsFragment songsFragment = this.source;
				Intrinsics.checkNotNullParameter(songsFragment, "this$0");
				PlayList playList = songsFragment.playList;
				Intrinsics.checkNotNull(playList);
				// These songs come from the adapter's current data, not from a new query.
				List<Song> songs = songsFragment.getSongsAdapter().data;
				Intrinsics.checkNotNullExpressionValue(songs, "mAdapter.data");
				return bw0.s(playList, songs);
	}
}
