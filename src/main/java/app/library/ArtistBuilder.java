/*
 * Builds an Artist from one entry of songs grouped by artist id: the id comes from the key, the
 * name from the first song, plus song, album and recency figures.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public final class ArtistBuilder implements Function<Map.Entry<Long, List<Song>>, Artist> {
  public static final ArtistBuilder INSTANCE = new ArtistBuilder();

  @Override
  public final Artist apply(Map.Entry<Long, List<Song>> entry) {
    Artist artist = new Artist();
    artist.id = entry.getKey();
    artist.name = entry.getValue().get(0).artistName;
    artist.songCount = entry.getValue().size();
    // Album count is the number of distinct albumIds in the group: songs with albumIds 5, 5 and 9
    // give 2.
    artist.albumCount = ((Map) entry.getValue().stream()
        .collect(Collectors.groupingBy(SongAlbumIdExtractor.INSTANCE)))
        .size();

    // recent is the largest song.recent in the group; the group is non-empty here, as the get(0)
    // above requires.
    artist.recent = entry.getValue().stream()
        .mapToLong(RecentSongTimeGetter.INSTANCE)
        .summaryStatistics().getMax();
    return artist;
  }
}
