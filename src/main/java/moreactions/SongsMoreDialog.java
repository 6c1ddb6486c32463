package moreactions;

/**
 * Written from its one reader, app.playback.DataMappers (kind 6, songs to ids), which reads only
 * this marker static; the songs more sheet it stood for is not in this tree.
 */
public final class SongsMoreDialog {
    public static final int defaultCode = 0;

    private SongsMoreDialog() {
    }
}
