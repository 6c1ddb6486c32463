package app.library;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The error path publishes an empty list to directoriesRelay; apply groups songs by artist id,
 * drops entries with no songs and maps each group to an artist.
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
    service.directoriesRelay.accept(Collections.emptyList());
  }

  @Override
  public Object apply(Object param) {
    List songs = (List) param;
    // groupingBy throws NullPointerException if any song maps to a null key.
    return (List) (((Map) songs.stream().collect(Collectors.groupingBy(MultiExtractor.SONG_ARTIST_ID)))
        .entrySet()).stream().filter(NonEmptyEntryFilter.INSTANCE).map(EntityMapper.ARTIST_FROM_GROUP).collect(Collectors.toList());
  }
}
