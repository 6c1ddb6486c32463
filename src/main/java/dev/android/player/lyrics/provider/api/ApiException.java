package dev.android.player.lyrics.provider.api;

/**
 * A lyrics service answer whose code is not 200, with the server's code and message.
 */
public class ApiException extends RuntimeException {
    public final int code;
    public final String msg;

    public ApiException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }
}
