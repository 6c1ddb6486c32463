package app.rx.util;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.gy;

import j$.util.Collection$_EL;
import j$.util.function.Predicate;
import j$.util.stream.Collectors;

import actions.ErrorHandlers;
import app.artist.ArtistSearchFragment;
import app.edit.EditArtistFragment;
import app.folders.FileExplorerFragment;
import app.genres.GenresFragment;
import app.home.ForYouFragment;
import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistFragment;
import audio.DialogHelper;
import callbacks.DispatchingCallback;
import callbacks.SharedCallbacks;
import disposables.Disposable;
import lambdas.Function0;
import logging.BundleUtils;
import mappers.DispatchingFunction;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import playlistmanager.PlaylistManagerFragment;
import reactive.AppConfig;
import reactive.operators.ObservableFromList;
import rx.scheduler.Schedulers;
import rxfunctions.ActionTask;
import rxfunctions.Consumer2;
import rxfunctions.Consumer3;
import schedulers.ComputationScheduler;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

/**
 * One class for several callbacks. accept routes by kind, apply filters a list with the Predicate
 * in target, and run invokes the Function0 in target. target's type must match the cast in
 * whichever method is used.
 */
public final class DispatchingConsumer implements ActionTask, Consumer2, Consumer3 {

  public final int kind;
  public final Object target; 

  public DispatchingConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // kind selects which screen callback handles the emitted value
  @Override
  public void accept(Object t) {

    // Kind 5 and any unlisted kind fall to default, which casts target to PlaylistFragment.
    switch (kind) {

        case 1: {
            FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) target;
            List list = (List) t;
            int i = FileExplorerFragment.DEFAULT_MODE;
            gy.h(fileExplorerFragment, "this$0");
            // The previous subscription is disposed first, so only the latest list's mapping keeps
            // delivering results.
            Disposable disposable = fileExplorerFragment.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
            int bufferSize = AppConfig.BUFFER_SIZE;
            // A null list fails here with "source is null" before any work is scheduled.
            Objects.requireNonNull(list, "source is null");
            // Mapping runs on the computation scheduler, and results arrive on the scheduler from
            // getScheduler.
            AppConfig observable = AppConfig.compose(new ObservableFromList<>(list)
                .map(new DispatchingFunction(fileExplorerFragment, 1))
                .subscribeOn(ComputationScheduler.computation)
                .observeOn(Schedulers.getScheduler()));
            gy.f(observable, "this.compose(RxIOMainCompose())");
            fileExplorerFragment.subscription = observable.subscribe(
                new DispatchingCallback(fileExplorerFragment, 4), SharedCallbacks.ON_ERROR, ErrorHandlers.ON_COMPLETE);
            return;
        } case 2: {
            EditArtistFragment editArtistFragment = (EditArtistFragment) target;
            Boolean bool = (Boolean) t;
            int i = EditArtistFragment.DEFAULT_POSITION;
            gy.h(editArtistFragment, "this$0");
            gy.f(bool, "it");
            editArtistFragment.finishTagEdit(bool, editArtistFragment.artist, editArtistFragment.editedArtist);
            return;
        } case 3: {
            ForYouFragment.updateSections((ForYouFragment) target, (Pair) t);
            return;
        } case 4: {
            ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
            DeleteResult deleteResult = (DeleteResult) t;
            int i = ArtistSearchFragment.DEFAULT_FLAG;
            gy.h(artistSearchFragment, "this$0");
            // Items are re-set only on success, but refresh runs whether or not the delete
            // succeeded.
            if (deleteResult.success) {
                artistSearchFragment.getViewModel().setItems(artistSearchFragment.getViewModel().getItems());
            }
            artistSearchFragment.getViewModel().refresh();
            return;
        } case 6: {
            Fragment playlistManagerFragment = (PlaylistManagerFragment) target;
            List list = (List) t;
            int i = PlaylistManagerFragment.DEFAULT_SORT;
            gy.h(playlistManagerFragment, "this$0");
            FragmentManager supportFragmentManager = playlistManagerFragment.requireActivity().getSupportFragmentManager();
            gy.f(supportFragmentManager, "requireActivity().supportFragmentManager");
            gy.f(list, "paths");
            AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
            Bundle bundle = new Bundle();
            // The list is passed under the key "paths" along with the new fragment and its bundle.
            BundleUtils.putListArgument(list, bundle, "paths", addToPlaylistFragment, bundle);
            DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
            return;
        } default: {
            PlaylistFragment playlistFragment = (PlaylistFragment) target;
            List list = (List) t;
            int i = PlaylistFragment.defaultCode;
            gy.h(playlistFragment, "this$0");
            Log.d("PlayListFragment", "onLazyLoad() called with: it = [" + list + "]");
            gy.f(list, "it");
            playlistFragment.showPlaylists(list, false);
            return;
        }
    }
  }

  @Override
  public Object apply(Object t) {
      // A null target means no filtering, and the input list itself is returned.
      Predicate predicate = (Predicate) target;
      List list = (List) t;
      int i = GenresFragment.DEFAULT_INDEX;
      // Filtering yields a new list, e.g. 5 items with 2 matches give a 2-item list.
      return predicate != null ? (List) Collection$_EL.stream(list).filter(predicate).collect(Collectors.toList())
              : list;
  }

  @Override
  public void run() {
     // The cast throws ClassCastException if target is not a Function0.
     Function0 function0 = (Function0) target;
     gy.h(function0, "$tmp0");
     function0.invoke();
  }
}
