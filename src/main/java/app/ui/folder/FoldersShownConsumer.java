package app.ui.folder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 8 of {@link app.di.CallbackDispatcher}, moved out of it so FoldersFragment does not wait for
 * the other screens CallbackDispatcher serves: the folders a pull to refresh loaded reach the page.
 */
public final class FoldersShownConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public FoldersShownConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        FoldersFragment foldersFragment = (FoldersFragment) this.target;
        List list2 = (List) obj;
        Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        foldersFragment.showFolders(list2, true);
    }
}
