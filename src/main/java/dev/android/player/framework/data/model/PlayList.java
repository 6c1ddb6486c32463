package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user playlist (a "playlist" row) or one of the built-in lists, which use the special ids.
 */
public class PlayList extends Indexed implements Parcelable, Serializable {
    /** The favourites playlist is the row seeded first, so it has the first row id. */
    public static final long SPECIAL_ID_FAVORITE = 1L;
    public static final long SPECIAL_ID_LAST_ADDED = -1L;
    public static final long SPECIAL_ID_RECENTLY_PLAYED = -2L;
    public static final long SPECIAL_ID_TOP_TRACKS = -3L;
    public static final long SPECIAL_ID_CREATE_NEW = -4L;

    /** Cover of an empty playlist: a song without art, which shows the placeholder. */
    public static final Song DEFAULT_COVER = new Song();

    public static final PlayList LAST_ADDED = special(SPECIAL_ID_LAST_ADDED, "Last added");
    public static final PlayList RECENTLY_PLAYED = special(SPECIAL_ID_RECENTLY_PLAYED, "Recently played");
    public static final PlayList TOP_TRACKS = special(SPECIAL_ID_TOP_TRACKS, "Top tracks");
    public static final PlayList CREATE_NEW = special(SPECIAL_ID_CREATE_NEW, "Create new");

    public long id;
    public String name;
    public int songCount;
    public int order;
    public List<String> paths;
    /** The song whose art stands for the playlist. */
    public Song cover;

    public PlayList() {
    }

    private static PlayList special(long id, String name) {
        PlayList list = new PlayList();
        list.id = id;
        list.name = name;
        return list;
    }

    public boolean isSpecial() {
        return id == SPECIAL_ID_FAVORITE || id < 0;
    }

    protected PlayList(Parcel in) {
        id = in.readLong();
        name = in.readString();
        songCount = in.readInt();
        order = in.readInt();
        paths = in.createStringArrayList();
        cover = in.readParcelable(Song.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeInt(songCount);
        out.writeInt(order);
        out.writeStringList(paths);
        out.writeParcelable(cover, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlayList newInstance() {
        PlayList copy = new PlayList();
        copy.id = id;
        copy.name = name;
        copy.songCount = songCount;
        copy.order = order;
        copy.paths = paths == null ? null : new ArrayList<>(paths);
        copy.cover = cover;
        return copy;
    }

    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };
}
