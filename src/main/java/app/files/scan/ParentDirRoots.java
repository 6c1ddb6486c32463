package app.files.scan;

import kotlin.collections.CollectionsKt;


import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.filter2.FilterLists;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;


/**
 * Roots are the parent folders of the listed directories. getPriority returns 0.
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
            // Cuts each path at its last separator, e.g. "/a/b/c" gives "/a/b".
            String parent = str.substring(0, Math.max(0, str.lastIndexOf(separator)));
            Intrinsics.checkNotNullExpressionValue(parent, "this as java.lang.String…ing(startIndex, endIndex)");
            collection.add(parent);
        }
        // Converting to a set drops folders that share the same parent.
        return CollectionsKt.toSet(collection);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
