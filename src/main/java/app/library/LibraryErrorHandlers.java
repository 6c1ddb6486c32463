package app.library;

import io.reactivex.rxjava3.functions.Consumer;

/** Error callbacks of the library's loads. */
public final class LibraryErrorHandlers {
    /** Prints the error; the list keeps what it shows. */
    public static final Consumer<Throwable> LOG = Throwable::printStackTrace;

    private LibraryErrorHandlers() {
    }
}
