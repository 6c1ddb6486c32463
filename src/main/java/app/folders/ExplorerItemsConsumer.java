package app.folders;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Kind 1 of app.rx.util.DispatchingConsumer, moved out of it so FileExplorerFragment does not wait
 * for the other screens DispatchingConsumer serves: loads each listed item (children or audio) in
 * the background and redraws its row.
 */
public final class ExplorerItemsConsumer implements Consumer {
  public final Object target;

  public ExplorerItemsConsumer(Object target, int kind) {
    this.target = target;
  }

  @Override
  public void accept(Object t) {
            FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) target;
            List list = (List) t;
            int i = FileExplorerFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(fileExplorerFragment, "this$0");
            // The previous subscription is disposed first, so only the latest list's mapping keeps
            // delivering results.
            Disposable disposable = fileExplorerFragment.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
            int bufferSize = Observable.bufferSize();
            // A null list fails here with "source is null" before any work is scheduled.
            Objects.requireNonNull(list, "source is null");
            // Mapping runs on the io scheduler, and results arrive on the main thread.
            Observable observable = Observable.wrap(new ObservableFromIterable<>(list)
                .flatMap(new ExplorerLoadFunction(fileExplorerFragment, 1))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
            Intrinsics.checkNotNullExpressionValue(observable, "this.compose(RxIOMainCompose())");
            fileExplorerFragment.subscription = observable.subscribe(
                new ExplorerItemLoadedConsumer(fileExplorerFragment, 4), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            return;
  }
}
