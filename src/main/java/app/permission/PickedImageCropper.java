package app.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import compat.ColorResolver;
import musicplayer.mp3player.playmusic.R;

/**
 * Mode 4 of app.events.ResultDispatcher, moved out of it so the image picker does not wait for the
 * other screens ResultDispatcher serves: the picked image goes to the crop step.
 */
public final class PickedImageCropper {
    private PickedImageCropper() {
    }

    public static void handlePermissionResult(Uri uri, PermissionFragment fragment) {
                    // A null Uri returns without launching a crop. So does a fragment no longer
                    // attached to a context.
                    if (uri != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            ActivityResultLauncher<Intent> cropLauncher = fragment.getActivityResultLauncher();
                            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            File artworkDir = new File(externalFilesDir, "artwork");
                            if (!artworkDir.exists()) {
                                artworkDir.mkdirs();
                            }
                            String absolutePath = artworkDir.getAbsolutePath();
                            // Each crop gets its own output file, named by the current millisecond
                            // with an .artwork suffix.
                            Uri outputUri = Uri.fromFile(new File(absolutePath, System.currentTimeMillis() + ".artwork"));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                            // Forces a square 1:1 crop with output capped at 640 by 640 pixels.
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 640);
                            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 640);
                            Bundle options = new Bundle();
                            options.putString("com.yalantis.ucrop.CompressionFormatName",
                                    Bitmap.CompressFormat.JPEG.name());
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
                            options.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);
                            options.putInt("com.yalantis.ucrop.ToolbarColor",
                                    ColorResolver.getColor(context, R.color.transparent));
                            options.putInt("com.yalantis.ucrop.StatusBarColor",
                                    ColorResolver.getColor(context, R.color.transparent));
                            options.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable",
                                    R.drawable.ic_menu_checked);
                            options.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",
                                    R.drawable.ic_close);
                            options.putString("com.yalantis.ucrop.UcropToolbarTitleText",
                                    context.getString(R.string.edit_photo));
                            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor",
                                    ColorResolver.getColor(context, R.color.white));
                            options.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 100.0F);
                            // Options are merged into the same bundle, so every key travels as a
                            // plain extra on the one intent.
                            bundle.putAll(options);
                            intent.setClass(context, UCropActivity.class);
                            intent.putExtras(bundle);
                            // The cropped result comes back through cropLauncher's own callback,
                            // not through this class.
                            cropLauncher.launch(intent, null);
                        }
                    }
    }
}
