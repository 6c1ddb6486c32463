package rateoptions;

/**
 * Stand-in for the options of the vendor's rate-us dialog library (not served): its title, and
 * the order and lock of its five stars.
 */
public final class RateDialogOptions {
    public String title;
    public boolean customTitle;
    public boolean starsFirst;
    public boolean lockStars;
    public boolean cancelable = true;
}
