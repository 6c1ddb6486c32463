/*
 * Restores and saves the playback queue as a MediaSourceLoader of MediaSourceInfo2 items. load
 * reads the "Service" preferences. If a storage id was saved and still matches the current one, it
 * reads the original and shuffled queues back from the playback queue provider. If none was ever
 * saved, it queries every song, then filters, sorts and numbers them into a fresh queue. Either
 * way, the saved position, seek, shuffle and repeat modes reach the callback in one QueueInfo.
 * save writes the queue rows, storage id and those four values for a later load; both methods
 * share the lazily created prefs field.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;


import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.MusicPlaybackTrack;
import dev.android.player.framework.data.model.Song;
import dev.android.player.queue.data.QueueInfo;

import kotlin.jvm.functions.Function1;

import incexc.IncexcMapper;

import app.library.DataManager;
import app.library.MediaFilterConfig;

import loader.MediaSourceLoader;

import app.util2.Logger2;

import media.source.MediaSourceInfo2;

import prefs.PrefsWrapper;

import app.database.provider.DatabaseProvider;

import app.data.DataUtils;

import app.rx.util.SessionStore;

import app.sort.FieldComparator;

import dev.android.player.framework.storage.sort.data.SortStatus;

import source.FallbackSource;

import app.store.PlaybackQueueStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class QueuePersister implements MediaSourceLoader<MediaSourceInfo2> {

  /**
   * Created on the first load or save from the private "Service" preferences and reused
   * afterwards.
   */
  public PrefsWrapper prefs;

  @Override public void load(Context context, Function1<? super QueueInfo<MediaSourceInfo2>, Unit> action) {
    if (prefs == null) {
      prefs = new PrefsWrapper(context.getSharedPreferences("Service", Context.MODE_PRIVATE));
    }
    // getCardId returns 0 on any failure, so an unreadable id compared with a saved nonzero one
    // counts as a change.
    final int cardIdCurrent = getCardId(context);
    final ArrayList<MediaSourceInfo2> originList = new ArrayList<>();
    final ArrayList<MediaSourceInfo2> shuffleList = new ArrayList<>();
    if (prefs != null && prefs.contains("cardid")) {
      Logger2.getInstance(context).debug("getSaved Queue tracks");
      // The default ~cardIdCurrent always differs from cardIdCurrent (5 gives -6), so an absent
      // value could never match.
      final boolean cardChanged = cardIdCurrent != prefs.getInt("cardid", ~cardIdCurrent);

      // When the storage id changed, both lists stay empty and only the saved position and modes
      // reach the callback.
      if (!cardChanged) {
        final ArrayList<MusicPlaybackTrack> playQueue = new ArrayList<>();
        final ArrayList<MusicPlaybackTrack> shuffleQueue = new ArrayList<>();
        try  {
          // Rows with a non-negative source type form the original queue, ordered by
          // sourceposition.
          final String whereVal = "sourcetype>=0";
          final Cursor c = context.getContentResolver().query(MusicProviderContract.PlaybackQueueContract.playbackQueueUri, null, whereVal, null, "sourceposition");
          try {
            // A null cursor or missing column throws here; it is caught below, rows read so far
            // are kept, and the shuffle read still runs.
            playQueue.ensureCapacity(c.getCount());
            while (c.moveToNext()) {
              final long trackId = c.getLong(c.getColumnIndexOrThrow("trackid"));
              final long sourceId = c.getLong(c.getColumnIndexOrThrow("sourceid"));
              final IdType sourceType = IdType.getTypeById(c.getInt(c.getColumnIndexOrThrow("sourcetype")));
              final int sourcePos = c.getInt(c.getColumnIndexOrThrow("sourceposition"));
              final MusicPlaybackTrack mpt = new MusicPlaybackTrack(trackId, sourceId, sourceType, sourcePos);
              playQueue.add(mpt);
            }
          } finally {
            c.close();
          }
        } catch (final Exception e) {
          e.printStackTrace();
        }

        try {
          // Rows with source type -1 form the shuffled queue, read the same way as the original
          // one.
          final String whereVal = "sourcetype=-1";
          final Cursor c = context.getContentResolver().query(MusicProviderContract.PlaybackQueueContract.playbackQueueUri, null, whereVal, null, "sourceposition");
          try {
            shuffleQueue.ensureCapacity(c.getCount());
            while (c.moveToNext()) {
              final long trackId = c.getLong(c.getColumnIndexOrThrow("trackid"));
              final long sourceId = c.getLong(c.getColumnIndexOrThrow("sourceid"));
              final IdType sourceType = IdType.getTypeById(c.getInt(c.getColumnIndexOrThrow("sourcetype")));
              final int sourcePos = c.getInt(c.getColumnIndexOrThrow("sourceposition"));
              final MusicPlaybackTrack mpt = new MusicPlaybackTrack(trackId, sourceId, sourceType, sourcePos);
              shuffleQueue.add(mpt);
            }
          } finally {
            c.close();
          }
        } catch (final Exception e) {
          e.printStackTrace();
        }

        // Each track is wrapped as a PlaybackTrackItem; save casts the items back to this type.
        for (MusicPlaybackTrack track : playQueue) {
          originList.add(new PlaybackTrackItem(track));
        }
        for (MusicPlaybackTrack track : shuffleQueue) {
          shuffleList.add(new PlaybackTrackItem(track));
        }
      }

    } else {
      // No storage id was ever saved, so the queue is built from the whole song library instead of
      // saved rows.
      Logger2.getInstance(context).debug("getAll Song");
      // blockingFirst waits on this thread for the first list passing the filter; after 10 seconds
      // without one the stream switches to FallbackSource, and a stream completing empty yields
      // the empty list.
      List<Song> songs = (List<Song>) DatabaseProvider.createContentStore(context)
          .createQuery(MusicProviderContract.MusicsContract.musicsUri, null, null, null, null, true)
          .mapToList(cursor -> DataUtils.cursorToSong(cursor, false))
          .filter(DataMappers.NON_EMPTY_FILTER)
          .timeout(10, TimeUnit.SECONDS, FallbackSource.INSTANCE)
          .blockingFirst(Collections.emptyList());
      // Rows of the incexc table with type 1, mapped by IncexcMapper, with a 5 second timeout and
      // the same empty-list default.
      List incex = (List) DatabaseProvider.createContentStore(context)
          .createQuery(MusicProviderContract.IncexcContract.incexcUri, null, "type=?", new String[]{"1"}, null, true)
          .map(IncexcMapper.INSTANCE).timeout(5, TimeUnit.SECONDS, FallbackSource.INSTANCE)
          .blockingFirst(Collections.emptyList());
      DataManager dm = DataManager.InstanceHolder.INSTANCE;
      ArrayList<Song> originContents = new ArrayList<>();
      try {
        // Errors are only printed: a combine failure leaves the list empty, a sort failure leaves
        // it combined but unsorted.
        originContents.addAll(dm.combineSongs(songs, incex, MediaFilterConfig.loadConfig(context)));
        SortStatus sortStatus = SessionStore.getSortStatus();
        // Sort field and order come from the session's current SortStatus.
        originContents.sort(new FieldComparator<>(Song.class, sortStatus.key, sortStatus.order, true));
      } catch (Exception e) {
        e.printStackTrace();
      }

      final ArrayList<MusicPlaybackTrack> playQueue = new ArrayList<>();
      final List<Song> list = originContents;
      Iterator<Song> iterator = list.iterator();
      // Positions follow the sorted order from 0, with source id -1 and IdType.NA; the third song
      // gets sourcePos 2.
      for (int i = 0; iterator.hasNext(); i++) {
        Song el = iterator.next();
        MusicPlaybackTrack mpt = new MusicPlaybackTrack(el.id, -1, IdType.NA, i);
        playQueue.add(mpt);
      }
      for (MusicPlaybackTrack track : playQueue) {
        originList.add(new PlaybackTrackItem(track));
      }
    }

    // Each value falls back to 0 when its key was never saved.
    final int pos = prefs != null ? prefs.getInt("curpos", 0) : 0;
    final long seekPos = prefs != null ? prefs.getLong("seekpos", 0) : 0L;
    final int shuffleMode = prefs != null ? prefs.getInt("shufflemode", 0) : 0;
    final int repeatMode = prefs != null ? prefs.getInt("repeatmode", 0) : 0;
    final String shuffleString;
    // The mode names serve only the log line; the raw ints go into QueueInfo unchanged, and values
    // outside the listed cases log as Unknown.
    switch (shuffleMode) {
      case -1:
        shuffleString = "SHUFFLE_MODE_INVALID";
        break;
      case 0:
        shuffleString = "SHUFFLE_MODE_NONE";
        break;
      case 1:
        shuffleString = "SHUFFLE_MODE_ALL";
        break;
      case 2:
        shuffleString = "SHUFFLE_MODE_GROUP";
        break;
      default:
        shuffleString = "Unknown";
    }
    final String repeatString;
    switch (repeatMode) {
      case -1:
        repeatString = "REPEAT_MODE_INVALID";
        break;
      case 0:
        repeatString = "REPEAT_MODE_NONE";
        break;
      case 1:
        repeatString = "REPEAT_MODE_ONE";
        break;
      case 2:
        repeatString = "REPEAT_MODE_ALL";
        break;
      case 3:
        repeatString = "REPEAT_MODE_GROUP";
        break;
      default:
        repeatString = "Unknown";
    }

    String builder = "onLoadPlaylist Playlist Origin Size is : " + originList.size() + "  Shuffle Size : " +
                    shuffleList.size() + " position : " + pos + "  seekpos : " + seekPos +
                    "  shuffle : " + shuffleString + "  repeat: " + repeatString;
    Logger2.getInstance(context).debug(builder);
    // The callback runs once, synchronously on the calling thread, after either branch.
    QueueInfo<MediaSourceInfo2> info = new QueueInfo<>(-1L, pos, seekPos, originList, shuffleList, shuffleMode, repeatMode);
    action.invoke(info);
  }



  @SuppressLint("CheckResult") @Override
  public void save(Context context, boolean savePosition, QueueInfo<MediaSourceInfo2> queueInfo) {
    if (prefs == null) {
      prefs = new PrefsWrapper(context.getSharedPreferences("Service", Context.MODE_PRIVATE));
    }
    if (prefs == null) {
      return;
    }
    // Values go into this editor and are committed together by apply() at the end.
    final SharedPreferences.Editor editor = prefs.edit();

    // Queue rows and the storage id are written only when savePosition is set; position, seek and
    // modes below are written on every call.
    if (savePosition) {
      try {
        final ArrayList<MusicPlaybackTrack> originList = new ArrayList<>();
        final List<MediaSourceInfo2> originSourceList = queueInfo.getMOriginSource();
        // Holds the lock of the origin list while copying, so code locking the same list cannot
        // change it mid-copy.
        synchronized (originSourceList) {
          final List<MediaSourceInfo2> originSource = queueInfo.getMOriginSource();
          final ArrayList<PlaybackTrackItem> originItems = new ArrayList<>(originSource.size());
          for (MediaSourceInfo2 item : originSource) {
            // Every item must be a PlaybackTrackItem; a ClassCastException is caught below and
            // logged, and no rows are saved.
            originItems.add((PlaybackTrackItem) item);
          }
          final ArrayList<MusicPlaybackTrack> originSourceTracks = new ArrayList<>(originItems.size());
          for (PlaybackTrackItem item : originItems) {
            originSourceTracks.add(item.track);
          }
          final ArrayList<MusicPlaybackTrack> sourceList = new ArrayList<>(originSourceTracks.size());
          int index = 0;
          for (MusicPlaybackTrack e : originSourceTracks) {
            // Renumbers the live tracks in place, so the queue's own tracks end with positions 0
            // to n-1; positions 4, 7, 9 become 0, 1, 2.
            e.mSourcePosition = index;
            sourceList.add(e);
            index++;
          }
          originList.addAll(sourceList);
        }

        final ArrayList<MusicPlaybackTrack> shuffleList = new ArrayList<>();
        final List<MediaSourceInfo2> shuffleSourceList = queueInfo.getMShuffleSource();
        synchronized (shuffleSourceList) {
          final List<MediaSourceInfo2> shuffleSource = queueInfo.getMShuffleSource();
          final ArrayList<PlaybackTrackItem> shuffleItems = new ArrayList<>(shuffleSource.size());
          for (MediaSourceInfo2 item : shuffleSource) {
            shuffleItems.add((PlaybackTrackItem) item);
          }
          final ArrayList<MusicPlaybackTrack> shuffleSourceTracks = new ArrayList<>(shuffleItems.size());
          for (PlaybackTrackItem item : shuffleItems) {
            MusicPlaybackTrack track = item.track;
            // Shuffle entries are saved as copies tagged IdType.ShuffleSource, so the live shuffle
            // tracks keep their type and positions while only the copies are renumbered.
            MusicPlaybackTrack shuffledTrack = new MusicPlaybackTrack(track.mId, track.mSourceId, IdType.ShuffleSource, track.mSourcePosition);
            shuffleSourceTracks.add(shuffledTrack);
          }
          final ArrayList<MusicPlaybackTrack> shuffSourceList = new ArrayList<>(shuffleSourceTracks.size());
          int index = 0;
          for (MusicPlaybackTrack e : shuffleSourceTracks) {
            e.mSourcePosition = index;
            shuffSourceList.add(e);
            index++;
          }
          shuffleList.addAll(shuffSourceList);
        }
        // Origin rows come first, then shuffle rows, saved as one list through PlaybackQueueStore.
        PlaybackQueueStore.saveQueue(context, (ArrayList<MusicPlaybackTrack>) CollectionsKt.plus(originList, shuffleList));
        Logger2.getInstance(context).debug("Play OriginList saved success:" + queueInfo.getMOriginSource().size());
        Logger2.getInstance(context).debug("Play ShuffleList saved success:" + queueInfo.getMShuffleSource().size());
      } catch (Exception e) {
        e.printStackTrace();
        Logger2.getInstance(context).error(e, true);
      }

      // Written even when saving the rows failed; load compares it to decide whether saved rows
      // are used.
      final int cardId = getCardId(context);
      // Each value is put both in the wrapper editor's values map and in its delegate editor.
      final PrefsWrapper.Editor cardEditor = (PrefsWrapper.Editor) editor;
      cardEditor.values.put("cardid", cardId);
      cardEditor.delegate.putInt("cardid", cardId);
    }

    final PrefsWrapper.Editor prefsEditor = (PrefsWrapper.Editor) editor;
    final int pos = queueInfo.getPosition();
    prefsEditor.values.put("curpos", pos);
    prefsEditor.delegate.putInt("curpos", pos);
    final long seekPos = queueInfo.getSeek();
    prefsEditor.values.put("seekpos", seekPos);
    prefsEditor.delegate.putLong("seekpos", seekPos);
    final int repeatMode = queueInfo.getRepeat();
    prefsEditor.values.put("repeatmode", repeatMode);
    prefsEditor.delegate.putInt("repeatmode", repeatMode);
    final int shuffleMode = queueInfo.getShuffle();
    prefsEditor.values.put("shufflemode", shuffleMode);
    prefsEditor.delegate.putInt("shufflemode", shuffleMode);
    prefsEditor.apply();

    StringBuilder builder = new StringBuilder();
    builder.append("Saved current pos is:").append(queueInfo.getPosition())
        .append(" seekPosition:").append(queueInfo.getSeek()).append(" RepeatMode:")
        .append(queueInfo.getRepeat()).append(" ShuffleMode:")
        .append(queueInfo.getShuffle());
    String completePositionBuild = builder.toString();
    Logger2.getInstance(context).debug(completePositionBuild);
  }

  public final int getCardId(Context context) {
    int result = 0;
    try {
      final Cursor c = context.getContentResolver().query(Uri.parse("content://media/external/fs_id"), null, null, null, null);
      if (c == null) {
        return result;
      }

      try {
        if (c.moveToFirst()) {
          result = c.getInt(0);
        }
      } catch (Throwable error) {
        try {
          throw error;
        } catch (Throwable rethrown) {
          kotlin.io.CloseableKt.closeFinally(c, error);
          throw rethrown;
        }
      }

      // Normal path: closes the cursor with no pending error.
      kotlin.io.CloseableKt.closeFinally(c, null);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

}
