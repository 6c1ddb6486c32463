/*
 * Holds a size limit and a duration limit that cannot change, with a JSON-like toString.
 */
package app.library;

public final class MediaLimits {
    public final long sizeLimit;
    public final long durationLimit;

    public MediaLimits() {
        this(51200L, 30000L);
    }

    public MediaLimits(long sizeLimit, long durationLimit) {
        super();
        this.sizeLimit = sizeLimit;
        this.durationLimit = durationLimit;
    }

    @Override
    public String toString() {
        // There is no space after the comma, so the defaults print as {"size": 51200,"duration":
        // 30000}.
        return new StringBuilder("{\"size\": ").append(this.sizeLimit).append(",\"duration\": ")
                .append(this.durationLimit).append('}').toString();
    }
}
