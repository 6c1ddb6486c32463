/*
 * Delivers intents to StandardWidgetUpdateService through a bound local binder. send passes an
 * intent straight to the binder when one is held; otherwise it queues the intent and starts one
 * bind. The connection callback drains the queue in order once the binder arrives.
 */
package dev.android.player.app.business.desktop.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class WidgetServiceLauncher {

    public static StandardWidgetUpdateService.LocalBinder service;

    public static final List<Intent> pendingIntents = new ArrayList<>();

    /**
     * Set while a bind request is outstanding, so repeated send calls start only one bindService.
     */
    private static boolean binding;

    public static class WidgetServiceConnection implements ServiceConnection {

    @Override
    public void onBindingDied(ComponentName name) {
        service = null;
        // Clearing both fields lets the next send start a fresh bind.
        binding = false;
    }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                service = (StandardWidgetUpdateService.LocalBinder) binder;
                binding = false;

                synchronized (pendingIntents) {
                    for(Intent intent : pendingIntents) {
                        service.handleIntent(intent);
                    }

                    // Emptied only after every queued intent has been passed to the binder.
                    pendingIntents.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }


    }

    public static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.putExtras(extras);

        StandardWidgetUpdateService.LocalBinder current = service;
        if(current != null) {
            current.handleIntent(intent);
        } else {
            pendingIntents.add(intent);

            intent.setComponent(new ComponentName(context, StandardWidgetUpdateService.class));
            Context appContext = context.getApplicationContext();

            if(!binding) {
                // A false return leaves binding false, so the next send tries to bind again while
                // this intent stays queued.
                binding = appContext.bindService(intent, new WidgetServiceConnection(), Context.BIND_AUTO_CREATE);
            }
        }

    }

}
