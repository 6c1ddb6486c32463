package app.moreactions;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import app.database.provider.DatabaseProvider;
import app.folders.HiddenFoldersFragment;
import app.library.DataManager;
import app.store.MediaPathQuery;
import appcontext.AppContextHolder;
import kotlin.Unit;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IndexModel;
import storage.Database;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * kind 0 loads a genre's songs by id. Any other kind removes a directory's path from the "incexc"
 * table and returns Unit.
 */
public final class ExcludeFolderCallable implements Callable {
	public final int kind;
	public final Object model;

	public ExcludeFolderCallable(IndexModel model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				Genre genre = (Genre) this.model;
				int defaultCode = GenreMoreDialog.defaultCode;
				Intrinsics.checkNotNullParameter(genre, "$it");
				return (List) DataManager.InstanceHolder.INSTANCE.getSongsById(genre.id).blockingFirst();
			}
			// The other kind (show a hidden folder again) moved to app.folders.ShowFolderCallable.
			default:
				throw new IllegalArgumentException("kind " + kind);
		}
	}
}
