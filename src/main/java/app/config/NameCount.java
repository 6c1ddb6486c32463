/*
 * Immutable pair of a name and an integer count.
 */
package app.config;

public class NameCount {
    public final int count;
    public final String name;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
