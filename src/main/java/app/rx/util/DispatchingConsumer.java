/*
 * One object serves as an RxJava Consumer, Function or Action, and target is cast to a different
 * type depending on which method is called. accept switches on kind to hand an emitted value to a
 * screen callback, apply filters a list using target as a Predicate, and run invokes target as a
 * Kotlin Function0. The caller must pair target with a matching kind and method; a mismatch throws
 * ClassCastException at the cast.
 */
package app.rx.util;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.internal.functions.Functions;
import app.artist.ArtistSearchFragment;
import app.edit.EditArtistFragment;
import app.folders.FileExplorerFragment;
import app.genres.GenresFragment;
import app.home.ForYouFragment;
import app.playlist.AddToPlaylistFragment;
import app.playlist.PlaylistFragment;
import audio.DialogHelper;
import app.folders.ExplorerItemLoadedConsumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import logging.BundleUtils;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import playlistmanager.PlaylistManagerFragment;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class DispatchingConsumer implements Action, Consumer, Function {

  public final int kind;
  /**
   * Held as Object because its real type depends on kind and on which interface method is invoked.
   */
  public final Object target; 

  public DispatchingConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // kind selects which screen callback handles the emitted value
  @Override
  public void accept(Object t) {

    // Values 1, 2, 3, 4 and 6 have their own cases; 5 and any other value fall to default, which
    // treats target as a PlaylistFragment and t as a List.
    switch (kind) {

        case 1: {
            FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) target;
            List list = (List) t;
            int i = FileExplorerFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(fileExplorerFragment, "this$0");
            // The earlier load is disposed before starting a new one, so its items cannot arrive
            // after, or mix with, the new list's items.
            Disposable disposable = fileExplorerFragment.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
            int bufferSize = Observable.bufferSize();
            // A null list fails here with "source is null" before any observable is built.
            Objects.requireNonNull(list, "source is null");
            // Mapping runs on the io scheduler, and results arrive on the main thread.
            Observable observable = Observable.wrap(new ObservableFromIterable<>(list)
                .flatMap(new app.listeners.CallbackDispatcher(fileExplorerFragment, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
            Intrinsics.checkNotNullExpressionValue(observable, "this.compose(RxIOMainCompose())");
            // The subscription is saved on the fragment so the next call can dispose it; no error
            // handler is given beyond RxJava's default for a missing one.
            fileExplorerFragment.subscription = observable.subscribe(
                new ExplorerItemLoadedConsumer(fileExplorerFragment, 4), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            return;
        } case 2: {
            EditArtistFragment editArtistFragment = (EditArtistFragment) target;
            Boolean bool = (Boolean) t;
            int i = EditArtistFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(editArtistFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // The Boolean from the stream is passed along with the fragment's stored original and
            // edited artist.
            editArtistFragment.finishTagEdit(bool, editArtistFragment.artist, editArtistFragment.editedArtist);
            return;
        } case 3: {
            ((ForYouFragment) target).updateSections((Pair) t);
            return;
        } case 4: {
            ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
            DeleteResult deleteResult = (DeleteResult) t;
            int i = ArtistSearchFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
            // Only a successful delete re-sets the current items; refresh runs in both cases.
            if (deleteResult.success) {
                artistSearchFragment.getViewModel().setItems(artistSearchFragment.getViewModel().getItems());
            }
            artistSearchFragment.getViewModel().refresh();
            return;
        } case 6: {
            Fragment playlistManagerFragment = (PlaylistManagerFragment) target;
            List list = (List) t;
            int i = PlaylistManagerFragment.DEFAULT_SORT;
            Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            FragmentManager supportFragmentManager = playlistManagerFragment.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
            Intrinsics.checkNotNullExpressionValue(list, "paths");
            AddToPlaylistFragment addToPlaylistFragment = new AddToPlaylistFragment();
            Bundle bundle = new Bundle();
            // The path list is stored in the bundle under the key "paths" for the new
            // AddToPlaylistFragment.
            BundleUtils.putListAndNotify(list, bundle, "paths", addToPlaylistFragment, bundle);
            DialogHelper.show(supportFragmentManager, addToPlaylistFragment);
            return;
        } default: {
            PlaylistFragment playlistFragment = (PlaylistFragment) target;
            List list = (List) t;
            int i = PlaylistFragment.defaultCode;
            Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
            Log.d("PlayListFragment", "onLazyLoad() called with: it = [" + list + "]");
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The list is passed with false as the second argument after being logged.
            playlistFragment.showPlaylists(list, false);
            return;
        }
    }
  }

  @Override
  public Object apply(Object t) {
      Predicate predicate = (Predicate) target;
      List list = (List) t;
      int i = GenresFragment.DEFAULT_INDEX;
      // A null target returns the same list unchanged; otherwise a new list holds only the
      // matching elements in their original order, e.g. [1, 2, 3, 4] with an is-even predicate
      // gives [2, 4].
      return predicate != null ? (List) list.stream().filter(predicate).collect(Collectors.toList())
              : list;
  }

  @Override
  public void run() {
     Function0 function0 = (Function0) target;
     // Throws if target is null, so run needs a non-null Function0.
     Intrinsics.checkNotNullParameter(function0, "$tmp0");
     function0.invoke();
  }
}
