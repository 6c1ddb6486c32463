/*
 * A Callable whose kind picks one of two blocking jobs on model. Kind 0 treats model as a Genre
 * and returns the first song list that DataManager emits for its id. Any other kind treats model
 * as a Directory and deletes every incexc row whose data column equals the directory path inside a
 * database transaction, then returns Unit. Both branches block the calling thread until they
 * finish.
 */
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

public final class ExcludeFolderCallable implements Callable {
	public final int kind;
	public final Object model;

	/**
	 * model is stored as an IndexModel and cast in call, so pairing a kind with the wrong model
	 * type throws ClassCastException there.
	 */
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
				// blockingFirst waits for the first emission of getSongsById and returns only that
				// list.
				return (List) DataManager.InstanceHolder.INSTANCE.getSongsById(genre.id).blockingFirst();
			}
			default: {
				Directory directory = (Directory) this.model;
				int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
				Intrinsics.checkNotNullParameter(directory, "$data");
				String path = directory.path;
				Intrinsics.checkNotNullExpressionValue(path, "data.path");
				// A one-element list, so the loop below runs exactly one delete.
				List paths = Collections.singletonList(path);
				Intrinsics.checkNotNullExpressionValue(paths, "singletonList(path)");
				MediaPathQuery store = MediaPathQuery.getInstance();
				Application application = AppContextHolder.application;
				Objects.requireNonNull(store);
				Database database = DatabaseProvider.getDatabase(application);
				// Removes the folder rows from the "incexc" table inside one transaction.
				Database.DatabaseTransaction2 transaction = database.beginTransaction();
				Database.DatabaseTransaction2 txn;
				try {
					Iterator iterator = paths.iterator();
					while (iterator.hasNext()) {
						database.delete("incexc", "data = ?", (String) iterator.next());
					}
					txn = (Database.DatabaseTransaction) transaction;
					// Success is marked only after every delete returns. If any step throws, end
					// runs without that mark and the error is rethrown.
					txn.markSuccessful();
				} catch (Throwable error) {
					((Database.DatabaseTransaction) transaction).end();
					throw error;
				}
				txn.end();
				return Unit.INSTANCE;
			}
		}
	}
}
