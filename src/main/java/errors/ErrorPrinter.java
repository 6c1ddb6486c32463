package errors;

import io.reactivex.rxjava3.functions.Consumer;

import ui.songdetail.SongDetailsFragment;

/**
 * Kind 10 of {@link app.events.QueryFunction}, moved out of it so SongDetailsFragment does not
 * wait for the other screens QueryFunction serves: the Songs page's error consumer, which prints
 * the failure.
 */
public final class ErrorPrinter implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    @Override
    public void accept(Throwable o) {
        final Throwable throwable = o;
        final int defaultInt = SongDetailsFragment.DEFAULT_INT;
        throwable.printStackTrace();
    }
}
