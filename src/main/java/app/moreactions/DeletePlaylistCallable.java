package app.moreactions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import audio.DialogHelper;

import dev.android.player.framework.data.model.PlayList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of PlaylistActionCallable, moved out of it so PlaylistMoreDialogFragment does not wait for
 * the other screens PlaylistActionCallable serves: opens the delete confirmation for one playlist.
 */
public final class DeletePlaylistCallable implements Callable<Object> {
	public final int kind;
	public final Object first;
	public final Object second;

	public DeletePlaylistCallable(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object call() {
				AppCompatActivity activity = (AppCompatActivity) this.first;
				PlayList list = (PlayList) this.second;
				int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				Intrinsics.checkNotNullParameter(list, "$item");
				List items = CollectionsKt.arrayListOf(list);
				unnamed.PlaylistDialog dialog = new unnamed.PlaylistDialog();
				Bundle bundle = new Bundle();
				// The single playlist goes in as a one-item list under EXTRA_ARG_SONGS. The cast
				// requires that list to be an ArrayList, or it throws ClassCastException.
				bundle.putParcelableArrayList("EXTRA_ARG_SONGS", (ArrayList) items);
				dialog.setArguments(bundle);
				DialogHelper.show(activity, dialog);
				return Unit.INSTANCE;
	}
}
