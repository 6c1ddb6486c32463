package ui.songdetail;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * The default kind of accept in {@link app.library.DispatchHandler}, moved out of it so
 * SongDetailsFragment does not wait for the other screens DispatchHandler serves: the reloaded
 * songs (with the count of new ones) reach the Songs page.
 */
public final class SongsLoadedConsumer implements Consumer {
	public final int mode;
	public final Object target;

	public SongsLoadedConsumer(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void accept(Object o) {
		SongDetailsFragment fragment = (SongDetailsFragment) target;
		kotlin.Pair pair = (kotlin.Pair) o;
		Object first = pair.getFirst();
		// First must be a List and second a Number; the number is truncated to int.
		fragment.updateSongs((List) first, true, ((Number) pair.getSecond()).intValue());
	}
}
