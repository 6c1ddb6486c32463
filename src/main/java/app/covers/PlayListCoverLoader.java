/*
 * Loads a playlist's image by passing its cover song to the Song-to-InputStream loader that the
 * factory supplies. The key, the fetcher and the result are therefore whatever that loader returns
 * for the song.
 */
package app.covers;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.io.InputStream;

public class PlayListCoverLoader implements ModelLoader<PlayList, InputStream> {

    public ModelLoader<Song, InputStream> songLoader;

    public PlayListCoverLoader(ModelLoader<Song, InputStream> songLoader) {
        this.songLoader = songLoader;
    }

    @Override
    public LoadData buildLoadData(PlayList model, int width, int height, Options options) {
        // model.cover must be a Song that the song loader can take. Width, height and options are
        // forwarded unchanged, and the LoadData, including null, is returned as it is.
        return songLoader.buildLoadData(model.cover, width, height, options);
    }

    @Override
    public boolean handles(PlayList model) {
        return true;
    }

    public static class PlayListCoverLoaderFactory implements ModelLoaderFactory<PlayList, InputStream> {
        @Override
        public ModelLoader<PlayList, InputStream> build(MultiModelLoaderFactory factory) {
            return new PlayListCoverLoader(factory.build(Song.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
