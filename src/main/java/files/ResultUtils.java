package files;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lyrics.store.LyricsItem;

/**
 * Names of a song's lyrics: its key in the lyrics table and its file name on disk.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The song's path: it stays the same when the title or artist is edited. */
    public static String toKey(LyricsItem info) {
        return info.getPath();
    }

    /** A file name made from the key's MD5, so any path gives a safe, fixed-length name. */
    public static String buildFileName(LyricsItem info) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(toKey(info)).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + ".lrc";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
