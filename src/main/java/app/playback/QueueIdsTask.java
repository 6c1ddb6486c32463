/*
 * Rx action that inserts its ids at queue index 0 of MusicServiceBridge.service, read when run,
 * with sourceId and idType.mId; a RemoteException goes to the Completable's error path.
 */
package app.playback;

import android.os.RemoteException;

import dev.android.player.framework.data.model.IdType;

public final class QueueIdsTask implements io.reactivex.rxjava3.functions.Action {
	public final long[] ids;
	public final long sourceId;
	public final IdType idType;

	@Override
	public final void run() throws RemoteException {
		long[] ids = this.ids;
		long sourceId = this.sourceId;
		IdType idType = this.idType;
		MusicServiceBridge.service.insertTracks(ids, 0, sourceId, idType.mId);
	}

	public QueueIdsTask(long[] ids, long sourceId, IdType idType) {
		this.ids = ids;
		this.sourceId = sourceId;
		this.idType = idType;
	}
}
