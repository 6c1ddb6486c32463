package app.nav;

import android.app.Activity;
import android.view.View;
import android.widget.toast.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenDirectorySpan extends g_2 {
    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        super.onClick(widget);
        // Runs after the superclass handler and opens the hidden-folders screen from the activity
        // given at construction.
        Navigator.openHiddenFolders(this.activity);
    }

    public HiddenDirectorySpan(Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;
}
