/*
 * Pairs an optional VolumeController with a VolumeHostListener that reads this host's controller
 * field.
 */
package audio;

public final class VolumeHost {
        public VolumeController controller;
        public final VolumeController.VolumeListener listener = new VolumeHostListener(this);
}
