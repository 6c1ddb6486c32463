/*
 * Defines a yes-or-no test on a path string, plus a shared AcceptAll singleton whose test returns
 * true for any input.
 */
package app.filter2;

public interface StringFilter {

    boolean accepts(String path);

    /**
     * Accepts every path.
     */
    final class AcceptAll implements StringFilter {
        public static final StringFilter.AcceptAll INSTANCE = new StringFilter.AcceptAll();

        @Override
        public boolean accepts(String path) {
            return true;
        }


    }

}
