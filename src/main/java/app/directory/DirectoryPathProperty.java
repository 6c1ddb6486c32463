package app.directory;

import dev.android.player.framework.data.model.Directory;

import kotlin.jvm.functions.Function1;

/**
 * A folder's path as a function (Directory::path), for mapping folder lists to their paths.
 */
public final class DirectoryPathProperty implements Function1<Object, Object> {
   public static final DirectoryPathProperty INSTANCE = new DirectoryPathProperty();

   @Override
   public Object invoke(Object directory) {
      return ((Directory) directory).path;
   }
}
