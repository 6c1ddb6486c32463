/*
 * A LazyScope whose isEmpty always returns false, whatever the supplied function yields.
 * Construction passes both arguments to LazyScope and then rejects a null scope.
 */
package app.scope;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.annotation.AnnotatedElement;
import app.function.Function0;
import app.storage.AndroidScope;

public final class EmptyScope extends LazyScope {
    /**
     * The null check runs after super, so LazyScope's constructor receives a null scope before the
     * check can reject it.
     */
    public EmptyScope(AndroidScope androidScope, Function0<? extends List<? extends AnnotatedElement>> function0) {
        super(androidScope, function0);
        Intrinsics.checkNotNullParameter(androidScope, "storageManager");
    }

    @Override // app.scope.LazyScope
    public boolean isEmpty() {
        return false;
    }
}
