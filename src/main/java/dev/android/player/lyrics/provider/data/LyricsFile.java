/*
 * Holds one lyrics file record (key, path, sources, url, extension and the longs update and
 * expired) and lets it travel by Java serialization or as an Android Parcel.
 */
package dev.android.player.lyrics.provider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LyricsFile implements Serializable, Parcelable {

    /**
     * Equals 86400, the product 24 * 60 * 60.
     */
    public static final long CONSTANTS_EXPIRED = 24 * 60 * 60;
    /**
     * Lets the Parcel machinery rebuild instances through the Parcel constructor and allocate
     * arrays of the requested size.
     */
    public static final Creator<LyricsFile> CREATOR = new Creator<LyricsFile>() {
        @Override
        public LyricsFile createFromParcel(Parcel source) {
            return new LyricsFile(source);
        }

        @Override
        public LyricsFile[] newArray(int size) {
            return new LyricsFile[size];
        }
    };

    private String key;
    private String path;
    private String sources;
    private String url;
    private long update;
    private long expired;
    private String extension;

    /**
     * Leaves every String null and both longs 0 until the setters fill them.
     */
    public LyricsFile() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two longs, then extension; a
     * mismatch shifts every later value into the wrong field.
     */
    public LyricsFile(Parcel in) {
        this.key = in.readString();
        this.path = in.readString();
        this.sources = in.readString();
        this.url = in.readString();
        this.update = in.readLong();
        this.expired = in.readLong();
        this.extension = in.readString();
    }

    public long getExpired() {
        return expired;
    }

    public String getExtension() {
        return extension;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getSources() {
        return sources;
    }

    public long getUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public void setUpdate(long update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order identical to the Parcel constructor; a new field goes at the same position
     * in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.path);
        dest.writeString(this.sources);
        dest.writeString(this.url);
        dest.writeLong(this.update);
        dest.writeLong(this.expired);
        dest.writeString(this.extension);
    }


}
