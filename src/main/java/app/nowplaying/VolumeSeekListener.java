package app.nowplaying;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingBottomVolumeControllerView;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final NowPlayingBottomVolumeControllerView volumeView;

    public VolumeSeekListener(NowPlayingBottomVolumeControllerView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags are forwarded, because progress set from code also fires this callback
        // and would otherwise be passed back into handleVolumeProgressChange.
        if (fromUser) {
            this.volumeView.handleVolumeProgressChange(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
