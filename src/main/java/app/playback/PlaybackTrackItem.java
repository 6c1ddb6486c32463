/*
 * Adapts a MusicPlaybackTrack to MediaSourceInfo2, exposing its id and a content URI built from
 * that id; equality compares track ids only.
 */
package app.playback;

import android.content.ContentUris;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.MusicPlaybackTrack;

import media.source.MediaSourceInfo2;

public final class PlaybackTrackItem implements MediaSourceInfo2 {

  public final MusicPlaybackTrack track;

  @Override
  public long getId() {
    return track.mId;
  }

  @Override
  public Uri getUri(){
    // The id is appended as a path segment, so id 42 gives musicsUri followed by /42.
    Uri uri = ContentUris.withAppendedId(
      MusicProviderContract.MusicsContract.musicsUri, track.mId);
    Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(MusicCont\u2026c.CONTENT_URI, track.mId)");
    return uri;
  }


  @Override
  public int hashCode() {
    return track.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // Two items are equal when their tracks share mId, even if other track fields differ.
    if (obj instanceof PlaybackTrackItem) {
      PlaybackTrackItem playbackTrackItem = (PlaybackTrackItem) obj;
      return playbackTrackItem.track.mId == track.mId;
    }
    return false;
  }

  @Override
  public String toString() {
    String text = this.track.toString();
    Intrinsics.checkNotNullExpressionValue(text, "track.toString()");
    return text;
  }

  public PlaybackTrackItem(MusicPlaybackTrack track) {
    super();
    Intrinsics.checkNotNullParameter(track, "track");
    this.track = track;
  }
}
