package adunit;

/** Stand-in for the ad SDK's native ad size option (the SDK is not part of this build): its width. */
public final class NativeWidth {
    public final float width;

    public NativeWidth(float width) {
        this.width = width;
    }
}
