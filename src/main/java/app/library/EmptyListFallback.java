package app.library;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The error path publishes an empty list to groupedRelay; apply groups songs by key, drops entries
 * the filter rejects and maps each group to an item.
 */
public final class EmptyListFallback implements Function, Consumer {
  public final DataManager service;
  public EmptyListFallback(DataManager service) {
    this.service = service;
  }

  @Override
  public void accept(Object p) {
    Throwable e = (Throwable) p;
    e.printStackTrace();
    // on failure the subscribers get an empty list
    service.groupedRelay.accept(Collections.emptyList());
  }

  @Override
  public Object apply(Object param) {
    List songs = (List) param;
    // groupingBy throws NullPointerException if any song maps to a null key.
    return (List) (((Map) songs.stream().collect(Collectors.groupingBy(MultiExtractor.GROUP_KEY)))
        .entrySet()).stream().filter(EntryFilter.INSTANCE).map(GroupMapper.ENTRY_TO_ITEM).collect(Collectors.toList());
  }
}
