/*
 * On error, logs and publishes an empty list to topTracksRelay; as a Function, ignores its Integer
 * input and returns the first list of getTopTracks(60) mapped through CallbackAdapter mode 0.
 */
package app.library;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class SafeLoader implements Function, Consumer {
	public final DataManager service;
	public SafeLoader(DataManager service) {
		this.service = service;
	}

	@Override
	public void accept(Object p) {
		Throwable e = (Throwable) p;
		e.printStackTrace();
		service.topTracksRelay.accept(Collections.emptyList());
	}

	@Override
	public Object apply(Object param) {
		Integer page = (Integer) param;
		// blockingFirst blocks the calling thread until the first item arrives and throws
		// NoSuchElementException if the source completes empty.
		return (List) service.getTopTracks(60).map(new CallbackAdapter(service, 0)).blockingFirst();
	}
}
