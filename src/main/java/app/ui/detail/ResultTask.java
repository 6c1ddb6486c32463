package app.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.artist.ArtistSearchFragment;
import result.UnitResult;
import app.util2.BitmapUtils;

import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 0 expects a Bitmap and a DetailFragment and returns a darkened, blurred drawable. Any other
 * kind expects an ArtistSearchFragment and a FragmentActivity and posts a delete request.
 */
public final class ResultTask implements Callable {
    public final int taskKind;
    public final Object first;
    public final Object second;

    public ResultTask(Object first, Object second, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        switch (this.taskKind) {
        }
    }
}
