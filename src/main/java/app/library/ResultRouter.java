package app.library;

import androidx.fragment.app.Fragment;

import adapters.ItemAdapter;
import app.search3.AddTracksFragment;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import app.home.ForYouFragment;
import listutil.ListOps;
import search.PatternPredicate;
import settings.ItemListFragment;


import dev.android.player.framework.data.model.PlayList;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

/**
 * Mode picks the branch and fixes the types of target and argument. apply handles 2 and otherwise
 * filters by a Pattern target; accept handles 0, 1 and 3, with a default for anything else.
 */
public final class ResultRouter implements Consumer, Function, ItemAdapter.Callback {
	public final Object target;
	public ResultRouter(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	public final int mode;

	@Override
	public Object apply(Object param) {
		switch (mode) {
			case 2: {
				AddTracksFragment fragment = (AddTracksFragment) target;
				List list = (List) param;
				PlayList playlist = fragment.selectedPlaylist;
				// With no selected playlist the base list is all songs rather than that playlist's
				// songs.
				List songs = playlist != null ? DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlist.id) : DataManager.InstanceHolder.INSTANCE.loadSongsNow();
				return ListOps.combine(songs, list);
			}
			default: {
				Pattern pattern = (Pattern) target;
				List list = (List) param;
				return (List) list.stream().filter(new PatternPredicate(pattern)).collect(Collectors.toList());
			}
		}
	}

	@Override
	public void accept(Object p) {
		switch (mode) {
			case 0: {
				DataManager service = (DataManager) target;
				Throwable e = (Throwable) p;
				e.printStackTrace();
				// On error subscribers still receive a value: an empty list.
				service.listRelay.accept(Collections.emptyList());
				break;
			}
			case 1:
				ForYouFragment.onSectionLoaded((ForYouFragment) target, (Pair) p);
				break;
			default: {
				ItemListFragment fragment = (ItemListFragment) target;
				List list = (List) p;
				fragment.setItems(list, true);
				break;
			}
		}
	}
}
