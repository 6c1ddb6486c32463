package app.artist;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 5 of app.permission.FragmentCallbackHandler, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: a loaded artist list is shown.
 */
public final class ArtistsLoadedConsumer implements Consumer<Object> {
    public final Object target;

    public ArtistsLoadedConsumer(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object object) {
						ArtistSearchFragment fragment = (ArtistSearchFragment) target;
						java.util.List results = (java.util.List) object;
						fragment.getViewModel().setItems(results);
						fragment.updateEmptyState(results);
    }
}
