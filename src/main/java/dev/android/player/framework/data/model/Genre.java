package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Genre extends Indexed implements Parcelable, Serializable {
    public long id;
    public String name;
    public String cover;
    public int songCount;

    public Genre() {
    }

    public Genre(long id, String name, String cover, int songCount) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.songCount = songCount;
    }

    protected Genre(Parcel in) {
        this(in.readLong(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(cover);
        out.writeInt(songCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Genre newInstance() {
        return new Genre(id, name, cover, songCount);
    }

    /** Field by field, so an edited copy differs from its original until its edits are undone. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Genre)) return false;
        Genre o = (Genre) other;
        return id == o.id && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(cover, o.cover) && songCount == o.songCount;
    }

    @Override
    public int hashCode() {
        // With the cover, so a changed cover is not served from the cover cache (keyed by hashCode).
        return java.util.Objects.hash(id, cover);
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
