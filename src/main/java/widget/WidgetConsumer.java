package widget;

import android.content.Context;
import android.content.Intent;

import dev.android.player.app.business.desktop.WidgetControllerBroadCast;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives a widget button's ".Controller" intent after the wait for the music service and sends
 * it on to the service as its plain command.
 */
public final class WidgetConsumer implements Consumer<Intent> {
    public final WidgetControllerBroadCast receiver;
    public final Context context;

    public WidgetConsumer(WidgetControllerBroadCast receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void accept(Intent intent) {
        receiver.rebroadcast(context, intent);
    }
}
