// Stand-in for CameraX (androidx.camera:camera-view, not served here): androidx.camera.view.PreviewView.
// The viewfinder view. No frames come from this camera, so it stays empty; its surface provider
// declines each surface request, and its metering points are the touch position over the view size.
package androidx.camera.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = request -> request.willNotProvideSurface();

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            protected PointF convertPoint(float x, float y) {
                return new PointF(getWidth() == 0 ? 0f : x / getWidth(), getHeight() == 0 ? 0f : y / getHeight());
            }
        };
    }
}
