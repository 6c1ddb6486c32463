package adapter;

/** The name the artist adapters extend: the same list adapter as {@link BaseListAdapter}. */
public abstract class BaseDataAdapter<D> extends BaseListAdapter<D> {
}
