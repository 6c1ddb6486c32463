/*
 * Decides whether a directory passes a search by testing its name against a pattern built from the
 * query.
 */
package app.directory;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;

import helpers.CountFormatter;

import java.util.function.Predicate;

public final class DirectoryFilter implements Predicate {
   public final String query;

   public DirectoryFilter(String query) {
      this.query = query;
   }

   // An empty query accepts every directory.
   @Override
   public final boolean test(Object item) {
      String query = this.query;
      Directory directory = (Directory)item;
      int flags = DirectoryFragment.DEFAULT_FLAGS;
      Intrinsics.checkNotNullParameter(query, "$query");
      Intrinsics.checkNotNullParameter(directory, "it");
      boolean matches;
      // TextUtils.isEmpty is true for both null and "".
      if (!TextUtils.isEmpty(query)) {
         java.util.regex.Pattern pattern = CountFormatter.createSearchPattern(query, true);
         String name = directory.name;
         // find() accepts a match anywhere in the name, not only a match of the whole name.
         matches = pattern.matcher(name).find();
      } else {
         matches = true;
      }

      return matches;
   }
}
