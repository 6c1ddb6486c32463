package androidx.lifecycle;

/** Stand-in for the ad SDK's load error handed to a native/banner ad listener (its message). */
public class p_2 {
    public final String message;

    public p_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
