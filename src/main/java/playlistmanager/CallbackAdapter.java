package playlistmanager;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/** Kind 9 of app.di.CallbackAdapter, moved out of it so PlaylistManagerFragment does not wait for the other screens CallbackAdapter serves. */
public final class CallbackAdapter implements Consumer {
    public final Object param;

    public CallbackAdapter(Object param, int kind) {
        this.param = param;
    }

    @Override public void accept(Object p0) {
                final PlaylistManagerFragment managerFragment = (PlaylistManagerFragment) param;
                List playlists = (List) p0;

                int managerCount = PlaylistManagerFragment.mCount;
                Intrinsics.checkNotNullParameter(managerFragment, "this$0");

                managerFragment.getAdapter().setItems(playlists);

    }
}
