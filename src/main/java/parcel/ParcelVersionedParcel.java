/*
 * Adapts an Android Parcel to the VersionedParcel read and write calls. Each field is stored as
 * two ints, a byte size that counts the header itself and the field id, followed by its payload.
 * When writing, p opens a field with a zero size placeholder and a() later patches in the real
 * size. When reading, i skips whole fields by their sizes until it reaches the wanted id, and b
 * gives a nested instance over the same parcel that shares the parent's method and class caches.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.collections.LookupMap;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Id from the last header read; -1 before any header has been read.
     */
    public int currentField;
    public final int end;
    public final Parcel parcel;
    public final int start;
    public final String prefix;
    /**
     * Maps a field id to the parcel position of its size placeholder.
     */
    public final SparseIntArray offsets;
    /**
     * Id of the field open for writing; -1 means none is open, so a() does nothing.
     */
    public int headerStart;
    /**
     * Parcel position of the next header to read; it starts at start.
     */
    public int position;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with empty caches and no
        // prefix.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap(), new LookupMap(), new LookupMap());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, LookupMap<String, Method> firstMethodCache, LookupMap<String, Method> secondMethodCache, LookupMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.offsets = new SparseIntArray();
        this.headerStart = -1;
        this.position = 0;
        this.currentField = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel b() {
        Parcel parcel = this.parcel;
        // The child starts at the current data position and ends at the parent's end if no header
        // has been read yet, otherwise at the parent's position, which is the end of the current
        // field; each nesting level adds two spaces to the prefix.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), this.position == this.start ? this.end : this.position, new StringBuilder().append(this.prefix).append("  ").toString(), this.a, this.b, this.c);
    }

    @Override
    public boolean f() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = this.parcel.readInt();
        // A negative length marks a null array, which r writes as -1.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        // Reads the layout that TextUtils.writeToParcel produces in s.
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the field headers (size, id) until the requested field id is reached.
    @Override
    public boolean i(int i) {
        while (this.position < this.end) {
            if (this.currentField == i) {
                return true;
            }
            String current = String.valueOf(this.currentField);
            String target = String.valueOf(i);
            // The ids are compared as decimal strings, so at the start "-1" sorts before "5" and
            // the scan goes on; with currentField 10 and target 9, "10" sorts before "9" and the
            // scan also continues.
            if (current.compareTo(target) > 0) {
                return false;
            }
            // Jumps to the next header; after the two reads the parcel sits on that field's
            // payload, ready for the caller's read.
            this.parcel.setDataPosition(this.position);
            int readInt = this.parcel.readInt();
            this.currentField = this.parcel.readInt();
            // The size counts the 8 header bytes, so a field at 100 with an int payload has size
            // 12 and position moves to 112, the next header.
            this.position += readInt;
        }
        // The last header in range may be the one wanted even though the loop has run out.
        if (this.currentField == i) {
            return true;
        }
        return false;
    }

    @Override
    public int j() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        // The Parcelable's class is resolved with this class's loader.
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String n() {
        return this.parcel.readString();
    }

    // Writes a placeholder size and the field id; the size is filled in by a().
    @Override
    public void p(int i) {
        // Closes any field still open before a new one starts.
        a();
        this.headerStart = i;
        // The offset is taken before the placeholder, so the patched size includes the header.
        this.offsets.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override
    public void q(boolean value) {
        // Stored as 1 or 0; f reads any nonzero int as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            // The length prefix lets g size its array; null is written as -1.
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void t(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String str) {
        this.parcel.writeString(str);
    }

    // Back-patches the size of the field that is currently open.
    @Override
    public void a() {
        if (this.headerStart >= 0) {
            // Example: a placeholder at 100 and data ending at 112 writes 12 at 100 and then moves
            // back to 112, so later writes go on at the end. headerStart is not cleared, so a
            // later call rewrites the size up to the position at that time.
            int offset = this.offsets.get(this.headerStart);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(offset);
            this.parcel.writeInt(dataPosition - offset);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
