/*
 * Holds one shared VolumeHost, created when this class is first initialized.
 */
package audio;

public final class VolumeHostHolder {
            public static final VolumeHost host = new VolumeHost();
    }
