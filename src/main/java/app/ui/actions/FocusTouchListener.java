package app.ui.actions;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import A.B_2;
import A.Q_2;
import A.S_2;
import A.k_2;

import C.v_2;

import a0.n_2;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Touch handler for the camera preview. Every event feeds the pinch detector, and a press also
 * starts a focus request at the touch point and draws a focus marker.
 */
public final class FocusTouchListener implements View.OnTouchListener {
  public final ScaleGestureDetector detector;
  public final PreviewFragment fragment;

  public FocusTouchListener(ScaleGestureDetector detector, PreviewFragment fragment) {
    super();
    this.detector = detector;
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    ScaleGestureDetector detector = this.detector;
    PreviewFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(detector, "$scaleGestureDetector");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The scale detector sees every event before the early return, so pinch gestures keep working.
    detector.onTouchEvent(event);


    // getAction is compared unmasked, so only a first-finger ACTION_DOWN starts focus and a second
    // finger going down does not.
    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        S_2 factory = fragment.getBinding().previewView.getMeteringPointFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "getMeteringPointFactory(...)");
        float touchX = event.getX();
        float touchY = event.getY();
        n_2 viewFactory = (n_2) factory;
        float[] coordinates = {touchX, touchY};
        // map the touch position through the factory's matrix, falling back to its default point
        PointF mappedPoint;
        mapping: {
            // The matrix is read and applied while holding the factory's lock.
            synchronized (viewFactory) {
                Matrix matrix = viewFactory.c;
                if (matrix == null) {
                    mappedPoint = n_2.d;
                    break mapping;
                }
                matrix.mapPoints(coordinates);
            }
            mappedPoint = new PointF(coordinates[0], coordinates[1]);
        }
        Rational aspectRatio = factory.a;
        var meterPoint = new Q_2();
        meterPoint.a = mappedPoint.x;
        meterPoint.b = mappedPoint.y;
        meterPoint.c = 0.15F;
        meterPoint.d = aspectRatio;
        var action1 = new B_2(meterPoint);
        // Two seconds converts to 2000 ms.
        var cancelDelay = TimeUnit.SECONDS.toMillis(2L);
        action1.a = cancelDelay;
        B_2 action = new B_2(action1);

        float x = event.getX();
        float y = event.getY();
        // The marker square extends 50 px on each side of the touch point. A tap at (300, 400)
        // gives RectF(250, 350, 350, 450).
        float size = 50;
        var  focusRectangle = new RectF(x - size, y - size, x + size, y + size);
        fragment.getBinding().focusView.setFocusCircle(focusRectangle);

        // invalidate makes focusView redraw with the new rectangle.
        fragment.getBinding().focusView.invalidate();

        k_2 holder = fragment.videoCapture;
        // If videoCapture or a() is null, the marker is still drawn but no focus request is sent.
        if (holder != null) {
            v_2 control = holder.a();
            if (control != null) {
                control.e(action);
            }
        }
        // Calling performClick keeps click handling, including accessibility, working for a view
        // that has a touch listener.
        view.performClick();
    return true;
  }
}
