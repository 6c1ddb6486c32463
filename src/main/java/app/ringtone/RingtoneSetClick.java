package app.ringtone;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.toast.ToastCompat;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.R;

/**
 * Kind 0 of ViewActionListener, moved out of it so SetRingtoneDialog does not wait for the other
 * screens ViewActionListener serves: the Set button (the permission page while WRITE_SETTINGS is
 * not granted).
 */
public final class RingtoneSetClick implements View.OnClickListener {
    public final Object owner;   // captured `this`
    public final int actionId;

    public RingtoneSetClick(Object owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
                final SetRingtoneDialog ringtoneDialog = (SetRingtoneDialog) this.owner;
                boolean canWrite;
                // The write-settings permission is checked at runtime only from API 23. Older
                // versions grant it at install, so the ringtone is set directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    canWrite = Settings.System.canWrite(ringtoneDialog.getContext());
                } else {
                    canWrite = true;
                }
                if (canWrite) {
                    AppLogger.logEvent("SetRingtone", "Ringtone_Set");
                    Context context = ringtoneDialog.getContext();
                    ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                    // With no context there is no resolver, and the click does nothing beyond the
                    // log event.
                    if (contentResolver != null) {
                        String idColumn = "_id";
                        String[] projection = {idColumn};
                        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        String selection = "_data=?";
                        // This looks up the MediaStore row whose file path equals the song's path.
                        // Its id builds the content URI that the ringtone setting takes.
                        Cursor query = contentResolver.query(uri, projection, selection, new String[]{(String) ringtoneDialog.songPath.getValue()}, null);
                        if (query != null && query.moveToFirst()) {
                            int columnIndexOrThrow = query.getColumnIndexOrThrow(idColumn);
                            Uri withAppendedId = ContentUris.withAppendedId(uri, (long) query.getInt(columnIndexOrThrow));
                            // 1 is RingtoneManager.TYPE_RINGTONE, so only the phone ringtone
                            // changes, not notification or alarm sounds.
                            RingtoneManager.setActualDefaultRingtoneUri(ringtoneDialog.getContext(), 1, withAppendedId);
                            ToastCompat.b(ringtoneDialog.getContext(), R.string.ringtone_set).i();
                            AppLogger.logEvent("SetRingtone", "Permission_Success");
                            // The dialog closes only on success. On failure it stays open after
                            // the toast.
                            ringtoneDialog.dismiss();
                        } else {
                            ToastCompat.g(ringtoneDialog.getContext(), false, ringtoneDialog.getContext().getResources().getText(R.string.ringtone_set_failed), 0).i();
                        }
                        if (query != null) {
                            query.close();
                        }
                    }
                } else {
                    Context context2 = ringtoneDialog.getContext();
                    if (context2 != null) {
                        try {
                            try {
                                // This opens this app's write-settings page. If that screen can't
                                // be started it falls back to general settings, and a second
                                // failure is only printed.
                                Intent intent = Build.VERSION.SDK_INT >= 23 ? new Intent("android.settings.action.MANAGE_WRITE_SETTINGS") : new Intent("android.settings.SETTINGS");
                                intent.setData(Uri.parse("package:" + context2.getPackageName()));
                                context2.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent2 = new Intent("android.settings.SETTINGS");
                                intent2.setData(Uri.parse("package:" + context2.getPackageName()));
                                context2.startActivity(intent2);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // This is logged whenever a context exists, even if neither settings
                        // screen opened.
                        AppLogger.logEvent("SetRingtone", "Permission_Set");
                    }
                }
    }
}
