package app.ui.search2;

import android.view.View;

/** Written from its caller: a tap on a song row plays the listed songs from that row on (SongIdsTask). */
public final class SongClickListener implements View.OnClickListener {
    public final SongSearchAdapter adapter;
    public final int position;

    public SongClickListener(SongSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new SongIdsTask(adapter, position).run();
    }
}
