package lyrics;

import lyrics.store.LyricsItem;

/**
 * Receives player events: play, pause, stop and song info changes.
 */
public interface PlayerCallback {
   void onPlay();

   void onPause();

   void onStop();

   void onSongInfo(LyricsItem info);
}
