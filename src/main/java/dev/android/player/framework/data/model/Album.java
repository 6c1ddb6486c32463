/*
 * Holds one album's id, name, artist, cover path, song count and a recent value as public mutable
 * fields. It moves across processes as a Parcelable and can also go through Java serialization.
 * newInstance gives an independent copy for editing, and equals and hashCode let that copy be
 * compared with the original.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Album extends Indexed implements Parcelable, Serializable {
    public long id;
    public String name;
    public long artistId;
    public String artistName;
    public String cover;
    public int songCount;
    public long recent;

    public Album() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both, or every later field is read wrong.
     */
    protected Album(Parcel in) {
        id = in.readLong();
        name = in.readString();
        artistId = in.readLong();
        artistName = in.readString();
        cover = in.readString();
        songCount = in.readInt();
        recent = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeLong(artistId);
        out.writeString(artistName);
        out.writeString(cover);
        out.writeInt(songCount);
        out.writeLong(recent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The copy shares only String references, which are immutable, so changing any field of the
     * copy leaves the original untouched.
     */
    public Album newInstance() {
        Album copy = new Album();
        copy.id = id;
        copy.name = name;
        copy.artistId = artistId;
        copy.artistName = artistName;
        copy.cover = cover;
        copy.songCount = songCount;
        copy.recent = recent;
        return copy;
    }

    /** Field by field, so an edited copy differs from its original until its edits are undone. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Album)) return false;
        Album o = (Album) other;
        return id == o.id && java.util.Objects.equals(name, o.name) && artistId == o.artistId && java.util.Objects.equals(artistName, o.artistName) && java.util.Objects.equals(cover, o.cover) && songCount == o.songCount && recent == o.recent;
    }

    /**
     * hashCode uses a subset of what equals compares, so equal albums always hash alike, while
     * albums that differ only in name or counts share a hash.
     */
    @Override
    public int hashCode() {
        // With the cover, so a changed cover is not served from the cover cache (keyed by hashCode).
        return java.util.Objects.hash(id, cover);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
