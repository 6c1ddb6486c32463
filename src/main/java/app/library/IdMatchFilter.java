/*
 * Tests an item against a fixed id. Mode 0 casts it to Album and compares its id, and any other
 * mode casts it to Song and compares its genreId.
 */
package app.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class IdMatchFilter implements Predicate {

    public final long id;
    public final int mode;


    public IdMatchFilter(long id, int mode) {
        this.mode = mode;
        this.id = id;
    }

    @Override
    public boolean test(Object arg) {
        switch (mode){
            case 0:
                return ((Album) arg).id == id;
            default:
                return ((Song) arg).genreId == id;
        }

    }
}
