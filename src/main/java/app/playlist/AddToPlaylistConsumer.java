/*
 * Builds an AddToPlaylistFragment whose arguments carry the received paths under "paths", then
 * shows it through DialogHelper in the activity's support fragment manager.
 */
package app.playlist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import audio.DialogHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/** Opens the add-to-playlist sheet for the received song paths (kind 4: a more sheet's songs). */
public final class AddToPlaylistConsumer implements Consumer<Object> {
    public final AppCompatActivity activity;
    public final int kind;

    public AddToPlaylistConsumer(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object paths) {
        AddToPlaylistFragment fragment = new AddToPlaylistFragment();
        Bundle bundle = new Bundle();
        // The value must be a List, or this cast throws ClassCastException; new ArrayList copies
        // it, so later changes to the caller's list do not reach the bundle.
        bundle.putStringArrayList("paths", new ArrayList<>((List<String>) paths));
        fragment.setArguments(bundle);
        DialogHelper.show(activity.getSupportFragmentManager(), fragment);
    }
}
