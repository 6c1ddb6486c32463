package app.queue;

import android.view.View;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Locale;

import musicplayer.mp3player.playmusic.R;

/**
 * The QueueFragment kind (default branch) of app.events.CaptureFunction, moved out of it so
 * QueueFragment does not wait for the other screens CaptureFunction serves: shows "position/size"
 * of the current song above the queue.
 */
public final class QueuePositionTextConsumer implements Consumer<Object> {
    public final QueueFragment first;
    public final List second;

    public QueuePositionTextConsumer(QueueFragment first, List second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
                final QueueFragment queueFragment = (QueueFragment)this.first;
                final List list = (List)this.second;
                final Integer n = (Integer)o;
                final int intValue = n;
                // The incoming position is shifted by one before it goes to the "%d/%d" format.
                // For example, index 0 in a list of 12 songs passes 1 and 12.
                final int n2 = intValue + 1;
                final int size = list.size();
                final View root = queueFragment.getView();
                if (root == null) {
                    return;
                }
                final TextView positionText = root.findViewById(R.id.position_text);
                positionText.setText(String.format(Locale.getDefault(), "%d/%d", n2, size));
    }
}
