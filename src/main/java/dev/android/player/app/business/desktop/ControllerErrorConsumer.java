package dev.android.player.app.business.desktop;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 3 of {@link app.events.SingletonCallback}, moved out of it so WidgetControllerBroadCast does
 * not wait for the other screens SingletonCallback serves: prints the delayed delivery's error.
 */
public final class ControllerErrorConsumer implements Consumer {

    @Override
    public void accept(Object o) {
                ((Throwable) o).printStackTrace();
    }
}
