package app.moreactions;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.collections.CollectionsKt;

/**
 * Kind 1 of app.permission.FragmentCallbackHandler, moved out of it so AlbumMoreDialog does not
 * wait for the other screens FragmentCallbackHandler serves.
 */
public final class AlbumPlayConsumer implements Consumer<Object> {
	public final int kind;
	public final Object target;

	public AlbumPlayConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override public void accept(Object object) {
						Album album = (Album) target;
						java.util.List<?> ids = (java.util.List<?>) object;
						// The album's songs open as a queue starting at position 0.
						MusicServiceBridge.openQueue(CollectionsKt.toLongArray((java.util.Collection<Long>) ids), 0, album.id, IdType.Album, false);
	}
}
