/*
 * Declares read access to an item's title, artist and path.
 */
package lyrics.store;

public interface LyricsItem {

    String getTitle();

    String getArtist();

    String getPath();
}
