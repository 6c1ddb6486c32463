package listutil;

import static org.junit.Assert.assertEquals;

import dev.android.player.framework.data.model.Song;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListOpsTest {
    private static Song song(String path) {
        Song song = new Song();
        song.path = path;
        return song;
    }

    @Test
    public void combineDropsSongsThePlaylistHoldsAndKeepsOrder() {
        Song a = song("/m/a.mp3"), b = song("/m/b.mp3"), c = song("/m/c.mp3");
        List<Song> result = ListOps.combine(Arrays.asList(c, a, b), Collections.singletonList(song("/m/a.mp3")));
        assertEquals(2, result.size());
        assertEquals("/m/c.mp3", result.get(0).path);
        assertEquals("/m/b.mp3", result.get(1).path);
    }

    @Test
    public void combineWithEmptyPlaylistKeepsAll() {
        Song a = song("/m/a.mp3");
        assertEquals(Collections.singletonList(a), ListOps.combine(Collections.singletonList(a), Collections.emptyList()));
    }
}
