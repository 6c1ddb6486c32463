package androidx.lifecycle;

/**
 * Stand-in for the ad SDK's load error under its obfuscated name (not androidx; the SDK is not
 * part of this build): message and code.
 */
public final class p_2 {
    public final String message;
    public final int code;

    public p_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
