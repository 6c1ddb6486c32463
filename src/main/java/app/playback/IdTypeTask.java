/*
 * Wraps one deferred call as an RxJava Action: when run, it passes the stored id array, item id
 * and the IdType's mId, with the fixed value 1, to insertTracks on the static service bridge.
 */
package app.playback;

import android.os.RemoteException;

import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.functions.Action;

public final class IdTypeTask implements Action {
  public final long[] ids;

  public final long itemId;

  public final IdType idType;

  @Override
  public final void run() throws RemoteException {
    MusicServiceBridge.service.insertTracks(this.ids, 1, this.itemId, this.idType.mId);
  }

  public IdTypeTask(long[] ids, long itemId, IdType idType) {
    this.ids = ids;
    this.itemId = itemId;
    this.idType = idType;
  }
}
