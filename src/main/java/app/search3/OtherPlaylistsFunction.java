package app.search3;

import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 7 (the default) of app.library.DispatchHandler, moved out of it so AddTracksFragment does
 * not wait for the other screens DispatchHandler serves.
 */
public final class OtherPlaylistsFunction implements Function {
	public final Object target;
	public final int mode;

	public OtherPlaylistsFunction(Object target, int mode) {
		this.target = target;
		this.mode = mode;
	}

	@Override
	public Object apply(Object o) {
				AddTracksFragment fragment = (AddTracksFragment) target;
				Iterable iterable = (List) o;
				ArrayList list = new ArrayList<>();
				// keeps every playlist except the one tracks are added to
				for (Object item : iterable) {
					if (((PlayList) item).id != fragment.getPlaylistId()) {
						list.add(item);
					}
				}
				return list;
	}
}
