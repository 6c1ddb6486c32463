/*
 * Binds a crop listener to the UCropView passed in, keeping that view in a final field.
 */
package ucrop.bridge;

import com.yalantis.ucrop.view.UCropView;

import callback.CropListener;

/**
 * Crop listener bound to a UCropView.
 */
public class CropListenerAdapter implements CropListener {

    public final UCropView cropView;

    public CropListenerAdapter(UCropView cropView) {
        this.cropView = cropView;
    }

}
