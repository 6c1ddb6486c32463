package app.directory;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/**
 * Adapts a Kotlin Function1 to a Function over directories. The result must be a String, or the cast
 * fails.
 */
public final class DirectoryMapper implements Function {
   public final Function1 mapper;

   public DirectoryMapper(Function1 mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object apply(Object item) {
      Function1 function = this.mapper;
      Directory directory = (Directory)item;
      int flags = DirectoryFragment.DEFAULT_FLAGS;
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Object result = function.invoke(directory);
      return (String) result;
   }
}
