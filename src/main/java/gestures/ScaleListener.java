package gestures;

import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

import com.example.teleprompter.ui.fragments.PreviewFragment;

/**
 * Pinch zoom of the preview screen's camera (kind 1): the zoom ratio is scaled by the pinch,
 * within the camera's zoom range.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final PreviewFragment fragment;
    public final int kind;

    public ScaleListener(PreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // No camera is bound yet (or any more): the pinch is ignored.
        Camera camera = fragment.camera;
        if (camera == null) {
            return false;
        }
        ZoomState state = camera.getCameraInfo().getZoomState().getValue();
        float ratio = (state != null ? state.getZoomRatio() : 1f) * detector.getScaleFactor();
        if (state != null) {
            ratio = Math.max(state.getMinZoomRatio(), Math.min(state.getMaxZoomRatio(), ratio));
        }
        camera.getCameraControl().setZoomRatio(ratio);
        return true;
    }
}
