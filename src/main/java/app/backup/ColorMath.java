package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listeners.BaseBottomSheetDialog;

import musicplayer.mp3player.playmusic.R;

/**
 * The bottom sheet that MultiClickListener kind 0 serves (written from that kind, which casts its
 * target to ColorMath, keeps it as a BaseBottomSheetDialog and reads DEFAULT_STATE): a tap on its
 * close button dismisses it.
 */
public class ColorMath extends BaseBottomSheetDialog {
    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_color_math, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.color_math_close).setOnClickListener(new MultiClickListener(this, 0));
    }
}
