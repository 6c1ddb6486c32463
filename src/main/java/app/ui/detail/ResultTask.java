/*
 * A Callable whose two untyped payloads are interpreted by taskKind, and the casts throw
 * ClassCastException when the payload types do not match. For kind 0 it turns a cover bitmap into
 * a darkened background drawable for a DetailFragment. For any other kind it publishes a delete
 * request for an ArtistSearchFragment's songs and returns Unit.
 */
package app.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.artist.ArtistSearchFragment;
import kotlin.Unit;
import app.util2.BitmapUtils;

import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class ResultTask implements Callable {
    public final int taskKind;
    public final Object first;
    public final Object second;

    public ResultTask(Object first, Object second, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        switch (this.taskKind) {
            case 0:
                // Shrinks the cover, blurs it and darkens it for use as a background
                Fragment fragment = (DetailFragment) this.second;
                Bitmap bitmap = (Bitmap) this.first;
                int fragmentFlag = DetailFragment.ZERO_INDEX;
                Context context = fragment.getActivity();
                int bitmapFlag = BitmapUtils.DEFAULT_FLAG;
                // The longer side is scaled to 128 pixels: a 1000x500 cover gives scale 7.8125 and
                // a 128x64 result.
                float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 128.0F;
                int scaledWidth = (int) (bitmap.getWidth() / scale);
                int scaledHeight = (int) (bitmap.getHeight() / scale);
                // Zero dimensions are bumped to 1, since a very thin image such as 1000x3 would
                // otherwise give a height of 0.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth == 0 ? 1 : scaledWidth,
                        scaledHeight == 0 ? 1 : scaledHeight, true);
                Bitmap blurred = new com.beautycamera.stackblur.a_2(scaled).a(25);
                // The result of the call above replaces scaled only when it is non-null; otherwise
                // the unblurred scaled copy is used.
                if (blurred != null) {
                    // The input bitmap is never recycled here, only intermediate copies, because
                    // createScaledBitmap can return the source itself.
                    if (scaled != bitmap) BitmapUtils.recycle(scaled);
                    scaled = blurred;
                }
                int width = scaled.getWidth();
                int height = scaled.getHeight();
                Log.e("BitmapUtil", "RoundRectangleBitmap:(" + width + "," + height + ")");
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(scaled, 0.0F, 0.0F, paint);
                // Translucent black overlay
                paint.setColor(1140850688);
                canvas.drawRect(0.0F, 0.0F, width, height, paint);
                // scaled has already been drawn into result, so its pixels are no longer needed.
                if (scaled != bitmap) BitmapUtils.recycle(scaled);
                return new BitmapDrawable(context.getResources(), result);
            // Any taskKind other than 0 lands here.
            default:
                ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) this.first;
                FragmentActivity activity = (FragmentActivity) this.second;
                int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
                List<Song> songs = artistSearchFragment.getSongs();
                // The songs are read at call time, so the request carries whatever the fragment
                // holds when the task runs.
                DeleteRequest request = new DeleteRequest(activity, songs);
                DeleteSongPresenterCompat.resultSubject.onNext(request);
                return Unit.INSTANCE;
        }
    }
}
