/*
 * Fills a track's metadata fields from content provider queries and loads its artwork, so the
 * BrowseTree getters can read them afterwards. update runs four stages in order: the track row at
 * the given URI, its first genre from the MediaStore genre table, album art paths from the
 * MusicProviderContract albums table when the row gave no cover, and a Glide bitmap with a bundled
 * default image as fallback. The genre and album stages depend on the id and albumId from the
 * first stage. Each stage catches its own exceptions, so later stages still run.
 */
package app.playback;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import kotlin.io.CloseableKt;

import app.data.DataUtils;
import app.util2.Logger2;

import kotlin.jvm.internal.Intrinsics;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.Song;


import java.util.concurrent.TimeUnit;

import media.BrowseTree;

import musicplayer.mp3player.playmusic.R;


import com.bumptech.glide.Glide;

public final class MusicMetadataAdapter implements BrowseTree {
  public long id;

  public long albumId;

  public long artistId;

  public String path;

  public long duration;

  public String artPath;

  /**
   * After update this holds the Glide result or the decoded default drawable, and is null only if
   * that decode also yields null.
   */
  public Bitmap bitmap;

  public Song song;

  /**
   * These default to <unknown> until a query supplies a value; a null column value replaces the
   * default with null.
   */
  public String albumName = "<unknown>";

  public String albumArtist = "<unknown>";

  public String artistName = "<unknown>";

  public String title = "<unknown>";

  public String genre = "<unknown>";

