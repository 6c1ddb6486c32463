/*
 * Bundles a song, author and file string and passes them on by Java serialization or as a Parcel;
 * with no setters, the values are fixed once constructed.
 */
package dev.android.player.lyrics.provider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LyricsUpload implements Serializable, Parcelable {

    public static final Creator<LyricsUpload> CREATOR = new Creator<LyricsUpload>() {
        @Override
        public LyricsUpload createFromParcel(Parcel source) {
            return new LyricsUpload(source);
        }

        @Override
        public LyricsUpload[] newArray(int size) {
            return new LyricsUpload[size];
        }
    };

    private String song;
    private String author;
    private String file;

    /**
     * Reads song, author, file in the order writeToParcel writes them; reordering either side
     * swaps values between fields.
     */
    public LyricsUpload(Parcel in) {
        this.song = in.readString();
        this.author = in.readString();
        this.file = in.readString();
    }

    /**
     * Stores the three strings as given, nulls included.
     */
    public LyricsUpload(String song, String author, String file) {
        this.song = song;
        this.author = author;
        this.file = file;
    }

    public String getAuthor() {
        return author;
    }

    public String getFile() {
        return file;
    }

    public String getSong() {
        return song;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.song);
        dest.writeString(this.author);
        dest.writeString(this.file);
    }
}
