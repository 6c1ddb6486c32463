package dev.android.player.framework.data.model;

/** One "playlist_music" row. */
public class PlayListMusic {
    public long id;
    public long playlist_id;
    public String _data;
    public int order;
    public long add_time;
}
