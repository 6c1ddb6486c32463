package song;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.imageview.ShapeableImageView;

import app.image.ImageLoader;
import dev.android.player.framework.data.model.Song;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

/**
 * Kind 4 of app.di.CallbackDispatcher (the mini player's title, artist, progress range and cover
 * on a song change), moved out of it so BottomPlayerVew does not wait for the other screens
 * CallbackDispatcher serves.
 */
public final class SongConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public SongConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 4:
                BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) this.target;
                Song song = (Song) obj;
                Intrinsics.checkNotNullParameter(bottomPlayerVew, "this$0");
                Intrinsics.checkNotNullParameter(song, "song");
                bottomPlayerVew.binding.title.setText(song.title);
                bottomPlayerVew.binding.artist.setSelected(true);
                bottomPlayerVew.binding.artist.setText(song.artistName);
                int i = song.duration;
                bottomPlayerVew.binding.progressBar.setMax(i);
                bottomPlayerVew.binding.progressBar.setSecondaryProgress(i);
                // Max and secondary progress are both the song duration. Primary progress is
                // colorIndex + 1, so duration 200 and colorIndex 4 give 5 of 200.
                bottomPlayerVew.binding.progressBar.setProgress(bottomPlayerVew.colorIndex + 1);
                ShapeableImageView shapeableImageView = bottomPlayerVew.binding.cover;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "mBinding.cover");
                ImageLoader.load(shapeableImageView, song, 2);
                // An id of 0 or below hides the whole bar (GONE). The text and cover are still
                // updated first.
                if (song.id <= 0) {
                    bottomPlayerVew.binding.root.setVisibility(8);
                    return;
                } else {
                    bottomPlayerVew.binding.root.setVisibility(0);
                    return;
                }
        }
    }
}
