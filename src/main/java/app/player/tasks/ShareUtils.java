/*
 * Opens a chooser to share one audio file together with a text message built from string
 * resources. Any failure is printed and the share is skipped.
 */
package app.player.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.config.ShareProvider;

public class ShareUtils {

    public static void shareAudioFile(Context context, String filePath) {
        try {
            File file = new File(filePath);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = ShareProvider.getShareUri(context, file);
                shareIntent.setDataAndType(uri, "audio/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
                shareIntent.setType("audio/*");
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The app name and the download link, joined by spaces, fill the placeholder in the
            // share text.
            String msg = context.getString(R.string.app_name) + "  "
                    + context.getString(R.string.music3_download_link) + " ";
            String shareMsg = context.getString(R.string.music_player_share_text, msg);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.share));
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
