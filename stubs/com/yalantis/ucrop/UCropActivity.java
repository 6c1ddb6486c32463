package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (com.github.yalantis:ucrop, not served here). It does not crop:
 * it copies the picked image (extra InputUri) to the requested file (extra OutputUri) and returns
 * RESULT_OK with OutputUri, as uCrop does after a crop. A failed copy returns uCrop's error result
 * (96) with the exception under its Error extra.
 */
public class UCropActivity extends Activity {
    private static final String PREFIX = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(PREFIX + "InputUri");
        Uri output = getIntent().getParcelableExtra(PREFIX + "OutputUri");
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(output.getPath())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK, new Intent().putExtra(PREFIX + "OutputUri", output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra(PREFIX + "Error", e));
        }
        finish();
    }
}
