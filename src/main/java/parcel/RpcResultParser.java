/*
 * One stateless class serves several callback roles through shared instances. handle unwraps a
 * finished task into its Bundle or turns a failure into an IOException, get returns the current
 * setting value, and g calls g(true) on its target.
 */
package parcel;

import android.os.Bundle;
import android.util.Log;

import app.image.SettingSource;

import async.AsyncResult;
import async.ResultHandler;

import com.google.android.gms.internal.ads.c22;
import com.google.android.gms.internal.ads.kn0;
import com.google.android.gms.internal.ads.zn0;

import geometry.OutlinePath;

import java.io.IOException;

import settings.SettingEntry;
import settings.SettingRegistry;
import settings.SettingsProvider;

public class RpcResultParser implements c22, zn0, ResultHandler, SettingsProvider {

	/**
	 * The class has no fields, so the two instances behave the same.
	 */
	public static final RpcResultParser INSTANCE;
	public static final RpcResultParser ALTERNATE;
	
	static {
        INSTANCE = new RpcResultParser();
        ALTERNATE = new RpcResultParser();
    }
	
	public void addToPath(OutlinePath path, float f, float f2, float f3) {
        throw null;
    }
	
	@Override
	public Object get() {
		SettingEntry entry = SettingRegistry.entry;
		return SettingSource.INSTANCE.current().value();
	}
	
	@Override
	public Object handle(AsyncResult task) throws IOException {
        if (task.succeeded()) {
            return (Bundle) task.result();
        }
        // Level 3 is Log.DEBUG, so the message is built only when debug logging for the "Rpc" tag
        // is on.
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.error());
            // 22 is the length of "Error making request: ", so the builder is sized exactly for
            // the message.
            Log.d("Rpc", new StringBuilder(valueOf.length() + 22).append("Error making request: ").append(valueOf).toString());
        }
        // The task's error travels along as the exception's cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.error());
    }

	@Override
	public void g(Object target) {
		((kn0) target).g(true);
	}
}
