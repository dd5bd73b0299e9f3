// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.Preview.
// The viewfinder use case: once bound and given a SurfaceProvider, it sends that provider a
// SurfaceRequest.
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class Preview extends UseCase {
    private final ResolutionSelector resolutionSelector;
    private SurfaceProvider surfaceProvider;

    Preview(Builder builder) {
        resolutionSelector = builder.resolutionSelector;
        setTargetRotation(builder.targetRotation);
    }

    public ResolutionSelector getResolutionSelector() {
        return resolutionSelector;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        sendSurfaceRequest();
    }

    @Override
    public void onBind(Camera camera) {
        super.onBind(camera);
        sendSurfaceRequest();
    }

    private void sendSurfaceRequest() {
        if (surfaceProvider != null && getCamera() != null) {
            boolean wide = resolutionSelector == null
                    || resolutionSelector.getAspectRatioStrategy().getPreferredAspectRatio() != AspectRatio.RATIO_4_3;
            // This stub uses fixed sizes, 1280x720 unless 4:3 is preferred and then 1024x768,
            // where CameraX picks from what the camera supports.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(wide ? new Size(1280, 720) : new Size(1024, 768)));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        ResolutionSelector resolutionSelector;
        int targetRotation;

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            this.resolutionSelector = resolutionSelector;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
