/*
 * Predicate that filters playlists by a search pattern: a playlist passes when the pattern is
 * found in the name the user sees. Special playlists are recognized by fixed ids and matched
 * against their localized string resources, and ordinary ones against their stored name. The
 * owning fragment supplies the Context for those resources.
 */
package app.playlist2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;

import java.util.function.Predicate;

import java.util.regex.Pattern;

import musicplayer.mp3player.playmusic.R;

public final class PlaylistNameFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        Pattern pattern = this.pattern;
        androidx.fragment.app.Fragment searchPlayListFragment = this.owner;
        PlayList playList = (PlayList) obj;
        int i = SearchPlayListFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(searchPlayListFragment, "this$0");
        // Playlists whose id is zero or negative never match, whatever their name.
        if (playList.id > 0) {
            // requireContext throws IllegalStateException if the owning fragment is not attached
            // when the predicate runs.
            Context context = searchPlayListFragment.requireContext();
            long id = playList.id;
            String string;
            String expression;
            // Special playlists are matched by their localized display name
            if (id == PlayList.SPECIAL_ID_CREATE_NEW) {
                string = context.getString(R.string.create_new_playlist);
                expression = "{\n            context.ge\u2026e_new_playlist)\n        }";
            } else if (id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                string = context.getString(R.string.playlist_recently_played);
                expression = "{//\u6700\u8fd1\u64ad\u653e\n            cont\u2026ecently_played)\n        }";
            } else if (id == PlayList.SPECIAL_ID_LAST_ADDED) {
                string = context.getString(R.string.playlist_last_added);
                expression = "{//\u6700\u8fd1\u6dfb\u52a0\n            cont\u2026ist_last_added)\n        }";
            } else if (id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                string = context.getString(R.string.playlist_most_played);
                expression = "{//\u6700\u8fd1\u64ad\u653e\n            cont\u2026st_most_played)\n        }";
            } else if (id == PlayList.SPECIAL_ID_FAVORITE) {
                string = context.getString(R.string.my_favourite);
                expression = "{\n            context.ge\u2026g.my_favourite)\n        }";
            } else {
                string = playList.name;
                expression = "{\n            name\n        }";
            }
            // A null name throws a NullPointerException here instead of reaching the matcher.
            Intrinsics.checkNotNullExpressionValue(string, expression);
            // find() looks for the pattern anywhere in the name rather than requiring a full
            // match, so the pattern "Mix" accepts "My Mix 2".
            if (pattern.matcher(string).find()) {
                return true;
            }
        }
        return false;
    }


    public PlaylistNameFilter(Pattern pattern, androidx.fragment.app.Fragment searchPlayListFragment) {
        this.pattern = pattern;
        this.owner = searchPlayListFragment;
    }

    public final Pattern pattern;
    public final androidx.fragment.app.Fragment owner;
}
