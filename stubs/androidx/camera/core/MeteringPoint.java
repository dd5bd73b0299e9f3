// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.MeteringPoint.
// A normalized (0..1) point of the sensor with its metering size.
package androidx.camera.core;

import android.util.Rational;

public class MeteringPoint {
    private final float normalizedX;
    private final float normalizedY;
    private final float size;
    private final Rational surfaceAspectRatio;

    public MeteringPoint(float normalizedX, float normalizedY, float size, Rational surfaceAspectRatio) {
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }

    public float getX() {
        return normalizedX;
    }

    public float getY() {
        return normalizedY;
    }

    public float getSize() {
        return size;
    }

    public Rational getSurfaceAspectRatio() {
        return surfaceAspectRatio;
    }
}
