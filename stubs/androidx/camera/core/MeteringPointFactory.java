// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.MeteringPointFactory.
// Turns view coordinates into normalized metering points.
package androidx.camera.core;

import android.graphics.PointF;
import android.util.Rational;

public abstract class MeteringPointFactory {
    private final Rational surfaceAspectRatio;

    public MeteringPointFactory() {
        this(null);
    }

    public MeteringPointFactory(Rational surfaceAspectRatio) {
        this.surfaceAspectRatio = surfaceAspectRatio;
    }

    public static float getDefaultPointSize() {
        return 0.15f;
    }

    protected abstract PointF convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, getDefaultPointSize());
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y, size, surfaceAspectRatio);
    }
}
