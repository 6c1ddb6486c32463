package consumers;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Reports an imported lyrics file as status 2 (imported). */
public final class ImportResultConsumer implements Consumer<Object> {
    public final Function1<Integer, ?> consumer;
    public final int kind;

    public ImportResultConsumer(Function1<Integer, ?> consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void accept(Object imported) {
        consumer.invoke(2);
    }
}
