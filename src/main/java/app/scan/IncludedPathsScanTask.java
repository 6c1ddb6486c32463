/*
 * Callable that builds the ListFilter for a full scan from stored settings. blockingFirst waits
 * for the first emission of the include/exclude items and of the ignored pairs, so call runs
 * synchronously on the calling thread. Paths of type 1 items become the excludes, audio extensions
 * the includes, the limit is 2, the ignored pairs wrapped in ExcludedPathPredicate become the
 * policy, and the filter is enabled.
 */
package app.scan;

import dev.android.player.framework.data.model.IncludeExcludeItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.filter2.ListFilter;
import app.library.CompositeKeyMatcher;
import app.library.DataManager;
import app.library.MediaLimits;
import app.util2.AudioFormats;

public final class IncludedPathsScanTask implements Callable {

  public static final IncludedPathsScanTask INSTANCE = new IncludedPathsScanTask();

  @Override
  public final Object call() {
    ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
    HashSet<String> hashSet = new HashSet<>();

    // Collect the paths of all items of type 1
    Iterator<IncludeExcludeItem> it = DataManager.InstanceHolder.INSTANCE.getIncludeExcludeItems().blockingFirst().iterator();
    while (it.hasNext()) {
      IncludeExcludeItem includeExcludeItem = it.next();
      // Items of any other type are skipped, and the HashSet drops repeated paths.
      if (includeExcludeItem.type == 1) {
        String str = includeExcludeItem.path;
        hashSet.add(str);
      }
    }

    CompositeKeyMatcher compositeKeyMatcher = new CompositeKeyMatcher(DataManager.InstanceHolder.INSTANCE.getIgnoredPairs().blockingFirst());

    ExcludedPathPredicate excludedPathPredicate = new ExcludedPathPredicate(compositeKeyMatcher);
    ListFilter.Builder builder = new ListFilter.Builder();
    builder.excludes = hashSet;
    Set<String> set = AudioFormats.audioExtensions;
    builder.withIncludes(set);
    builder.withLimit(2);
    builder.policy = excludedPathPredicate;
    builder.enabled = true;
    return builder.build();
  }
}
