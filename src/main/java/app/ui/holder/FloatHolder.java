/*
 * Holds one mutable float so several callers can share and change it.
 */
package app.ui.holder;

public class FloatHolder {
    public float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
