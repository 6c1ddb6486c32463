/*
 * Carries a url and a long updatetime as public fields, movable by Java serialization or as a
 * Parcel.
 */
package dev.android.player.lyrics.provider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LyricsResponse implements Serializable, Parcelable {

    public static final Creator<LyricsResponse> CREATOR = new Creator<LyricsResponse>() {
        @Override
        public LyricsResponse createFromParcel(Parcel source) {
            return new LyricsResponse(source);
        }

        @Override
        public LyricsResponse[] newArray(int size) {
            return new LyricsResponse[size];
        }
    };

    public String url;
    public long updatetime;

    /**
     * This is the only constructor, so instances come from a Parcel; it reads url then updatetime,
     * the same order writeToParcel writes them.
     */
    public LyricsResponse(Parcel in) {
        this.url = in.readString();
        this.updatetime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeLong(this.updatetime);
    }
}