  @Override
  public void update(Context context, Uri uri) {
    String whereClause;
    String[] selectionArgs;
    Cursor cursor;
    String string;

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(uri, "uri");
    Log.d("MusicMetadataAdapters", String.valueOf(uri));
    try{
      whereClause = null;
      selectionArgs = null;
      // A null projection and selection fetch every column at uri, but only the first row is read.
      cursor = context.getContentResolver().query(uri, null, whereClause, selectionArgs, null);
      if (cursor != null) {
        try {
          Cursor iterator = cursor;
          // On an empty result every field keeps its default or the value from an earlier update
          // call.
          if (iterator.moveToFirst()) {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which
            // ends this stage with only the fields assigned so far; the outer catch logs it.
            this.id = iterator.getLong(iterator.getColumnIndexOrThrow("_id"));
            this.albumId = iterator.getLong(iterator.getColumnIndexOrThrow("album_id"));
            this.artistId = iterator.getLong(iterator.getColumnIndexOrThrow("artist_id"));
            this.albumName = iterator.getString(iterator.getColumnIndexOrThrow("album"));
            this.albumName =
              iterator.getString(iterator.getColumnIndexOrThrow("album"));
            // The album artist and the artist name both come from the same artist column.
            this.albumArtist = this.artistName =
              iterator.getString(iterator.getColumnIndexOrThrow("artist"));
            this.title = iterator.getString(iterator.getColumnIndexOrThrow("title"));
            this.path = iterator.getString(iterator.getColumnIndexOrThrow("_data"));
            this.duration = iterator.getLong(iterator.getColumnIndexOrThrow("duration"));
            this.artPath = iterator.getString(iterator.getColumnIndexOrThrow("cover_url"));
            // The same row is also turned into the Song that Glide loads the artwork from below.
            this.song = DataUtils.cursorToSong(iterator, false);
          }
        } catch (Throwable throwable) {
          // Close the cursor with the failure, then rethrow it
          try {
            // Rethrowing into the inner catch closes the cursor and attaches any close failure to
            // the original as suppressed before propagating it. An Exception then reaches the
            // outer catch, while an Error escapes update.
            throw throwable;
          } catch (Throwable throwable1) {
            CloseableKt.closeFinally(cursor, throwable);
            throw throwable1;
          }
        }
        CloseableKt.closeFinally(cursor, null);
      }
    }catch (Exception exception) {
      exception.printStackTrace();
      Logger2.getInstance(context).debug("MusicMetadataAdapters update exception " + exception);
    }

    /*
     * Read Genre
     */

    try {
      whereClause = null;
      selectionArgs = null;
      uri =
        MediaStore.Audio.Genres.getContentUriForAudioId("external", (int) getId());
      cursor = context.getContentResolver().query(uri,
        new String[]{"name"}, whereClause, selectionArgs, null, null);
      if(cursor != null){
        try{
          Cursor row = cursor;
          if(row.moveToFirst()){
            String genresName = row.getString(
              row.getColumnIndexOrThrow("name"));
            this.genre = genresName;
          }
        }catch (Throwable throwable){
          try{
            throw throwable;
          }catch (Throwable throwable1){
            CloseableKt.closeFinally(cursor, throwable);
            throw throwable1;
          }
        }
        CloseableKt.closeFinally(cursor, null);
      }

    }catch (Exception exception) {
      Logger2.getInstance(context).debug("MusicMetadataAdapters update exception " + exception);
      exception.printStackTrace();
    }

    // This lookup runs only when the track row gave no cover_url. modified_album_art takes
    // priority over album_art, and if both are empty artPath stays empty.
    if (TextUtils.isEmpty(this.artPath)) {
      try {
        String[] arrayOfString = new String[2];
        arrayOfString[0] = "album_art";
        arrayOfString[1] = "modified_album_art";
        cursor =
          context.getContentResolver().query(MusicProviderContract.AlbumsContract.albumsUri, arrayOfString,
            "_id=?", new String[]{String.valueOf(getAlbumId())}, null);
        if(cursor != null){
          try{
            Cursor row = cursor;
            if(row.moveToFirst()){
              string = row.getString(
                row.getColumnIndexOrThrow("modified_album_art"));
              String path =
                row.getString(row.getColumnIndexOrThrow("album_art"));
              if (!TextUtils.isEmpty(string)) {
                this.artPath = string;
              } else if (!TextUtils.isEmpty(path)) {
                this.artPath = path;
              }
            }
          }catch (Throwable throwable){
            try{
              throw throwable;
            }catch (Throwable  throwable1){
              CloseableKt.closeFinally(cursor, throwable);
              throw throwable1;
            }
          }
          CloseableKt.closeFinally(cursor, null);
        }
      } catch (Exception exception) {
        exception.printStackTrace();
        Logger2.getInstance(context).debug("MusicMetadataAdapters update exception " + exception);
      }
    }


    try {
      int size = 150;

      // 150 dp is converted to pixels and rounded. For example, at density 2.0 the result is 150 ×
      // 2.0 + 0.5 = 300.5, which truncates to 300 px.
      int pixelSize = (int) (size * context.getResources().getDisplayMetrics().density + 0.5f);
      // get blocks the calling thread for up to 3 seconds. A timeout, a load failure, or Glide
      // refusing to block on the main thread all land in the catch below; skipMemoryCache keeps
      // Glide from reusing a cached in-memory bitmap.
      Object result = Glide.with(context).asBitmap().load(this.song).centerCrop()
        .skipMemoryCache(true).submit(pixelSize, pixelSize).get(3L, TimeUnit.SECONDS);

      this.bitmap = (Bitmap) result;

    } catch (Exception it) {
      it.printStackTrace();
      this.bitmap = null;
      Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update bitmap Exception " + it);

    }

    // Covers every failure path above, including a thrown exception that set bitmap to null.
    if (this.bitmap == null) {
      Resources resources = context.getResources();
      Bitmap bitmapObject = BitmapFactory.decodeResource(resources, R.drawable.ic_default_song);
      this.bitmap = bitmapObject;
    }

    Log.d("MusicMetadataAdapters","MusicMetadataAdapters update id = " + this.id);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update albumId = " + this.albumId);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update artistId = " + this.artistId);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update albumName = " + this.albumName);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update albumArtist = " + this.albumArtist);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update artistName = " + this.artistName);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update title = " + this.title);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update path = " + this.path);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update genre = " + this.genre);

    Log.d("MusicMetadataAdapters", "MusicMetadataAdapters update artPath = " + this.artPath);


  }

  @Override
  public long getId() {
    return this.id;
  }

  @Override
  public String getAlbumName() {
    return this.albumName;
  }

  @Override
  public long getArtistId() {
    return this.artistId;
  }

  /**
   * Returns null; the loaded image is exposed by getArtwork.
   */
  @Override
  public Bitmap getIcon() {
    return null;
  }

  @Override
  public String getGenre() {
    return this.genre;
  }

  @Override
  public long getAlbumId() {
    return this.albumId;
  }

  @Override
  public Bitmap getArtwork() {
    return this.bitmap;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public long getDuration() {
    return this.duration;
  }

  @Override
  public String getArtistName() {
    return this.artistName;
  }

  @Override
  public String getAlbumArtist() {
    return this.albumArtist;
  }

  @Override
  public String getPath() {
    return this.path;
  }

}
