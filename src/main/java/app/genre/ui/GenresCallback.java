package app.genre.ui;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 4 of app.library.CallbackAdapter and type 7 of unnamed.MultiCallback, moved out of them so
 * GenresFragment does not wait for the other screens they serve. INSTANCE is the type 7 error
 * printer.
 */
public final class GenresCallback implements Consumer {
    public static final GenresCallback INSTANCE = new GenresCallback(null, 7);

    public final Object target;
    // The same target under the name CallbackAdapter's moved kind reads.
    public final Object owner;
    public final int type;

    public GenresCallback(Object target, int type) {
        this.type = type;
        this.target = target;
        this.owner = target;
    }

    @Override
    public void accept(Object o) {
        Object obj = o;
        switch (type) {
            case 4: {
                GenresFragment genresFragment = (GenresFragment) this.owner;
                List list2 = (List) obj;
                int genresDefault = GenresFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                genresFragment.updateGenres(list2, true);
                return;
            }
            default:
                Throwable throwable2 = (Throwable) obj;
                int defaultIndex = GenresFragment.DEFAULT_INDEX;
                throwable2.printStackTrace();
        }
    }
}
