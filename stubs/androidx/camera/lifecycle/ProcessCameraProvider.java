// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served here):
// androidx.camera.lifecycle.ProcessCameraProvider. Binds use cases to a lifecycle and a lens; the
// camera it hands back answers focus and zoom at once (there is no device behind it).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    /**
     * Unlike CameraX, which requires the main thread and rejects a selector that matches no
     * camera, this stub accepts any thread and any selector.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        BoundCamera camera = new BoundCamera(cameraSelector);
        for (UseCase useCase : useCases) {
            // Any use case that is already bound throws, even when the owner is the same, where
            // CameraX accepts binding again to the same lifecycle.
            if (bound.contains(useCase)) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
        }
        bound.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            useCase.onBind(camera);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(useCases);
            }
        });
        return camera;
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.onBind(null);
            }
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }

    private static final class BoundCamera implements Camera, CameraControl, CameraInfo {
        private static final float MAX_ZOOM = 4f;
        final CameraSelector cameraSelector;
        final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(1f));

        BoundCamera(CameraSelector cameraSelector) {
            this.cameraSelector = cameraSelector;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Completes at once, and focus counts as successful whenever the action has AF points.
            return Futures.immediateFuture(new FocusMeteringResult(!action.getMeteringPointsAf().isEmpty()));
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio < 1f || ratio > MAX_ZOOM) {
                return Futures.immediateFailedFuture(new IllegalArgumentException(
                        "Requested zoomRatio " + ratio + " is not within valid range [1.0, " + MAX_ZOOM + "]"));
            }
            zoomState.postValue(zoom(ratio));
            return Futures.immediateFuture(null);
        }

        private static ZoomState zoom(float ratio) {
            return new ZoomState() {
                @Override
                public float getZoomRatio() {
                    return ratio;
                }

                @Override
                public float getMaxZoomRatio() {
                    return MAX_ZOOM;
                }

                @Override
                public float getMinZoomRatio() {
                    return 1f;
                }

                @Override
                public float getLinearZoom() {
                    // Linear in the ratio: 2.5 gives 0.5 here, where CameraX's inverse-ratio
                    // mapping gives 0.8.
                    return (ratio - 1f) / (MAX_ZOOM - 1f);
                }
            };
        }
    }
}
