/*
 * A Callable that returns a song list for one of three sources chosen by kind. Kind 0 blocks for
 * the first list that DataManager's searchSongs emits for a directory path. Kind 1 returns
 * DataManager's song list for a playlist id. Any other kind passes a SongsFragment's playlist and
 * its adapter's current songs to bw0.s and returns that result.
 */
package app.moreactions;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import app.library.DataManager;
import app.playlist.SongsFragment;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

public final class PlaylistSongsCallable implements Callable {
	public final int kind;
	public final Object source;

	public PlaylistSongsCallable(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				Directory directory = (Directory) this.source;
				int defaultCode = FolderMoreDialog.defaultCode;
				Intrinsics.checkNotNullParameter(directory, "$it");
				return (List) DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
			}
			case 1: {
				PlayList playlist = (PlayList) this.source;
				int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(playlist, "$it");
				// Unlike kind 0, no blockingFirst is needed here; the list comes back directly.
				return DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlist.id);
			}
			default: {
				SongsFragment songsFragment = (SongsFragment) this.source;
				int defaultFlag = SongsFragment.defaultFlag;
				Intrinsics.checkNotNullParameter(songsFragment, "this$0");
				PlayList playList = songsFragment.playList;
				// Throws NullPointerException when the fragment has no playlist set.
				Intrinsics.checkNotNull(playList);
				// The songs the adapter currently holds are used, not a fresh query.
				List<Song> songs = songsFragment.getSongsAdapter().data;
				Intrinsics.checkNotNullExpressionValue(songs, "mAdapter.data");
				return bw0.s(playList, songs);
			}
		}
	}
}
