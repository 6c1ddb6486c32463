package lyrics;

import lyrics.store.LyricsItem;

/**
 * What the lyrics page's dialogs ask of the page: search for lyrics, reset them, import a local
 * file, or search again with edited song info.
 */
public interface PlayerCallback {
   void onPlay();

   void onResetLyrics();

   void onImportLocalLyrics();

   void onSongInfo(LyricsItem info);
}
