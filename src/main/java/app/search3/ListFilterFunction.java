package app.search3;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 7 of app.events.ResultDispatcher, moved out of it so the multi-select pages do not wait for
 * the other screens it serves: a loaded list keeps only the items the search predicate accepts.
 */
public final class ListFilterFunction implements Function<Object, Object> {
    public final Object target;

    public ListFilterFunction(Predicate target) {
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
                    Predicate predicate = (Predicate) target;
                    List list = (List) o;
                    // A null predicate returns the same list instance. A non-null one always
                    // returns a new list.
                    return predicate != null
                            ? (List) list.stream().filter(predicate).collect(Collectors.toList()) : list;
    }
}
