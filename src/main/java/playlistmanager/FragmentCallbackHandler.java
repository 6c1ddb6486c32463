package playlistmanager;

import android.content.Context;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

/** Kind 7 of app.permission.FragmentCallbackHandler, moved out of it so PlaylistManagerFragment does not wait for the other screens FragmentCallbackHandler serves. */
public final class FragmentCallbackHandler implements Consumer {
    public final Object target;

    public FragmentCallbackHandler(Object target, int kind) {
        this.target = target;
    }

    @Override public void accept(Object object) {
{
						PlaylistManagerFragment fragment = (PlaylistManagerFragment) target;
						java.util.List<?> ids = (java.util.List<?>) object;
						Context context = fragment.F();
						MusicServiceBridge.enqueueIds(context, ListUtils.toLongArray(ids), 0L, IdType.NA);
				}
    }

    /** The selected song ids as the long[] the service takes. */
    static final class ListUtils {
        @SuppressWarnings("unchecked")
        static long[] toLongArray(java.util.List<?> ids) {
            return CollectionsKt.toLongArray((java.util.List<Long>) ids);
        }
    }
}
