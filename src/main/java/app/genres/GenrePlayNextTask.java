package app.genres;

import android.content.Context;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.permission.FragmentCallbackHandler, moved out of it so GenresFragment does not wait for the other screens it serves: the songs of the selected genres play next.
 */
public final class GenrePlayNextTask implements Action {
    public final Object target;

    public GenrePlayNextTask(GenresFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
		GenresFragment fragment = (GenresFragment) target;

		Context context = fragment.getContext();
		// With no context, nothing is enqueued.
		if (context == null) {
			return;
		}

		MusicServiceBridge.enqueueIds(context, CollectionsKt.toLongArray(fragment.getSelectedIds()), 0L, IdType.NA);
    }
}
