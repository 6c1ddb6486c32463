/*
 * Keeps the root layout and label TextView of a progress row; of the three constructor arguments,
 * only these two are stored.
 */
package app.ui.holder2;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProgressViewHolder {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView label;
    
    public ProgressViewHolder(
        @NonNull LinearLayout root, 
        @NonNull TextView label,
        @NonNull ProgressBar bar) {
            
      this.root = root;
      this.label = label;
    }
}
