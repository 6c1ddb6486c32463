/*
 * Produces song artwork bitmaps by loading through Glide with a two-second wait, and falls back to
 * a default drawable scaled to cover the requested size. Both the scaled and the processed
 * variants start from loadArtwork, then pass the result through BitmapUtils cropping and
 * rounded-corner steps. Any exception in that chain is printed, and the caller gets the bitmap
 * from the last step that completed, or null.
 */
package app.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import app.util2.BitmapUtils;

import dev.android.player.framework.data.model.Song;

import java.util.concurrent.TimeUnit;

import musicplayer.mp3player.playmusic.R;

public class ArtworkLoader {

    public static Bitmap loadScaledArtwork(Context context, Song song, int width, int height,
                                           int radius) {
        Bitmap bitmap = null;
        try {
            bitmap = loadArtwork(context, song, width, height);
            bitmap = BitmapUtils.cropToSize(bitmap, width, height);
            bitmap = BitmapUtils.toRoundRect(bitmap, width, height, radius);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadBlurredArtwork(Context context, Song song, int width, int height,
                                            int radius) {
        Bitmap bitmap = null;

        // Loads at a quarter of the target size before a_2(...).a(4) runs. Integer division
        // truncates, so 400 by 300 requests 100 by 75.
        int scaledW = width / 4;
        int scaledH = height / 4;

        try {
            bitmap = loadArtwork(context, song, scaledW, scaledH);
            bitmap = new com.beautycamera.stackblur.a_2(bitmap).a(4);
            // Cropping uses the full width and height, not the quarter size that was loaded.
            bitmap = BitmapUtils.cropToSize(bitmap, width, height);
            bitmap = BitmapUtils.toRoundRect(bitmap, width, height, radius);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadArtwork(Context context, Song song, int width, int height) {
        Bitmap bitmap = null;
        com.bumptech.glide.request.FutureTarget<Bitmap> bitmap2 = null;
        try {
            com.bumptech.glide.RequestBuilder<Bitmap> glide2 = com.bumptech.glide.Glide.with(context).asBitmap().load(song);
            bitmap2 = glide2.submit(width, height);

            // Blocks the calling thread for up to two seconds while waiting for the decoded
            // bitmap.
            bitmap = bitmap2.get(
                    2,
                    TimeUnit.SECONDS);

        } catch (Exception e) {
            e.printStackTrace();
            // On a timeout or load failure, the pending target is released through Glide. bitmap2
            // is null only if building the request itself threw.
            if (bitmap2 != null) {
                com.bumptech.glide.Glide.with(context).clear(bitmap2);
            }
        }

        // The fallback is used both when nothing was loaded and when Glide handed back a recycled
        // bitmap.
        if (!(bitmap != null && !bitmap.isRecycled())) {
            // fall back to the default artwork, scaled to cover the requested size
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_song_large);
            Bitmap defaultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(new Canvas(defaultBitmap));
            int defaultWidth = defaultBitmap.getWidth();
            int defaultHeight = defaultBitmap.getHeight();
            // The larger ratio makes the result cover both dimensions. For example, a 100 by 100
            // default asked for 300 by 200 scales by max(2, 3) = 3 to 300 by 300.
            float scale = Math.max((float) height / defaultHeight, (float) width / defaultWidth);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(defaultBitmap, 0, 0, defaultWidth, defaultHeight, matrix, true);
        }
        return bitmap;
    }


}
