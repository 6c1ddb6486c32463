/*
 * Callable that queries the music paths for the app context, maps each result to a Directory
 * through DirectoryMapper.DIRECTORY, and returns the list sorted by name. The query and the sort
 * both run inside call, on whatever thread invokes it.
 */
package app.scan;

import android.widget.toast.LyricsHelper;

import dev.android.player.framework.data.model.Directory;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.library.DataManager;
import app.library.DirectoryMapper;
import app.rx.util.SessionStore;
import app.store.MediaPathQuery;

import appcontext.AppContextHolder;

import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity;

public final class LoadDirectoriesTask implements Callable {

  public static final LoadDirectoriesTask INSTANCE = new LoadDirectoriesTask();

  @Override
  public final Object call() {
    int i = ScanFolderActivity.FLAG;
      DataManager dataManager = DataManager.InstanceHolder.INSTANCE;
      Objects.requireNonNull(dataManager);
      List<Directory> directories = (List) (MediaPathQuery.getInstance().queryMusicPaths(AppContextHolder.context)).stream().map(DirectoryMapper.DIRECTORY).collect(Collectors.toList());
      List<Directory> result = directories;
      // Sorts on the name field; the same list object passed in here is the one returned.
      LyricsHelper.sortByStatuses(result, Directory.class, new dev.android.player.framework.storage.sort.data.SortStatus("name", 1));

    return result;
  }
}
