package app.folders;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import app.database.provider.DatabaseProvider;
import app.store.MediaPathQuery;
import appcontext.AppContextHolder;
import kotlin.Unit;
import dev.android.player.framework.data.model.Directory;
import storage.Database;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * The default kind of app.moreactions.ExcludeFolderCallable, moved out of it so
 * HiddenFoldersFragment does not wait for the genre dialog it also serves: removes a directory's
 * path from the "incexc" table (shows the folder again) and returns Unit.
 */
public final class ShowFolderCallable implements Callable {
	public final Object model;

	public ShowFolderCallable(Directory model, int kind) {
		this.model = model;
	}

	@Override
	public final Object call() {
				Directory directory = (Directory) this.model;
				int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
				Intrinsics.checkNotNullParameter(directory, "$data");
				String path = directory.path;
				Intrinsics.checkNotNullExpressionValue(path, "data.path");
				// The delete loop runs once per path in this list, which here holds exactly one
				// path.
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
						// Deletes every row whose data column equals the path.
						database.delete("incexc", "data = ?", (String) iterator.next());
					}
					txn = (Database.DatabaseTransaction) transaction;
					// The transaction is marked successful only after every delete has run. If any
					// delete throws, the transaction is ended unmarked and the error is rethrown.
					txn.markSuccessful();
				} catch (Throwable error) {
					((Database.DatabaseTransaction) transaction).end();
					throw error;
				}
				// The success path also ends the transaction, so it is closed on both paths.
				txn.end();
				return Unit.INSTANCE;
	}
}
