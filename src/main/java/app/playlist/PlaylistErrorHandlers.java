package app.playlist;

import io.reactivex.rxjava3.functions.Consumer;

/** Error callbacks of the Playlists page, under the names its code uses. */
public final class PlaylistErrorHandlers {
    /** Reading the manual backup's info failed: printed, and no dialog opens. */
    public static final Consumer<Throwable> ON_BACKUP_ERROR = Throwable::printStackTrace;

    private PlaylistErrorHandlers() {
    }
}
