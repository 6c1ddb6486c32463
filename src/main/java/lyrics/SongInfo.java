/*
 * Snapshots a Song's path, title and artist name into a LyricsItem.
 */
package lyrics;

import dev.android.player.framework.data.model.Song;

import lyrics.store.LyricsItem;

public class SongInfo implements LyricsItem {
   public String path;
   public String title;
   public String artist;

   /**
    * The values are copied at construction, so reassigning the Song's fields afterwards does not
    * change this item.
    */
   public SongInfo(Song song) {
      String path = song.path;
      String title = song.title;
      String artistName = song.artistName;
      this.path = path;
      this.title = title;
      this.artist = artistName;
   }

   @Override
   public String getPath() {
      return this.path;
   }

   @Override
   public String getArtist() {
      return this.artist;
   }

   @Override
   public String getTitle() {
      return this.title;
   }
}
