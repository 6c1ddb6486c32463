/*
 * Binds the views of a feedback layout: inflate produces the root, and the private constructor
 * looks up every child view by id under it once. The bound fields then stay fixed for the
 * binding's life, and getRoot returns the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import musicplayer.mp3player.playmusic.R;

/** View binding of layout feedback_fragment_feedback. */
public final class FeedbackFragmentFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar feedbackToolbar;
    public final ImageView feedbackTopIcon;
    public final TextView feedbackTopTitle;
    public final RecyclerView feedbackReasons;
    public final EditText feedbackInput;
    public final View viewInput;
    public final RecyclerView feedbackPhotos;
    public final TextView feedbackSubmit;

    /**
     * An id missing from the layout leaves its field null, with no error at bind time.
     */
    private FeedbackFragmentFeedbackBinding(LinearLayout root) {
        rootView = root;
        feedbackToolbar = root.findViewById(R.id.feedback_toolbar);
        feedbackTopIcon = root.findViewById(R.id.feedback_top_icon);
        feedbackTopTitle = root.findViewById(R.id.feedback_top_title);
        feedbackReasons = root.findViewById(R.id.feedback_reasons);
        feedbackInput = root.findViewById(R.id.feedback_input);
        viewInput = root.findViewById(R.id.view_input);
        feedbackPhotos = root.findViewById(R.id.feedback_photos);
        feedbackSubmit = root.findViewById(R.id.feedback_submit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedbackFragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_fragment_feedback, parent, attachToParent);
        // When attaching, inflate returns parent rather than the new layout, so the layout is
        // taken as parent's last child, where addView appends it. Otherwise the returned view is
        // the layout itself. Either way the cast requires the layout's root to be a LinearLayout.
        return new FeedbackFragmentFeedbackBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
