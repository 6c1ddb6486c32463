/*
 * Consumer with two reactions picked by kind. Kind 0 turns the result ids into a long array and
 * passes them to MusicServiceBridge.enqueueIds with the playlist id and IdType.Playlist, the same
 * data PlaylistAddConsumer gives to playAll. Any other kind hands the result list and the captured
 * query string to SearchPlayListFragment.showSearchResult.
 */
package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.playlist2.SearchPlayListFragment;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PlaylistOrSearchConsumer implements Consumer<Object> {
	public final int kind;
	public final Object target;
	public final Object payload;

	/**
	 * The cast depends on kind: activity and PlayList for 0, a SearchPlayListFragment and a query
	 * String otherwise.
	 */
	public PlaylistOrSearchConsumer(Object target, Object payload, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void accept(Object result) {
		switch (this.kind) {
			case 0: {
				AppCompatActivity activity = (AppCompatActivity) this.target;
				PlayList playlist = (PlayList) this.payload;
				List ids = (List) result;
				int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				Intrinsics.checkNotNullParameter(playlist, "$it");
				Intrinsics.checkNotNullExpressionValue(ids, "ids");
				MusicServiceBridge.enqueueIds(activity, kotlin.collections.CollectionsKt.toLongArray(ids), playlist.id, IdType.Playlist);
				return;
			}
			default: {
				SearchPlayListFragment fragment = (SearchPlayListFragment) this.target;
				String query = (String) this.payload;
				// Unlike the ids of kind 0, this list is not checked for null before it reaches
				// showSearchResult.
				List results = (List) result;
				int initialPosition = SearchPlayListFragment.INITIAL_POSITION;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(query, "$query");
				// The query is passed along with the results, so the fragment gets the query these
				// results belong to.
				fragment.showSearchResult(query, results);
				return;
			}
		}
	}
}
