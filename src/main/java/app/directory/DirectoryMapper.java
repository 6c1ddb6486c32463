package app.directory;

import kotlin.jvm.internal.Intrinsics;

import reflect.MapperFunction;

import dev.android.player.framework.data.model.Directory;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/**
 * Adapts a MapperFunction to a Function over directories. The result must be a String, or the cast
 * fails.
 */
public final class DirectoryMapper implements Function {
   public final MapperFunction mapper;

   public DirectoryMapper(MapperFunction mapper) {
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
