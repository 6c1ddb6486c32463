package ucrop.bridge;

import com.yalantis.ucrop.view.UCropView;

import callback.CropStateListener;

/**
 * Crop state listener bound to a UCropView.
 */
public class CropStateAdapter implements CropStateListener {

    /**
     * The view this state listener was created for; it never changes after construction.
     */
    public final UCropView cropView;

    public CropStateAdapter(UCropView cropView) {
        this.cropView = cropView;
    }

}
