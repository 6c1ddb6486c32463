package playlistmanager;

import app.moreactions.DatabaseCallable;
import kotlin.jvm.internal.Intrinsics;
import dragsort.DragSortHelper;
import io.reactivex.rxjava3.core.Observable;
import rx.scheduler.Schedulers;
import util.disposable.DisposableMap;

/** Kind 4 of app.lyrics.ActionDispatcher, moved out of it so PlaylistManagerFragment does not wait for the other screens ActionDispatcher serves. */
public final class ActionDispatcher implements DragSortHelper.OnItemMovedListener {
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.target = target;
    }

    /**
     * Type 4 only moves items between rows of the same item type. Other moves are dropped.
     */
    @Override public final void onItemMoved(int fromPosition, int toPosition) {
                PlaylistManagerFragment manager = (PlaylistManagerFragment)this.target;
                int managerFlags = PlaylistManagerFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                if (manager.getPresenter().getItemType(fromPosition) == manager.getPresenter().getItemType(toPosition)) {
                    int itemStartPosition = manager.getPresenter().getHeaderCount();
                    // Adapter positions include headers, but the presenter takes list indices. For
                    // example, with 1 header, a move from 3 to 5 becomes 2 to 4.
                    manager.getPresenter().moveItem(fromPosition - itemStartPosition, toPosition - itemStartPosition);
                    // The new order is saved on the computation scheduler. The subscription is
                    // added to the manager's disposables so it lives no longer than the manager.
                    DatabaseCallable saveOrder = new DatabaseCallable(manager, 2);
                    Observable<Object> observable = Observable.fromCallable(saveOrder).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(Schedulers.getScheduler());
                    Intrinsics.checkNotNullExpressionValue(observable, "this.compose(RxIOMainCompose())");
                    DisposableMap.addDisposable(manager, observable.subscribe());
                }

    }
}
