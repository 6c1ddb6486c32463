package dev.android.player.framework.data.model;

/** The kind of list a queued track came from; mId is stored in playbackqueue.sourcetype. */
public enum IdType {
    NA(0),
    Artist(1),
    Album(2),
    Playlist(3),
    Genre(4),
    ShuffleSource(-1);

    public final int mId;

    IdType(int id) {
        mId = id;
    }

    public static IdType getTypeById(int id) {
        for (IdType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unrecognized id: " + id);
    }
}
