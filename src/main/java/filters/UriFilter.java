package filters;

import android.net.Uri;

import io.reactivex.rxjava3.functions.Predicate;

/** Lets through a picked document, not the empty Uri a cancelled pick gives. */
public final class UriFilter implements Predicate<Uri> {
    @Override
    public boolean test(Uri uri) {
        return !Uri.EMPTY.equals(uri);
    }
}
