/*
 * Receives a Genre and shows it on a GenreDetailFragment: the name goes to the title text first,
 * then Glide loads the genre as a bitmap into the fragment's cover target.
 */
package app.observers;

import app.genre.ui.GenreDetailFragment;
import app.image.ImageLoader;
import com.bumptech.glide.Glide;
import dev.android.player.framework.data.model.Genre;
import io.reactivex.rxjava3.functions.Consumer;

/** Kind 6, the only one called: shows a GenreDetailFragment's genre (its name and cover). */
public final class ResultObserver implements Consumer<Genre> {
    private final GenreDetailFragment fragment;

    public ResultObserver(GenreDetailFragment fragment, int kind) {
        // Any kind other than 6 fails here, when the observer is made, before any genre arrives.
        if (kind != 6) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.fragment = fragment;
    }

    @Override
    public void accept(Genre genre) {
        // With no view, nothing is shown, so there is no title or cover to set.
        if (fragment.getView() == null) {
            return;
        }
        fragment.setTitleText(genre.name);
        // Glide.with(fragment) ties the load to the fragment's lifecycle; ImageLoader supplies the
        // request options for this genre.
        Glide.with(fragment).asBitmap().load(genre).apply(ImageLoader.getRequestOptions(genre)).into(fragment.createCoverTarget(-1, -1));
    }
}
