package dev.android.player.lyrics.provider.api;

/**
 * Envelope of every lyrics service answer: {"code": int, "msg": str, "data": T}. Only code 200
 * carries usable data.
 */
public class MusicResponseBody<T> {
    public int code;
    public String msg;
    public T data;
}
