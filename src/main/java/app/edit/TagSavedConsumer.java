package app.edit;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kinds 4 (EditAlbumFragment) and 5 (EditSongFragment) of app.tasks.ListenerAdapter, moved out of
 * it so the edit screens do not wait for the other screens ListenerAdapter serves: the save result
 * finishes the tag edit.
 */
public final class TagSavedConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TagSavedConsumer(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public void accept(Object obj) {
        EditAlbumFragment fragment;
        switch (kind) {
            case 4:
                fragment = (EditAlbumFragment) target;
                Boolean saved = (Boolean) obj;
                int i = EditAlbumFragment.FLAG_NONE2;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved, "it");
                fragment.finishTagEdit(saved, fragment.originalAlbum, fragment.editedAlbum);
                return;
            case 5:
                EditSongFragment fragment2 = (EditSongFragment) target;
                Boolean saved2 = (Boolean) obj;
                int i2 = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved2, "it");
                fragment2.finishTagEdit(saved2, fragment2.song, fragment2.editedSong);
                return;
        }
    }
}
