package repository;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Reports a failed lyrics import as status 3 (not a usable lyrics file). */
public final class ImportErrorConsumer implements Consumer<Throwable> {
    public final Function1<Integer, ?> consumer;
    public final int kind;

    public ImportErrorConsumer(Function1<Integer, ?> consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        consumer.invoke(3);
    }
}
