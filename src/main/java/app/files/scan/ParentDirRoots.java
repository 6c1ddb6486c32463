package app.files.scan;

import kotlin.collections.CollectionsKt;


import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.filter2.FilterLists;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Roots are the leading parts of the listed directory paths. getPriority returns 0.
 */
public class ParentDirRoots extends FolderScanner {
    public final FilterLists config;

    public ParentDirRoots(FilterLists config) {
        super(config);
        this.config = config;
    }

    @Override 
    public Set<String> getRoots(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Iterable iterable = listDirectories(context);
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : (Iterable<String>) iterable) {
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // Cuts each path at the first separator searched from index 0, e.g. "a/b/c" gives "a".
            String parent = str.substring(0, StringsKt.indexOf(str, separator, 0, false));
            Intrinsics.checkNotNullExpressionValue(parent, "this as java.lang.String…ing(startIndex, endIndex)");
            collection.add(parent);
        }
        // Converting to a set drops paths that share the same leading part.
        return CollectionsKt.toSet(collection);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
