/*
 * Holds one artist's id, name, cover path, song and album counts and a recent value as public
 * mutable fields, parcelled in a fixed order and also serializable. newInstance makes a copy for
 * editing, and equals and hashCode are written so that copy can be checked against the original.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Artist extends Indexed implements Parcelable, Serializable {
    public long id;
    public String name;
    public String cover;
    public int songCount;
    public int albumCount;
    public long recent;

    public Artist() {
    }

    /**
     * The order here must mirror writeToParcel exactly: id, name, cover, songCount, albumCount,
     * recent; swapping the two int reads would silently exchange the counts.
     */
    protected Artist(Parcel in) {
        id = in.readLong();
        name = in.readString();
        cover = in.readString();
        songCount = in.readInt();
        albumCount = in.readInt();
        recent = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(cover);
        out.writeInt(songCount);
        out.writeInt(albumCount);
        out.writeLong(recent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is copied one by one; the Strings are immutable, so edits to the copy never
     * reach the original.
     */
    public Artist newInstance() {
        Artist copy = new Artist();
        copy.id = id;
        copy.name = name;
        copy.cover = cover;
        copy.songCount = songCount;
        copy.albumCount = albumCount;
        copy.recent = recent;
        return copy;
    }

    /** Field by field, so an edited copy differs from its original until its edits are undone. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Artist)) return false;
        Artist o = (Artist) other;
        return id == o.id && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(cover, o.cover) && songCount == o.songCount && albumCount == o.albumCount && recent == o.recent;
    }

    /**
     * Only id and cover feed the hash, both of which equals also compares, so equal artists always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        // With the cover, so a changed cover is not served from the cover cache (keyed by hashCode).
        return java.util.Objects.hash(id, cover);
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
