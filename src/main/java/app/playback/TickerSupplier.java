/*
 * Supplies a new stream to Flowable.defer for each subscription. Every 500 ms on the computation
 * scheduler, a tick is mapped by FunctionHolder.INDEX_0 to the player position and filtered by
 * ALBUM_LIST_1. Consecutive repeats are dropped, and the result is returned as a Flowable that
 * keeps the latest value.
 */
package app.playback;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import app.adapter.AlbumListAdapter;
import functions.ValueSupplier;
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TickerSupplier implements ValueSupplier {
    public static final TickerSupplier INSTANCE = new TickerSupplier();

    public TickerSupplier() {
    }

    @Override
    public final Object get() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(Schedulers.computation(), "scheduler is null");
        // The first tick comes after the 500 ms initial delay, not at subscription. Math.max
        // clamps any negative period to 0.
        ObservableInterval interval = new ObservableInterval(Math.max(0L, 500L), Math.max(0L, 500L), unit, Schedulers.computation());
        // Drops consecutive duplicates only: 1200, 1200, 1700, 1200 emits 1200, 1700, 1200.
        return interval.map(FunctionHolder.INDEX_0).filter(AlbumListAdapter.ALBUM_LIST_1).distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST);
    }
}
