/*
 * Starts playback of the adapter's whole song list at the chosen song, then opens the now-playing
 * screen. It collects each song's id in list order and finds the song's position in that same
 * list. Both go to MusicServiceBridge.openQueue along with the two parts of sourceIdPair.
 */
package ui.songdetail;

import android.app.Activity;
import android.content.Context;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import app.nav.NowPlayingLauncher;
import app.playback.MusicServiceBridge;
import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlaySongTask implements Action {
   public final SongListAdapter owner;
   public final Song song;
   public final Context context;

   public PlaySongTask(SongListAdapter owner, Song song, Context context) {
      this.owner = owner;
      this.song = song;
      this.context = context;
   }

   @Override
   public final void run() {
      SongListAdapter adapter = this.owner;
      Song song = this.song;
      Context context = this.context;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(song, "$song");
      Intrinsics.checkNotNullParameter(context, "$context");
      Iterable songs = adapter.data;
      Intrinsics.checkNotNullExpressionValue(songs, "getData()");
      // The size hint of 10 applies only when the iterable is not a Collection; otherwise the list
      // is presized to the collection's size.
      Collection<Long> ids = (Collection<Long>)(new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable<?>) songs, 10)));
      Iterator iterator = songs.iterator();

      while (iterator.hasNext()) {
         Song item = (Song)iterator.next();
         Long id = item.id;
         ids.add(id);
      }

      long[] idArray = CollectionsKt.toLongArray((List)ids);
      // indexOf uses equals, so a song missing from data gives -1 and a duplicate resolves to its
      // first occurrence.
      int position = adapter.data.indexOf(song);
      MusicServiceBridge.openQueue(idArray, position, ((Number)adapter.sourceIdPair.getFirst()).longValue(), adapter.sourceIdPair.getSecond(), false);
      // context must be an Activity, or this cast throws.
      NowPlayingLauncher.openNowPlaying((Activity)context);
   }
}
