package ec;

/** One wrapped piece of a lyrics line: its text, height and spacing below, and where it was drawn. */
public class LyricSegment {
    public final int index;
    public final String text;
    public final int height;
    public final float spacing;
    public float drawY;

    public LyricSegment(int index, String text, int height, float spacing) {
        this.index = index;
        this.text = text;
        this.height = height;
        this.spacing = spacing;
    }
}
