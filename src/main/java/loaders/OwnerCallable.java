package loaders;

import com.google.android.gms.internal.ads.r20;

import app.edit.EditAlbumFragment;

import java.util.concurrent.Callable;

/**
 * Loads what an owning screen edits; kind 2: the album of EditAlbumFragment's albumId, read from
 * the app's database (null without a row, which fails the stream).
 */
public final class OwnerCallable implements Callable<Object> {
    public final Object owner;
    public final int kind;

    public OwnerCallable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        EditAlbumFragment fragment = (EditAlbumFragment) owner;
        return r20.c(fragment.requireContext(), fragment.getAlbumId());
    }
}
