/*
 * Consumer that ignores its Unit result, shows the hidden-directory toast for one directory and
 * then tells the owning FolderMoreDialog's list adapter that this directory changed. The adapter
 * is reached through owner.getListenerRef(), so the notice is skipped when no reference is set or
 * when its adapter is gone.
 */
package app.moreactions;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import adapter.BaseListAdapter;
import app.nav.HiddenDirectoryToast;
import kotlin.Unit;
import dev.android.player.framework.data.model.Directory;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;

public final class DirectoryAddConsumer implements Consumer<Object> {
	public final FragmentActivity activity;
	public final Directory directory;
	public final FolderMoreDialog owner;

	public DirectoryAddConsumer(FragmentActivity activity, Directory directory, FolderMoreDialog owner) {
		this.activity = activity;
		this.directory = directory;
		this.owner = owner;
	}

	@Override
	public final void accept(Object result) {
		FragmentActivity activity = this.activity;
		Directory directory = this.directory;
		FolderMoreDialog owner = this.owner;
		// The cast only checks the type; the Unit value itself is not read.
		Unit unit = (Unit) result;
		int defaultCode = FolderMoreDialog.defaultCode;
		// Each of these three checks throws NullPointerException on a null captured value, so
		// nothing is shown in that case.
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(directory, "$directory");
		Intrinsics.checkNotNullParameter(owner, "this$0");
		// listOf wraps the single directory in a one-element list, the form the toast method
		// takes.
		HiddenDirectoryToast.INSTANCE.showHiddenDirectoryToast(activity, CollectionsKt.listOf(new Directory[] { directory }));
		// The listener is held weakly; notify it only if it is still alive.
		WeakReference reference = owner.getListenerRef();
		if (reference != null) {
			BaseListAdapter adapter = (BaseListAdapter) reference.get();
			if (adapter != null) {
				adapter.onDirectoryChanged(directory);
			}
		}
	}
}
