// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.resolutionselector.ResolutionSelector.
package androidx.camera.core.resolutionselector;

/**
 * Keeps only the aspect ratio strategy, unlike CameraX's selector, which also holds resolution
 * settings.
 */
public final class ResolutionSelector {
    private final AspectRatioStrategy aspectRatioStrategy;

    ResolutionSelector(AspectRatioStrategy aspectRatioStrategy) {
        this.aspectRatioStrategy = aspectRatioStrategy;
    }

    public AspectRatioStrategy getAspectRatioStrategy() {
        return aspectRatioStrategy;
    }

    public static final class Builder {
        private AspectRatioStrategy aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;

        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) {
            aspectRatioStrategy = strategy;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(aspectRatioStrategy);
        }
    }
}
