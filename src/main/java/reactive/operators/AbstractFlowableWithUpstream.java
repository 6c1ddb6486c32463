/*
 * Serves as the base for operators built on one upstream Flowable, rejecting a null source at
 * construction.
 */
package reactive.operators;

import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;

public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> {

    public final Flowable<T> source;

    public AbstractFlowableWithUpstream(Flowable<T> source) {
        this.source = Objects.requireNonNull(source, "source is null");
    }
}
