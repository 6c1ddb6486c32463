package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

/**
 * Bitmap tools
 */
public class BitmapUtils {
    public final static int DEFAULT_VALUE = 0;

    static {
        // the number of cores is queried but not kept
        Runtime.getRuntime().availableProcessors();
    }

    /**
     * get the scaled bitmap from a src bitmap.<br/>
     * The scaled bitmap will fill the width and height parameters.<br/>
     * The scaling factor is the greatest one.<br/>
     * So you can convert a rectangle into a square, you can take the sample from the center of the src bitmap.<br/>
     *
     * @param src the source bitmap
     * @param width final width
     * @param height final height
     */
    public static Bitmap cropToSize(Bitmap src, int width, int height) {
        // calc the scale factor
        float widthFactor = width*1.0f/ src.getWidth();
        float heightFactor = height*1.0f/src.getHeight();
        // The larger factor makes the scaled image cover both sides. Example: 100x50 into 80x80
        // gives 0.8 and 1.6, so 1.6 and a 160x80 image.
        float factor = Math.max(widthFactor, heightFactor);
        // scale the src image if necessary
        Bitmap scaledImg = src;
        // Only upscales; a larger source is drawn unscaled and its centre is cropped.
        if(factor > 1){
            scaledImg = Bitmap.createScaledBitmap(src,
                    (int)(factor *  src.getWidth()),(int)(factor * src.getHeight()),false);
        }
        // create the dest
        Bitmap dest =  Bitmap.createBitmap(width, height, src.getConfig());
        // draw the image at the center of the dest
        float x = (width - scaledImg.getWidth()) / 2;
        float y = (height - scaledImg.getHeight()) / 2;
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(scaledImg,x,y,paint);
        // Only the intermediate copy is recycled; src stays owned by the caller.
        if(scaledImg != src){
            recycleBitmap(scaledImg);
        }

        return dest;
    }

    /**
     * recycle the bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * draw the bitmap into a round rect of the given size
     */
    public static Bitmap toRoundRect(Bitmap bittMap, int width, int height, float roundPx) {
        Log.e("BitmapUtil","RoundRectangleBitmap:(" + bittMap.getWidth() + "," + bittMap.getHeight() + ")");
        // ARGB_8888 keeps the corners outside the round rect transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // CLAMP with no shader matrix draws the source unscaled from the top-left, and edge pixels
        // fill any area past it.
        paint.setShader(new BitmapShader(bittMap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundPx, roundPx, paint);
        return output;
    }

    /** The names the cover tasks use for DEFAULT_VALUE and recycleBitmap. */
    public final static int DEFAULT_FLAG = DEFAULT_VALUE;

    public static void recycle(Bitmap bitmap) {
        recycleBitmap(bitmap);
    }
}
