/*
 * Exposes the include and exclude path sets that a filter holds.
 */
package app.filter2;

import java.util.Set;

public interface FilterLists {

    Set<String> getIncludes();

    Set<String> getExcludes();
}
