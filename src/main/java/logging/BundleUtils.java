/*
 * Provides two static helpers. requireNull throws ClassCastException for any non-null argument.
 * putListAndNotify copies a list into a bundle as a string array list, then sets a separate bundle
 * as the fragment's arguments.
 */
package logging;

import android.os.Bundle;

import app.playlist.AddToPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

public final class BundleUtils {
    public static void requireNull(final Object instance) {
        if ( instance != null ) throw new ClassCastException();
    }
    public static void putListAndNotify(List list, Bundle bundle, String key, AddToPlaylistFragment adapter, Bundle playlist_path) {
        // The list is copied into a new ArrayList because putStringArrayList accepts only an
        // ArrayList, so its elements are expected to be strings.
        bundle.putStringArrayList(key, new ArrayList<>(list));
        adapter.setArguments(playlist_path);
    }

}
