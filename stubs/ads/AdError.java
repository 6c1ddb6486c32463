package ads;

/** Stand-in for the ad SDK's load error (the SDK is not part of this build): message and code. */
public final class AdError {
    public static final int NO_FILL = 3;
    public final String message;
    public final int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
