package app.genres;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Kind 6 of app.background.DelegatingCallback, moved out of it so GenresFragment does not wait for the other screens it serves: after a delete the deleted genres leave the list.
 */
public final class GenreDeleteResultConsumer implements Consumer<Object> {
    public final Object target;

    public GenreDeleteResultConsumer(GenresFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                GenresFragment genresFragment = (GenresFragment) target;
                DeleteResult deleteResult = (DeleteResult)obj;
                int genresValue = GenresFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                // Selected items are removed only on success; selection mode ends either way.
                if (deleteResult.success) {
                    genresFragment.genreAdapter().getItems().removeAll(genresFragment.genreAdapter().getSelectedItems());
                }
                genresFragment.genreAdapter().clearData();
    }
}
