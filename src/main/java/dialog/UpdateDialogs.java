/*
 * Shows an update prompt. The positive button records the offered version code, opens the given
 * URL and saves choice 0; the negative button saves choice 1 and closes the dialog. Any exception
 * while building or showing the dialog is logged through AppLogger instead of being thrown.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import logging.AppLogger;

import musicplayer.mp3player.playmusic.R;

import prefs.AppPreferences;

public class UpdateDialogs {

    public final void showUpdateDialog(final Context context,
                                       final String url, String updateTitle,
                                       String updateContent, final int versionCode,
                                       boolean isFullScreen) {
        try {
            // The light theme is used when not full screen, the dark theme when full screen.
            int themeId = !isFullScreen ? R.style.Ad_UpdateDialog_Light
                : R.style.Ad_UpdateDialog_Dark;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
            // A null or empty title falls back to the ad_tip string.
            if(TextUtils.isEmpty(updateTitle)){
                builder.setTitle(R.string.ad_tip);
            }else{
                builder.setTitle(updateTitle);
            }
            builder.setMessage(updateContent);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The version is stored before the link is opened, so it is kept even if no
                    // activity can open the URL.
                    AppPreferences.getPreferences(context).edit().putInt("update_version", versionCode).apply();
                    // Prefer the Play Store app, fall back to any handler of the link
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Limiting the intent to com.android.vending makes startActivity throw
                        // when that app is absent, which sends control to the retry without a
                        // package.
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e2) {
                            AppLogger.getInstance().logException(context, e2);
                        }
                    }
                    // Choice 0 is saved whether or not either launch attempt succeeded.
                    AppPreferences.saveUpdateChoice(context, 0);
                }
            };
            builder.setPositiveButton(R.string.ad_update, listener);
            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppPreferences.saveUpdateChoice(context, 1);
                    dialog.dismiss();
                }
            };
            builder.setNegativeButton(R.string.ad_later, listener2);

            Dialog dialog = builder.create();
            // Only outside touches are ignored; the back key can still cancel the dialog, in which
            // case neither button listener runs and no choice is saved.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            AppLogger.getInstance().logException(context, e);
        }
    }

}
