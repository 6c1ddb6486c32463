/*
 * Orders playlists with the favorite first and, when includeSpecial is set, inserts the fixed
 * LAST_ADDED, RECENTLY_PLAYED and TOP_TRACKS entries after the first slot.
 */
package app.library;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class PlayListSorter implements Function {
	public final boolean includeSpecial;
	public PlayListSorter(boolean includeSpecial) {
		this.includeSpecial = includeSpecial;
	}
	@Override
	public final Object apply(Object o) {
		List<PlayList> playlistEntries = (List<PlayList>) o;
		List<PlayList> mPlayList = new ArrayList<>();
		// the favorite playlist always goes first
		for (PlayList entry : playlistEntries) {
			if (entry.id == PlayList.SPECIAL_ID_FAVORITE) {
				mPlayList.add(0, entry);
			} else mPlayList.add(entry);
		}
		if (includeSpecial) {
			// Offset is 0 for empty input and 1 otherwise, and each insert at it pushes the
			// previous one right: [A, B] with no favorite becomes [A, LAST_ADDED, RECENTLY_PLAYED,
			// TOP_TRACKS, B].
			int offset = Math.min(playlistEntries.size(), 1);
			mPlayList.add(offset, PlayList.TOP_TRACKS);
			mPlayList.add(offset, PlayList.RECENTLY_PLAYED);
			mPlayList.add(offset, PlayList.LAST_ADDED);
		}
		return mPlayList;
	}
}
