package app.playlist;

import app.moreactions.DatabaseCallable;
import app.velvetec.AppUtils;
import dragsort.DragSortHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import app.rx.util.RxIOMainCompose;
import io.reactivex.rxjava3.core.Observable;

/**
 * The drag-reorder callback of FragmentCallbackHandler (kind 10), moved out of it so
 * PlaylistDetailFragment does not wait for the other screens FragmentCallbackHandler serves.
 */
public final class PlaylistSongMovedListener implements DragSortHelper.OnItemMovedListener {
	private final PlaylistDetailFragment fragment;

	public PlaylistSongMovedListener(PlaylistDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onItemMoved(int fromPosition, int toPosition) {

		PlaylistDetailFragment fragment = this.fragment;

		// Adapter positions include header rows. With 1 header, a move from 3 to 5 becomes list
		// indices 2 to 4.
		int numHeaders = fragment.getSongViewModel().getHeaderCount();
		int adjustedFrom = fromPosition - numHeaders;
		int adjustedTo = toPosition - numHeaders;
		// The in-memory order changes first. The stored order is then written by DatabaseCallable.
		PlaylistDetailAliasesKt.moveItem(fragment.getSongViewModel(), adjustedFrom, adjustedTo);

		DatabaseCallable action = new DatabaseCallable(fragment, 3);
		Observable<Object> transformed = new ObservableFromCallable<>(action).compose(new RxIOMainCompose<>());

		// The subscription is passed to bindToFragment together with the fragment.
		AppUtils.bindToFragment(transformed.subscribe(), fragment);
	}

}
