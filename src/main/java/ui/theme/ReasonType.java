/*
 * Value holder that pairs a content string with a mutable selected flag. Equality, hashing and the
 * string form all use both fields.
 */
package ui.theme;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonType {
    public final String content;
    public boolean selected;

    public ReasonType(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReasonType)) {
            return false;
        }
        ReasonType other2 = (ReasonType) other;
        // This comparison tolerates null, so two null contents count as equal.
        if (!Intrinsics.areEqual(content, other2.content)) {
            return false;
        }
        return selected == other2.selected;
    }

    @Override
    public int hashCode() {
        String str = content;
        // For example, null content with selected true gives 0 * 31 + 1 = 1. Because selected is
        // mutable, toggling it changes the hash, so an instance used as a hash key can no longer
        // be found.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        boolean isSelected = selected;
        if (isSelected) {
            isSelected = true;
        }
        return result + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ReasonType(content=");
        builder.append(content);
        builder.append(", selected=");
        builder.append(selected);
        builder.append(')');
        return builder.toString();
    }

}
