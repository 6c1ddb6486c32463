package spans;

/** Callbacks of the app's text links. */
public final class LinkSpans {
    private LinkSpans() {
    }

    /** Told the linked text that was tapped. */
    public interface OnLinkClickListener {
        void onLinkClick(String text);
    }
}
