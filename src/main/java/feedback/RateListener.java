package feedback;

/** What the rate dialog reports to its caller: the confirmed rating, a dismissal, ad and event hooks. */
public interface RateListener {
    void onEvent(String zone, String action, String label);

    void showReplenishAd();

    /** Five stars were confirmed; the store page has been opened. */
    void onRated(int rating);

    /** Fewer than five stars were confirmed: not marked as rated, so the user may be asked again. */
    void onRateLater(int rating);

    void onDismiss();
}
