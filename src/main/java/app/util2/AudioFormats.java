/*
 * Decides whether a path names an audio file by comparing its last extension, lowercased, against
 * a fixed set of audio extensions filled once in the static block.
 */
package app.util2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AudioFormats {
    /**
     * Public and mutable; entries must be lowercase to ever match.
     */
    public static Set<String> audioExtensions = new HashSet<>();

    static {
        audioExtensions.add("ogg");
        audioExtensions.add("mp3");
        audioExtensions.add("wma");
        audioExtensions.add("wav");
        audioExtensions.add("mp2");
        audioExtensions.add("ape");
        audioExtensions.add("aac");
        audioExtensions.add("flac");
        audioExtensions.add("m4r");
        audioExtensions.add("mid");
        audioExtensions.add("midi");
        audioExtensions.add("m4a");
        audioExtensions.add("ac3");
        audioExtensions.add("amr");
    }

    public static boolean isAudioFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        // Only text after the last dot counts: "a.MP3" matches after lowercasing, "a.mp3.txt" does
        // not, and a name without a dot returns false.
        int dotPosition = filePath.lastIndexOf('.');
        if (dotPosition >= 0) {
            String ext = filePath.substring(dotPosition + 1);
            // Locale.ENGLISH keeps case folding independent of the device language.
            if (audioExtensions.contains(ext.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }

        return false;
    }
}
