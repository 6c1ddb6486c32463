package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A queued track id with the list it was queued from and its position there. */
public class MusicPlaybackTrack implements Parcelable {
    public long mId;
    public long mSourceId;
    public IdType mSourceType;
    public int mSourcePosition;

    public MusicPlaybackTrack(long id, long sourceId, IdType type, int sourcePosition) {
        mId = id;
        mSourceId = sourceId;
        mSourceType = type;
        mSourcePosition = sourcePosition;
    }

    protected MusicPlaybackTrack(Parcel in) {
        mId = in.readLong();
        mSourceId = in.readLong();
        mSourceType = IdType.getTypeById(in.readInt());
        mSourcePosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mId);
        out.writeLong(mSourceId);
        out.writeInt(mSourceType.mId);
        out.writeInt(mSourcePosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicPlaybackTrack)) {
            return false;
        }
        MusicPlaybackTrack other = (MusicPlaybackTrack) o;
        return mId == other.mId && mSourceId == other.mSourceId && mSourceType == other.mSourceType
                && mSourcePosition == other.mSourcePosition;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mId, mSourceId, mSourceType, mSourcePosition);
    }

    public static final Creator<MusicPlaybackTrack> CREATOR = new Creator<MusicPlaybackTrack>() {
        @Override
        public MusicPlaybackTrack createFromParcel(Parcel in) {
            return new MusicPlaybackTrack(in);
        }

        @Override
        public MusicPlaybackTrack[] newArray(int size) {
            return new MusicPlaybackTrack[size];
        }
    };
}
