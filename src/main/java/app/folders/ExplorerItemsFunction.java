package app.folders;

import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.FileExplorer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 5 of app.permission2.ListenerDispatcher, moved out of it so FileExplorerFragment does not
 * wait for the other screens ListenerDispatcher serves: listed paths become explorer items.
 */
public final class ExplorerItemsFunction implements Function {
    public final Object target;

    public ExplorerItemsFunction(Object obj, int i10) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
                String str = (String) this.target;
                Iterable list = (List) obj;
                int i11 = FileExplorerFragment.ZERO_INDEX;
                Intrinsics.checkNotNullExpressionValue(list, "paths");
                // The size argument only sets the initial capacity and does not change the result.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (String path : (Iterable<String>) list) {
                    String innerPhonePath = Environment.getExternalStorageDirectory().getPath();
                    Intrinsics.checkNotNullExpressionValue(innerPhonePath, "getInnerPhonePath()");
                    // The second flag is true when the path does not begin with the primary
                    // external storage path. The third flag is true for every entry when the
                    // target string is empty.
                    arrayList.add(new FileExplorer(new File(path), !StringsKt.startsWith(path, innerPhonePath, false), TextUtils.isEmpty(str)));
                }
                return arrayList;
    }
}
