/*
 * Multiplexes RxJava callbacks for several screens by mode, with the type of target set by the
 * mode: as a Consumer it feeds lyrics caching, the bottom player, a backup failure message, the
 * folder list or song details, and as a Function it deduplicates, keys or filters lists. accept
 * and apply branch on the same mode separately, so a mode not listed in one method reaches that
 * method's default branch and its casts.
 */
package app.library;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.widget.toast.ToastCompat;

import app.search3.AddTracksFragment;
import ui.songdetail.SongDetailsFragment;
import app.playback.SessionState;
import app.ui.folder.FoldersFragment;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import app.home.ForYouFragment;
import kotlin.jvm.functions.Function1;
import app.lyrics.LyricsRepository;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.lyrics.provider.data.LyricsFile;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

public final class DispatchHandler implements Function, Consumer {
	public final int mode;
	public final Object target;

	public DispatchHandler(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void accept(Object o) {
		switch (mode) {
			case 1: {
				Function1 callback = (Function1) target;
				LyricsFile file = (LyricsFile) o;
				// Caching happens before the optional callback is invoked with 2; a null callback
				// only skips that call.
				LyricsRepository.getInstance().cacheFile(file);
				Log.d("@@@@@Lyrics", String.valueOf(Thread.currentThread()));
				Log.d("@@@@@Lyrics", "getLocalDiskFile doAfterNext");
				Log.d("@@@@@Lyrics", "lrc file path = " + file.getPath());
				if (callback != null) {
					callback.invoke(2);
				}
				return;
			}
			case 2: {
				BottomPlayerVew view = (BottomPlayerVew) target;
				Pair pair = (Pair) o;
				// The emitted pair is not read; the icon follows SessionState.playing, pause while
				// playing and play otherwise.
				view.binding.playButton.setImageResource(SessionState.playing ? musicplayer.mp3player.playmusic.R.drawable.ic_bottom_pause
						: musicplayer.mp3player.playmusic.R.drawable.ic_bottom_play);
				return;
			}
			case 3: {
				Context context = (androidx.fragment.app.FragmentActivity) target;
				Throwable e = (Throwable) o;
				// The throwable is not read; only the backup_fail text, resolved from the
				// activity's resources, is handed to ToastCompat.
				ToastCompat.f(context, false,
						context.getResources().getText(musicplayer.mp3player.playmusic.R.string.backup_fail)).i();
				return;
			}
			case 5: {
				FoldersFragment fragment = (FoldersFragment) target;
				List list = (List) o;
				fragment.showFolders(list, false);
				return;
			}
			default: {
				SongDetailsFragment fragment = (SongDetailsFragment) target;
				// Expects a pair of a song list and a Number, whose int value goes to updateSongs
				// along with true.
				kotlin.Pair pair = (kotlin.Pair) o;
				Object first = pair.getFirst();
				fragment.updateSongs((List) first, true, ((Number) pair.getSecond()).intValue());
				return;
			}
		}
	}

	@Override
	public Object apply(Object o) {
		switch (mode) {
			case 0:
				return DataManager.deduplicate((DataManager) target, (List) o);
			case 4: {
				ForYouFragment fragment = (ForYouFragment) target;
				List list = (List) o;
				return new kotlin.Pair<>(fragment.topTracksKey, list);
			}
			default: {
				AddTracksFragment fragment = (AddTracksFragment) target;
				Iterable iterable = (List) o;
				ArrayList list = new ArrayList<>();
				// keeps every playlist except the one tracks are added to
				for (Object item : iterable) {
					// getPlaylistId is read once per item; a list holding only the target playlist
					// yields an empty list.
					if (((PlayList) item).id != fragment.getPlaylistId()) {
						list.add(item);
					}
				}
				return list;
			}
		}
	}
}
