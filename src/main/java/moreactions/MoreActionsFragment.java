package moreactions;

import androidx.fragment.app.Fragment;

/**
 * The more-actions page whose play-next callback is unnamed.ResultHandler's run(): only what that
 * caller uses (a Fragment, its companion).
 */
public class MoreActionsFragment extends Fragment {
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
    }
}
