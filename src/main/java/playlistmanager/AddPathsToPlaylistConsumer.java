package playlistmanager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.playlist.AddToPlaylistFragment;
import audio.DialogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import logging.BundleUtils;

import java.util.List;

/** The playlist manager's kind 6 of app.rx.util.DispatchingConsumer: opens the add-to-playlist sheet for the selected songs' paths. */
public final class AddPathsToPlaylistConsumer implements Consumer<Object> {
    public final PlaylistManagerFragment target;

    public AddPathsToPlaylistConsumer(PlaylistManagerFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        Fragment playlistManagerFragment = target;
        List list = (List) t;
        Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
        FragmentManager supportFragmentManager = playlistManagerFragment.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
        Intrinsics.checkNotNullExpressionValue(list, "paths");
        AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
        Bundle bundle = new Bundle();
        // The list is passed under the key "paths" along with the new fragment and its bundle.
        BundleUtils.putListAndNotify(list, bundle, "paths", addToPlaylistFragment, bundle);
        DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
    }
}
