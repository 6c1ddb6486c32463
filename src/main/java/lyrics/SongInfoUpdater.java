/*
 * Writes an edited title and artist from a LyricsItem onto a stored song and returns whether
 * MusicStore saved it. When the saved song's id equals SessionState.sessionId,
 * MusicServiceBridge.stopService is also called.
 */
package lyrics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.music.store.MusicStore;
import app.playback.MusicServiceBridge;
import app.playback.SessionState;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import dev.android.player.framework.data.model.Song;

import java.util.concurrent.Callable;

import lyrics.store.LyricsItem;

public final class SongInfoUpdater implements Callable {
   public final LyricsFragment owner;
   public final Long songId;
   public final LyricsItem info;

   public SongInfoUpdater(LyricsFragment owner, Long songId, LyricsItem info) {
      this.owner = owner;
      this.songId = songId;
      this.info = info;
   }

   @Override
   public final Object call() {
      Fragment owner = this.owner;
      Long songId = this.songId;
      LyricsItem info = this.info;
      int index = LyricsFragment.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(info, "$info");
      Context context = owner.getContext();
      // A null songId throws here, outside the try, so the caller gets the exception instead of a
      // false result.
      Intrinsics.checkNotNull(songId);
      long id = songId;
      boolean saved = false;

      try {
         Song song = r20.p(context, id);
         // When no song is found for the id, nothing is written and the result is false.
         if (song != null) {
            song.artistName = info.getArtist();
            song.title = info.getTitle();
            saved = MusicStore.saveSong(context, song);
            if (saved && id == SessionState.sessionId) {
               MusicServiceBridge.stopService();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return saved;
   }
}
