package app.playlist;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 8 (the default) of app.events.SwitchingCallback, moved out of it so RenamePlaylistFragment
 * does not wait for the other screens SwitchingCallback serves: keeps the taken names.
 */
public final class RenameNamesConsumer implements Consumer {
    public final RenamePlaylistFragment target;

    public RenameNamesConsumer(RenamePlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                RenamePlaylistFragment renamePlaylist = (RenamePlaylistFragment) this.target;
                List newNames = (List) value;

                Intrinsics.checkNotNullParameter(renamePlaylist, "this$0");

                    // The list is cleared and refilled in place rather than replaced, so any other
                    // reference to names sees the new contents.
                    renamePlaylist.names.clear();
                    List currentNames = renamePlaylist.names;
                    Intrinsics.checkNotNullExpressionValue(newNames, "names");

                    currentNames.addAll(newNames);
    }
}
