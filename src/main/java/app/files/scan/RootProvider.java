/*
 * Contract for producing a set of root path strings from an Android Context.
 */
package app.files.scan;

import android.content.Context;

import java.util.Set;

public interface RootProvider {
        Set<String> getRoots(Context context);
    }
