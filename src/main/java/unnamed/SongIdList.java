/*
 * Item type carried by QueueEvents.keysSubject, built from a list of song ids.
 */
package unnamed;

import java.util.List;

public final class SongIdList {

    public SongIdList(List<Long> ids) {}
}
