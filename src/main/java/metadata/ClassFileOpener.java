/*
 * Declares one hook that turns a resource location into an input stream.
 */
package metadata;

import java.io.InputStream;

import naming.ResourceLocation;

public interface ClassFileOpener {

    public InputStream openStream(ResourceLocation location);
}
