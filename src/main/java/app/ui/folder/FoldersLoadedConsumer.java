package app.ui.folder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 5 of {@link app.library.DispatchHandler}, moved out of it so FoldersFragment does not wait
 * for the other screens DispatchHandler serves: each new folder list reaches the Folders page.
 */
public final class FoldersLoadedConsumer implements Consumer {
	public final int mode;
	public final Object target;

	public FoldersLoadedConsumer(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void accept(Object o) {
		FoldersFragment fragment = (FoldersFragment) target;
		List list = (List) o;
		fragment.showFolders(list, false);
	}
}
