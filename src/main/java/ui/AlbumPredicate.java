package ui;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Album;

import java.util.function.Predicate;

import java.util.regex.Pattern;

import java.util.regex.PatternSyntaxException;

import kotlin.text.Regex;

import app.search2.SearchAllFragment;

// Mode 0 matches albums whose name or artist contains the query; any other mode matches the name against a pattern.
public final class AlbumPredicate implements Predicate {
  public final int mode;
  public final Object stream;


  public AlbumPredicate(Object value, int mode) {
    this.mode = mode;
    this.stream = value;
  }

  @Override
  public final boolean test(Object item) {
    switch (this.mode) {
      case 0:
        String query = (String) this.stream;
        Album album = (Album) item;
        int defaultType = PlaylistFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNullParameter(album, "it");
        boolean matches = true;
        // An empty or null query matches every album.
        if (!TextUtils.isEmpty(query))

        {
          // Asterisks are removed and the rest is compiled case-insensitively (flag 2). Other
          // regex characters keep their meaning, and an invalid pattern is matched as literal text.
          String cleanedQuery = new Regex("\\*").replace(query, "");
          Pattern queryPattern;
          try {
            queryPattern = Pattern.compile(cleanedQuery, 2);
          } catch (PatternSyntaxException e) {
            queryPattern = Pattern.compile(Pattern.quote(cleanedQuery), 2);
          }
          if (!queryPattern.matcher(album.name).find() && !queryPattern.matcher(album.artistName).find()) {
            matches = false;
          }
        }

        return matches;
      default:

        // In this mode the stored value must be a Pattern, and only the album name is tested.
        Pattern pattern = (Pattern) this.stream;
        Album namedAlbum = (Album) item;
        int noResultType = SearchAllFragment.NO_RESULT_TYPE;
        return pattern.matcher(namedAlbum.name).find();
    }
  }
}
