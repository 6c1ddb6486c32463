/*
 * A Predicate that accepts a Genre when the stored query is empty, or when a pattern built from
 * the query by CountFormatter.buildPattern finds a match in the genre's name.
 */
package app.genres;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Genre;

import helpers.CountFormatter;

import java.util.function.Predicate;

public final class GenreFilter implements Predicate {
    public final String query;

    public GenreFilter(String str) {
        this.query = str;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        String str = this.query;
        Genre genre = (Genre) obj;
        int i = GenresFragment.DEFAULT_INDEX;
        // A null query fails this check before the emptiness test, so only an empty string lets
        // every genre through.
        Intrinsics.checkNotNullParameter(str, "$query");
        Intrinsics.checkNotNullParameter(genre, "it");
        return !TextUtils.isEmpty(str) ? CountFormatter.buildPattern(str, true).matcher(genre.name).find() : true;
    }
}
