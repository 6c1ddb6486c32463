package reactive.operators;

import java.util.Objects;

import reactive.core.AppConfig;

/**
 * Base for operators that subscribe to exactly one upstream source.
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends AppConfig<R> {

    public final AppConfig<T> source;

    public AbstractFlowableWithUpstream(AppConfig<T> source) {
        // Fails at construction with NullPointerException, not at subscribe time.
        this.source = Objects.requireNonNull(source, "source is null");
    }
}
