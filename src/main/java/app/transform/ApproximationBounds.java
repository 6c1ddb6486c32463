/*
 * Immutable pair of lower and upper bounds with value equality: two instances are equal when both
 * bounds are equal, nulls included, and toString prints both.
 */
package app.transform;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {
    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The raw type lets bounds of any type argument be compared, and areEqual treats two nulls
        // as equal.
        if (!(other instanceof ApproximationBounds)) return false;
        ApproximationBounds otherBounds = (ApproximationBounds)other;
        if (!Intrinsics.areEqual(this.lower, otherBounds.lower)) return false;
        if (!Intrinsics.areEqual(this.upper, otherBounds.upper)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        T lower = this.lower;
        int lowerHash = (lower == null ? 0 : lower.hashCode());
        T upper = this.upper;
        // Null bounds hash as 0, so a lower hash of 2 and an upper hash of 5 give 2 * 31 + 5 = 67.
        return lowerHash * 31 + (upper == null ? 0 : upper.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApproximationBounds(lower=");
        sb.append(lower);
        sb.append(", upper=");
        sb.append(upper);
        sb.append(')');
        return sb.toString();
    }

    public final T lower;
    public final T upper;
}
