/*
 * Glide cache key for a cover model, identified only by the model's hashCode plus, with the
 * three-argument constructor, a width and height. Equality, hashCode and the disk cache digest all
 * come from one string. For a model with hashCode 42 that string is "Code:42", and for the same
 * model at 100x200 it is "Width:100 Height:200 Code:42".
 */
package app.covers;

import java.security.MessageDigest;
import java.util.Locale;

import com.bumptech.glide.load.Key;

public class CoverCacheKey implements Key {

    public final Object model;
    public volatile byte[] keyBytes;
    public boolean hasSize;
    public int width;
    public int height;

    public CoverCacheKey(Object model) {
        this.model = model;
    }

    public CoverCacheKey(Object model, int width, int height) {
        this.model = model;
        this.hasSize = true;
        this.width = width;
        this.height = height;
    }

    public final String buildKeyString() {
        if (hasSize) {
            return String.format(Locale.getDefault(), "Width:%d Height:%d Code:%d", width, height, model.hashCode());
        }
        return String.format(Locale.getDefault(), "Code:%d", model.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CoverCacheKey) {
            CoverCacheKey other = (CoverCacheKey) o;
            return buildKeyString().equals(other.buildKeyString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return buildKeyString().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (keyBytes == null) {
            // Built lazily on the first digest update and reused for every later one.
            keyBytes = buildKeyString().getBytes(CHARSET);
        }
        messageDigest.update(keyBytes);
    }
}
