/*
 * Callable that builds a disabled ListFilter for one path: audio extensions as includes, a limit
 * of 1, and the given path as the only pinned entry. Collections.singleton makes that pinned set
 * immutable.
 */
package app.scan;

import app.filter2.ListFilter;
import app.util2.AudioFormats;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SingleFileScanTask implements Callable {

  public final String path;

  public SingleFileScanTask(String str) {
    this.path = str;
  }

  @Override
  public final Object call() {
    String str = this.path;
    ListFilter.Builder builder = new ListFilter.Builder();

    Set<String> str2 = AudioFormats.audioExtensions;

    builder.withIncludes(str2);
    builder.withLimit(1);
    builder.enabled = false;
    Set singleton = Collections.singleton(str);
    builder.pinned = singleton;
    return builder.build();
  }
}
