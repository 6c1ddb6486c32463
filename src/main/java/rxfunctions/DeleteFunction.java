package rxfunctions;

import io.reactivex.rxjava3.functions.Function;

/** After the playlist more sheet opened the delete confirmation: the event to log for it. */
public final class DeleteFunction implements Function<Object, Object> {
    public static final DeleteFunction INSTANCE = new DeleteFunction();

    @Override
    public Object apply(Object shown) {
        return "CPlaylist_Delete_Show";
    }
}
