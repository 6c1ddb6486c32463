/*
 * Records one version mismatch: the version found, the version expected, the path it came from and
 * the class id. The version type is generic, and either version may be null. The path and the id
 * are rejected at construction if null. equals, hashCode and toString all draw on the same four
 * fields, so two records with equal field values compare equal and print alike whatever their type
 * argument.
 */
package metadata;

import kotlin.jvm.internal.Intrinsics;

import naming.ClassId;

public final class IncompatibleVersionErrorData<T> {

    public final ClassId classId;
    public final String filePath;

    public final T actualVersion;
    public final T expectedVersion;

    /**
     * checkNotNullParameter throws immediately if filePath or classId is null. The two versions
     * are stored as given, null included.
     */
    public IncompatibleVersionErrorData(T actualVersion, T expectedVersion, String filePath, ClassId classId) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.actualVersion = actualVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The raw instanceof check ignores the erased type argument, so any record of this class
        // is compared by field values alone.
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData incompatibleVersionErrorData = (IncompatibleVersionErrorData) obj;
        // areEqual is null-safe: two null versions count as equal, but a null and a non-null
        // version do not.
        if (!Intrinsics.areEqual(this.actualVersion, incompatibleVersionErrorData.actualVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedVersion, incompatibleVersionErrorData.expectedVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, incompatibleVersionErrorData.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classId, incompatibleVersionErrorData.classId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each version adds its hash, or 0 when null. For example, a null actual version and an
        // expected hash of 7 give (0 * 31 + 7) * 31 + 0 = 217. That result is passed with filePath
        // and 31 to the helper, and classId's hash is added last. classId is non-null by
        // construction, so its hashCode call cannot throw.
        return this.classId.hashCode() + androidx.appcompat.widget.c_2.b(this.filePath, ((((this.actualVersion == null ? 0 : this.actualVersion.hashCode()) * 31) + (this.expectedVersion != null ? this.expectedVersion.hashCode() : 0)) * 31) + 0, 31);
    }

    @Override
    public String toString() {
        // Null versions print as "null", for example
        // "IncompatibleVersionErrorData(actualVersion=null, expectedVersion=...)".
        StringBuilder builder = new StringBuilder("IncompatibleVersionErrorData(actualVersion=");
        builder.append(this.actualVersion);
        builder.append(", expectedVersion=");
        builder.append(this.expectedVersion);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", classId=");
        builder.append(this.classId);
        builder.append(')');
        return builder.toString();
    }
}
