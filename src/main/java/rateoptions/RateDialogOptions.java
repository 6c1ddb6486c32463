package rateoptions;

/** How the rate dialog looks: its title and the order its stars count in. */
public final class RateDialogOptions {
    public String title;
    /** The caller set the title itself, so it is shown whatever the language. */
    public boolean customTitle;
    /** The stars count from the end of the row (right to left)... */
    public boolean starsFirst;
    /** ...unless they are locked to count from its start. */
    public boolean lockStars;
}
