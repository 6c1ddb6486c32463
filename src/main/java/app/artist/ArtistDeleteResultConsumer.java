package app.artist;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Kind 4 of app.rx.util.DispatchingConsumer, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: after a delete the list is redrawn.
 */
public final class ArtistDeleteResultConsumer implements Consumer<Object> {
    public final Object target;

    public ArtistDeleteResultConsumer(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
            ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
            DeleteResult deleteResult = (DeleteResult) value;
            int i = ArtistSearchFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
            // Items are re-set only on success, but refresh runs whether or not the delete
            // succeeded.
            if (deleteResult.success) {
                artistSearchFragment.getViewModel().setItems(artistSearchFragment.getViewModel().getItems());
            }
            artistSearchFragment.getViewModel().refresh();
            return;
    }
}
