package functions;

import io.reactivex.rxjava3.functions.Supplier;

/** A supplier of a stream, for Flowable.defer (the ticker of the playback position). */
public interface ValueSupplier extends Supplier {
}
