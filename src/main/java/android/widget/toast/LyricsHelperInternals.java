/*
 * Helpers that share no state. Colour blending mixes two ARGB colours in linear light by decoding
 * each channel from sRGB and encoding it back. Other helpers build a union of tag sets from named
 * scopes, convert between primitive and wrapper classes through class references, run two argument
 * checks that throw with descriptive messages, and read the default image config. Of these,
 * blendColors calls the two sRGB transfer functions and getAnnotationClass goes through
 * toClassRef; the rest stand alone.
 */
package android.widget.toast;

// Library internals (material's sRGB colour blending, kotlin-reflect class refs and scope names, guava's entry/non-negative checks, a settings provider) that R8 merged into LyricsHelper, split off unchanged; left out of the build (ColorMath.lerp, StringBuilders, ClassRefs, JavaClassRef, KClassRef, Named, Tag, SettingsProvider, SettingsGraph, SettingsRegistry, ImageConfig are absent; the libraries run their own copies).
import android.graphics.Color;
import kotlin.collections.CollectionsKt;
import app.image.ImageConfig;
import app.jvm.ClassRefs;
import app.jvm.JavaClassRef;
import app.reflect.KClassRef;
import app.scope.Named;
import app.settings.SettingsGraph;
import app.settings.SettingsProvider;
import app.settings.SettingsRegistry;
import app.tags.Tag;
import java.lang.annotation.Annotation;

    /**
     * Piecewise sRGB decoding: at or below 0.04045 the curve is linear, and above it a power of
     * 2.4. For example, 0.5 gives about 0.214 and 0.04 gives about 0.0031.
     */
    public static float srgbToLinear(float c) {
        if (c <= 0.04045f) {
            return c / 12.92f;
        } else {
            return (float) Math.pow((c + 0.055f) / (1.0f + 0.055f), 2.4f);
        }
    }

    /**
     * Inverse of srgbToLinear, with its own linear threshold of 0.0031308, so 0.214 comes back to
     * about 0.5.
     */
    public static float linearToSrgb(float c) {
        if (c <= 0.0031308f) {
            return c * 12.92f;
        } else {
            return (float) ((1.055f * Math.pow(c, 1.0f / 2.4f) - 0.055f));
        }
    }

    /**
     * Alpha is mixed as a plain fraction, while the colour channels are decoded to linear light
     * before mixing and encoded back to sRGB afterwards.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        // Convert sRGB colors to linear colorspace
        final float startA = Color.alpha(startColor) / 255.0f;
        final float startR = srgbToLinear(Color.red(startColor) / 255.0f);
        final float startG = srgbToLinear(Color.green(startColor) / 255.0f);
        final float startB = srgbToLinear(Color.blue(startColor) / 255.0f);

        final float endR = srgbToLinear(Color.red(endColor) / 255.0f);
        final float endG = srgbToLinear(Color.green(endColor) / 255.0f);
        final float endB = srgbToLinear(Color.blue(endColor) / 255.0f);

        // Interpolates between the 4 color compontents in linearspace
        final float a = ColorMath.lerp(Color.alpha(endColor) / 255.0f, startA, ratio, startA);
        final float r = ColorMath.lerp(endR, startR, ratio, startR);
        final float g = ColorMath.lerp(endG, startG, ratio, startG);
        final float b = ColorMath.lerp(endB, startB, ratio, startB);

        // Packs ARGB as alpha in bits 24 to 31, red in 16 to 23, green in 8 to 15 and blue in 0 to
        // 7. A full alpha of 255 shifted left by 24 makes the int negative, which is still a valid
        // colour int.
        int result = Math.round(a * 255.0f) << 24;
        result = Math.round(linearToSrgb(r) * 255.0f) << 16 | result | Math.round(linearToSrgb(g) * 255.0f) << 8;
        return Math.round(linearToSrgb(b) * 255.0f) | result;
    }

    /**
     * If any scope returns null names, the whole result becomes null and the loop stops; an empty
     * iterable yields an empty set.
     */
    public static final Set<Tag> unionOf(Iterable<? extends Named> scopes) {
        Set<Tag> result = new HashSet<>();
        for (Named scope : scopes) {
            Set<Tag> names = scope.getNames();
            if (names == null) {
                result = null;
                break;
            }
            CollectionsKt.addAll(result, names);
        }
        return result;
    }

    public static final KClassRef getAnnotationClass(Annotation annotation) {
        Class<? extends Annotation> annotationType = annotation.annotationType();
        return toClassRef(annotationType);
    }

    public static final Class<?> toJavaClass(KClassRef classRef) {
        return ((JavaClassRef) classRef).getJavaClass();
    }

    /**
     * Maps a primitive to its boxed class (for example int to Integer.class), and returns a
     * non-primitive class unchanged. The cast admits only JavaClassRef instances; any other
     * KClassRef fails with ClassCastException.
     */
    public static final Class<?> toWrapperClass(KClassRef classRef) {
        Class<?> clz = ((JavaClassRef) classRef).getJavaClass();
        if (clz.isPrimitive()) {
            switch (clz.getName()) {
                case "boolean":
                    return Boolean.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "short":
                    return Short.class;
                case "int":
                    return Integer.class;
                case "float":
                    return Float.class;
                case "long":
                    return Long.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
                default:
                    return clz;
            }
        } else {
            return clz;
        }
    }

    /**
     * The reverse of toWrapperClass: each wrapper maps to its primitive TYPE, primitives come back
     * as they are, and any other class, such as String, gives null.
     */
    public static final Class<?> toPrimitiveClass(KClassRef classRef) {
        Class<?> clz = ((JavaClassRef) classRef).getJavaClass();
        if (clz.isPrimitive()) {
            return clz;
        } else {
            switch (clz.getName()) {
                case "java.lang.Boolean":
                    return Boolean.TYPE;
                case "java.lang.Byte":
                    return Byte.TYPE;
                case "java.lang.Character":
                    return Character.TYPE;
                case "java.lang.Short":
                    return Short.TYPE;
                case "java.lang.Integer":
                    return Integer.TYPE;
                case "java.lang.Float":
                    return Float.TYPE;
                case "java.lang.Long":
                    return Long.TYPE;
                case "java.lang.Double":
                    return Double.TYPE;
                case "java.lang.Void":
                    return Void.TYPE;
                default:
                    return null;
            }
        }
    }

    public static final KClassRef toClassRef(Class<?> clz) {
        return ClassRefs.of(clz);
    }

    /**
     * Returns the value so the check can sit inline. Zero passes, while -1 named count throws with
     * the message count cannot be negative but was: -1.
     */
    public static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * A null key is reported with its value in the message; a null value is reported with the
     * key's text.
     */
    public static void checkEntry(Object key, Object value) {
        if (key == null) throw new NullPointerException("null key in entry: null=" + (value));
        if (value == null) {
            String keyText = key.toString();
            // The builder is sized for the key plus 26 characters: the 21 of the prefix and the 5
            // of =null.
            throw new NullPointerException(StringBuilders.concat(new StringBuilder(keyText.length() + 26), "null value in entry: ", keyText, "=null"));
        }
    }

    /**
     * Returns the value held by the default image config's current config.
     */
    @Override
    public Object getSettings() {
        SettingsGraph graph = SettingsRegistry.graph;
        return ImageConfig.DEFAULT_INSTANCE.getConfig()
                .getValue();
    }
