/*
 * Opens a named resource as a stream, using this class's own loader when it has one and the system
 * loader otherwise. Through the class loader it resolves a URL and opens a connection with caching
 * off. It returns null when no resource matches. Any failure is rethrown unchanged.
 */
package builtins;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceLoader {
   public final InputStream openResource(String path) {
      try {
         ClassLoader classLoader = ResourceLoader.class.getClassLoader();
         // The system lookup runs only when the loader is null, as happens for classes loaded by
         // the bootstrap loader.
         InputStream systemStream = classLoader == null ? ClassLoader.getSystemResourceAsStream(path) : null;
         InputStream stream = systemStream;
         if (classLoader != null) {
            URL resource = classLoader.getResource(path);
            if (resource == null) {
               return null;
            }

            URLConnection connection = resource.openConnection();
            // Caching is turned off so each call opens its own connection rather than reusing a
            // cached one.
            connection.setUseCaches(false);
            stream = connection.getInputStream();
         }

         return stream;
      } catch (Throwable thrown) {
         // The caught throwable propagates as itself; rethrow's return type only lets the throw
         // statement compile.
         throw rethrow(thrown);
      }
   }

   // Rethrows any exception, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
