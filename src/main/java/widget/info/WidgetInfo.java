/*
 * Mutable holder for a widget id with minimum and maximum width and height, all set together by
 * the constructor; toString lists every field by name.
 */
package widget.info;

public class WidgetInfo {
    public int id;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;

    public WidgetInfo(int id, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.id = id;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public String toString() {
        return "WidgetInfo{" +
                "id=" + id +
                ", minWidth=" + minWidth +
                ", minHeight=" + minHeight +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                '}';
    }
}
