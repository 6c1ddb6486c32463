/*
 * A Predicate whose meaning depends on kind: kind 0 filters songs by a query string, and any other
 * kind filters albums by a ready-made Pattern.
 */
package app.search3;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.regex.Pattern;

import regex.PatternUtils;

public final class FilterPredicate implements Predicate {
    /**
     * Decides how value is read: with kind 0 it is a String query and test expects a Song; with
     * any other kind it is a Pattern and test expects an Album.
     */
    public final int kind;
    public final Object value;

    @Override
    public Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    public FilterPredicate(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                // a song matches when its title or artist matches the query
                String query = (String) this.value;
                Song song = (Song) obj;
                boolean matches = true;
                // An empty or null query leaves matches true, so every song passes.
                if (!TextUtils.isEmpty(query)) {
                    // The pattern is rebuilt from the query on every test call.
                    Pattern pattern = PatternUtils.createPattern(query, true);
                    // find looks for a match anywhere, so a match inside the title or the artist
                    // name is enough. A song is rejected only when neither field contains one.
                    if (!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find()) {
                        matches = false;
                    }
                }
                return matches;
            }
            default: {
                Pattern pattern = (Pattern) this.value;
                Album album = (Album) obj;
                // Albums are tested against the name only, again with find and not a whole-string
                // match.
                return pattern.matcher(album.name).find();
            }
        }
    }
}
