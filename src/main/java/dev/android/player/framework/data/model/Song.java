package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One audio file. Field names are the sort keys read by reflection.
 */
public class Song extends Indexed implements Parcelable, Serializable {
    public long id;
    public String title;
    public String path;
    public long albumId;
    public String albumName;
    public long artistId;
    public String artistName;
    /** milliseconds */
    public int duration;
    public int track;
    public long size;
    public long genreId;
    public String genre;
    /** seconds */
    public long dateAdded;
    public long dateModified;
    public String mimeType;
    public String cover;
    /** last time played */
    public long recent;
    /** position and time in a playlist */
    public int order;
    public long add_time;
    /** play count */
    public int count;

    public Song() {
    }

    public Song(long id, long albumId, long artistId, String title, String artistName, String albumName,
                int duration, int track, long size, String path) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.track = track;
        this.size = size;
        this.path = path;
    }

    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        albumId = in.readLong();
        albumName = in.readString();
        artistId = in.readLong();
        artistName = in.readString();
        duration = in.readInt();
        track = in.readInt();
        size = in.readLong();
        genreId = in.readLong();
        genre = in.readString();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        mimeType = in.readString();
        cover = in.readString();
        recent = in.readLong();
        order = in.readInt();
        add_time = in.readLong();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(title);
        out.writeString(path);
        out.writeLong(albumId);
        out.writeString(albumName);
        out.writeLong(artistId);
        out.writeString(artistName);
        out.writeInt(duration);
        out.writeInt(track);
        out.writeLong(size);
        out.writeLong(genreId);
        out.writeString(genre);
        out.writeLong(dateAdded);
        out.writeLong(dateModified);
        out.writeString(mimeType);
        out.writeString(cover);
        out.writeLong(recent);
        out.writeInt(order);
        out.writeLong(add_time);
        out.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A field-by-field copy. */
    public Song newInstance() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new Song(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Same row and same tags: an edited copy differs from its original until its edits are undone.
        if (this == o) return true;
        if (!(o instanceof Song)) return false;
        Song s = (Song) o;
        return s.id == id && track == s.track && java.util.Objects.equals(title, s.title)
                && java.util.Objects.equals(albumName, s.albumName) && java.util.Objects.equals(artistName, s.artistName)
                && java.util.Objects.equals(genre, s.genre) && java.util.Objects.equals(cover, s.cover);
    }

    @Override
    public int hashCode() {
        // With the cover, so a changed cover is not served from the cover cache (keyed by hashCode).
        return java.util.Objects.hash(id, cover);
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
