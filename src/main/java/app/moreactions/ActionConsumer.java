/*
 * Handles an emitted item according to the type fixed at construction. Type 0 treats the item as a
 * song list and publishes a delete request for it. Any other type treats it as a list of path
 * strings and opens the add-to-playlist dialog with them. The activity is the request's context in
 * one branch and supplies the fragment manager in the other.
 */
package app.moreactions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.playlist.AddToPlaylistFragment;

import audio.DialogHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class ActionConsumer implements Consumer {
   /**
    * Selects the branch in accept: only 0 is told apart, and every other value opens the playlist
    * dialog.
    */
   public final int type;
   public final AppCompatActivity activity;

   public ActionConsumer(AppCompatActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void accept(Object item) {
      switch(this.type) {
      case 0: {
         List songs = (List) item;
         DeleteRequest request = new DeleteRequest(this.activity, songs);
         // The request goes onto the presenter's static deleteRequests stream, so the deleting
         // happens wherever that stream is consumed, not in this method.
         DeleteSongPresenterCompat.deleteRequests.onNext(request);
         return;
      }
      default: {
         FragmentActivity fragmentActivity = this.activity;
         List<String> paths = (List<String>) item;
         FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
         AddToPlaylistFragment fragment = new AddToPlaylistFragment();
         Bundle bundle = new Bundle();
         // putStringArrayList takes an ArrayList, so the incoming list is copied first, whatever
         // List class it is.
         bundle.putStringArrayList("paths", new ArrayList<>(paths));
         fragment.setArguments(bundle);
         DialogHelper.show(supportFragmentManager, fragment);
         return;
      }
      }
   }
}
